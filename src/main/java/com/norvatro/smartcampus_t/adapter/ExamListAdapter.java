/*
 * Binds a list of exam entries into a RecyclerView and passes row taps to a registered listener.
 * onCreateViewHolder inflates each row and sets this adapter as its click handler.
 * onBindViewHolder fills the row's four text views and stores the row position in the view's tag.
 * onClick reads that tag back and passes it on. The list given to the constructor is shared with
 * the superclass and read in place, so its current contents drive the count and the binding.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.bean.response.ExamListResult;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

/**
 *  类说明：成绩查询-考试列表选择适配器
 *  步骤：1、适配数据显示2、点击响应
 *
 */
public class ExamListAdapter extends BaseAdapter<ExamListResult.ListBean> implements View.OnClickListener {

    private Context context;
    /**
     * The same list object passed to the superclass, kept by reference rather than copied.
     */
    private List<ExamListResult.ListBean> datas;
    /***    接口    ***/
    private OnItemClickListener onItemClickListener = null;

    public ExamListAdapter(Context context, List<ExamListResult.ListBean> datas, LinearLayout deleteLayout) {
        super(datas, deleteLayout);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        // Logs the size each time the count is queried.
        LogUtil.i("datas.size(): " + datas.size());
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
            // The cast holds because onCreateViewHolder only creates ItemViewHolder instances.
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Levels 1, 2 and 3 each set their own badge label and round background shape. Any
            // other level leaves the badge as the layout or a previously bound item left it.
            if(datas.get(position).getLevel() == 1) {
                itemHolder.examTypeText.setText("校");
                itemHolder.examTypeText.setBackgroundResource(R.drawable.shape_blue_round_corner_50dp);
            } else if(datas.get(position).getLevel() == 2) {
                itemHolder.examTypeText.setText("年");
                itemHolder.examTypeText.setBackgroundResource(R.drawable.shape_orange_round_corner_50dp);
            } else if(datas.get(position).getLevel() == 3) {
                itemHolder.examTypeText.setText("班");
                itemHolder.examTypeText.setBackgroundResource(R.drawable.shape_green_round_corner_50dp);
            }
            itemHolder.examNameText.setText(datas.get(position).getName());
            // The import time is in milliseconds and is formatted by DateUtil with format code 3.
            itemHolder.examTimeText.setText(DateUtil.millisToDateString(datas.get(position).getImportTime(), 3));
            // A public flag of 1 shows the opened string in blue and 2 shows the un_open string in
            // grey. Other values keep the previous text and color of a recycled row.
            if (datas.get(position).getIsPublic() == 1) {       //1:是
                itemHolder.openFlagText.setText(context.getResources().getString(R.string.opened));
                itemHolder.openFlagText.setTextColor(context.getResources().getColor(R.color.blue));
            } else if (datas.get(position).getIsPublic() == 2) {        //2:否
                itemHolder.openFlagText.setText(context.getResources().getString(R.string.un_open));
                itemHolder.openFlagText.setTextColor(context.getResources().getColor(R.color.primaryTextGrey));
            }
            // The position is re-stored on every bind, so a recycled view reports its new row when
            // tapped.
            itemHolder.itemView.setTag(position);

    }

    /*
        功能描述：    列表项点击响应事件
     */
    @Override
    public void onClick(View v) {
        if (null != onItemClickListener) {
            //注意这里使用getTag方法获取数据
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /*
        功能描述：        onCreateViewHolder
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exam_list, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        // One adapter instance handles clicks for every row; rows are told apart only by their
        // tags.
        view.setOnClickListener(this);
        return itemViewHolder;
    }

    /*
        功能描述：    设置监听接口
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        // Can be replaced at any time; the next tap uses the latest listener, and null turns
        // forwarding off.
        this.onItemClickListener = onItemClickListener;
    }
    /*接口*/
    public interface OnItemClickListener{
        /**
         * The position is the value stored in the tapped row's tag at its last bind.
         */
        void onItemClick(View view, int position);
    }

    /**
        功能描述：考试项的ViewHolder
     */
    class ItemViewHolder extends RecyclerView.ViewHolder{
        /**
         * These views are looked up once per holder and reused on every later bind of the recycled
         * row.
         */
        TextView examTypeText;
        TextView examNameText;
        TextView examTimeText;
        TextView openFlagText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            examTypeText = (TextView) itemView.findViewById(R.id.exam_type_text);
            examNameText = (TextView) itemView.findViewById(R.id.exam_name_text);
            examTimeText = (TextView) itemView.findViewById(R.id.exam_time_text);
            openFlagText = (TextView) itemView.findViewById(R.id.open_flag_text);
        }
    }

}
