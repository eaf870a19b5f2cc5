/*
 * Lists student body-temperature checks, each with a round avatar, name, check time and a
 * temperature whose colour follows the record's type. The adapter passes its list to BaseAdapter
 * and keeps the same reference, so the base class's refresh and paging methods change the rows
 * that getItemCount counts here. Each item view uses the adapter as its click listener and carries
 * its position as tag, and onClick forwards that position to the listener set through
 * setOnItemClickListener.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.bean.adapter.BodyTempCheckBean;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

/**
 * 学生体温检测RecyclerView的Adapter
 */
public class BodyTempCheckAdapter extends BaseAdapter<BodyTempCheckBean> implements View.OnClickListener {

    private Context context;
    /**
     * This is the same list object handed to super, so both classes work on the same rows.
     */
    private List<BodyTempCheckBean> datas;
    private OnItemClickListener onItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView studentAvatarImg;
        TextView studentNameText;
        TextView checkTimeText;
        TextView bodyTempText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            studentAvatarImg = itemView.findViewById(R.id.student_avatar_img);
            studentNameText = itemView.findViewById(R.id.student_name_text);
            checkTimeText = itemView.findViewById(R.id.check_time_text);
            bodyTempText = itemView.findViewById(R.id.body_temp_text);
        }
    }

    public BodyTempCheckAdapter(Context context, List<BodyTempCheckBean> datas, LinearLayout noDataLayout) {
        super(datas, noDataLayout);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_body_temp_check, parent, false);
        ItemViewHolder normalItemViewHolder = new ItemViewHolder(itemView);
        //注意这里需要对itemView设置监听
        itemView.setOnClickListener(this);
        return normalItemViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");

        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        PictureLoader.circleLoad(context, datas.get(position).getStudentAvatar(), itemViewHolder.studentAvatarImg);
        itemViewHolder.studentNameText.setText(datas.get(position).getStudentName());
        itemViewHolder.checkTimeText.setText(datas.get(position).getCheckTime());
        // Type 1 turns the text red and type 0 turns it green; any other type keeps the colour
        // left by an earlier bind of this recycled view.
        if (datas.get(position).getType() == 1) {           //体温过高
            itemViewHolder.bodyTempText.setTextColor(context.getResources().getColor(R.color.primaryRed));
        } else if (datas.get(position).getType() == 0) {    //体温正常
            itemViewHolder.bodyTempText.setTextColor(context.getResources().getColor(R.color.green));
        }
        // The unit is appended to the raw value, so a temperature of 36.5 shows as "36.5℃".
        itemViewHolder.bodyTempText.setText(datas.get(position).getTemp() + "℃");
        // onClick casts this tag back to int to report the row's position.
        itemViewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Overrides the base class's zero count so that the rows of the shared list are shown.
        return datas.size();
    }

    @Override
    public void onClick(View view) {
        // Null until setOnItemClickListener is called; taps are ignored before that.
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
