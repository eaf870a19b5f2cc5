/*
 * Shows a single-layout list of StudentDirectResult.RecordsBean entries, each with a picture,
 * title and content text. Every row uses item_student_direction, because no view type is
 * overridden and onCreateViewHolder ignores viewType. A missing picture URL falls back to a
 * placeholder drawable, and any other URL goes through PictureLoader.commonRoundCornerLoad. Row
 * clicks go through a position tag set in onBindViewHolder and read back in onClick, which
 * forwards them to the listener set by setOnItemClickListener. The list and LinearLayout are also
 * handed to BaseAdapter.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.bean.response.StudentDirectResult;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

/**
 * @describe 学生图文列表适配器
 */
public class StudentDirectAdapter extends BaseAdapter<StudentDirectResult.RecordsBean> implements View.OnClickListener {

    private Context context;
    /**
     * The same list given to BaseAdapter; the count and row contents are read straight from it.
     */
    private List<StudentDirectResult.RecordsBean> datas;

    /**
     * Null until setOnItemClickListener is called, and onClick skips forwarding while it is null.
     */
    private OnItemClickListener onItemClickListener = null;//项目子项目点击事件


    public StudentDirectAdapter(Context context, List<StudentDirectResult.RecordsBean> datas, LinearLayout emptyLayout) {

        super(datas, emptyLayout);

        this.context = context;
        this.datas = datas;
    }

    //子类列表个数
    @Override
    public int getItemCount() {

        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        LogUtil.i("onBindViewHolder()");

        // The cast holds because onCreateViewHolder only ever creates OtherItemViewHolder.
        OtherItemViewHolder personalHolder = (OtherItemViewHolder) holder;

        String freshmanpic = datas.get(position).getFreshmanpic();

        // Null or "" both mean no picture. Setting the placeholder also clears an image left from
        // a recycled row.
        if (freshmanpic == null || freshmanpic.isEmpty()) {

            personalHolder.pictureImg.setImageResource(R.drawable.img_notice_place_holder);
        } else {

            PictureLoader.commonRoundCornerLoad(context, datas.get(position).getFreshmanpic(), personalHolder.pictureImg);
        }

        personalHolder.titleText.setText(datas.get(position).getTitle());
        personalHolder.messageText.setText(datas.get(position).getContent());

        // Read back in onClick; with no header rows the position equals the record's index in
        // datas.
        personalHolder.itemView.setTag(position);//用于列表的点击事件
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is not checked; every row has the same layout.
        View personalView = LayoutInflater.from(context).inflate(R.layout.item_student_direction, parent, false);
        OtherItemViewHolder personalViewHolder = new OtherItemViewHolder(personalView);

        // The adapter is one listener shared by every row; the tag set in onBindViewHolder tells
        // which row was tapped.
        personalView.setOnClickListener(this);

        return personalViewHolder;
    }

    //子view
    class OtherItemViewHolder extends RecyclerView.ViewHolder {

        ImageView pictureImg;
        TextView titleText;
        TextView messageText;

        public OtherItemViewHolder(View itemView) {

            super(itemView);

            pictureImg = (ImageView) itemView.findViewById(R.id.picture_img);
            titleText = (TextView) itemView.findViewById(R.id.title_text);
            messageText = (TextView) itemView.findViewById(R.id.message_text);
        }
    }

    // 定义整个子项目的点击事件接口
    public interface OnItemClickListener {
        /**
         * position is the index into the adapter's list, so the caller can look up the record with
         * it.
         */
        void onItemClick(View view, int position);
    }

    //子项目定义Item的点击事件
    @Override
    public void onClick(View v) {

        // Unboxes the Integer tag; every row carries one once it has been bound.
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取position
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    // 提供setOnItemClickListener，用于设置监听
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
