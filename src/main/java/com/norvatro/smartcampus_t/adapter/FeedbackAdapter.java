/*
 * Shows feedback entries as rows with a category label, the suggestion text and a formatted time.
 * Every row comes from the single item_feedback layout and gets this adapter as its click handler.
 * Binding stores the position in the row's tag, and onClick hands it to the registered listener.
 * The list is shared with the superclass and read in place.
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
import com.norvatro.smartcampus_t.bean.response.FeedbackResult;
import com.norvatro.smartcampus_t.utils.DateUtil;

import java.util.List;

/**
 *  类说明：意见反馈适配器
 *  步骤：1、适配数据显示2、点击响应
 *
 */
public class FeedbackAdapter extends BaseAdapter<FeedbackResult.ListBean> implements View.OnClickListener {

    private Context context;
    /**
     * The same list object passed to the superclass, kept by reference rather than copied.
     */
    private List<FeedbackResult.ListBean> datas;
    /***    接口    ***/
    private OnItemClickListener onItemClickListener = null;

    public FeedbackAdapter(Context context, List<FeedbackResult.ListBean> datas, LinearLayout deleteLayout) {
        super(datas, deleteLayout);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates OtherItemViewHolder
            // instances.
            OtherItemViewHolder otherItemHolder = (OtherItemViewHolder) holder;
            // Question types 1 to 6 each map to one category string. Any other value matches no
            // case and leaves the label as the layout or a recycled row left it.
            switch (datas.get(position).getQuestionType()) {
                case 1:         //1:功能建议
                otherItemHolder.adviceTypeText.setText(context.getResources().getString(R.string.function_advice));
                    break;
                case 2:         //2:性能问题
                    otherItemHolder.adviceTypeText.setText(context.getResources().getString(R.string.performance_question));
                    break;
                case 3:         //3:操作建议
                    otherItemHolder.adviceTypeText.setText(context.getResources().getString(R.string.operation_advice));
                    break;
                case 4:         //4:界面建议
                    otherItemHolder.adviceTypeText.setText(context.getResources().getString(R.string.ui_advice));
                    break;
                case 5:         //5:新增功能
                    otherItemHolder.adviceTypeText.setText(context.getResources().getString(R.string.new_function));
                    break;
                case 6:         //6:其他
                    otherItemHolder.adviceTypeText.setText(context.getResources().getString(R.string.other));
                    break;
            }
            otherItemHolder.adviceContentText.setText(datas.get(position).getSuggestContent());
            // The import time is in milliseconds and is formatted by DateUtil with format code 3.
            otherItemHolder.timeText.setText(DateUtil.millisToDateString(datas.get(position).getImportTime(), 3));
            // The position is re-stored on each bind, so a recycled row reports the item it now
            // shows.
            otherItemHolder.itemView.setTag(position);
    }

    /*
        功能描述：    列表项点击响应事件
     */
    @Override
    public void onClick(View v) {
        // Taps are ignored until a listener is set; otherwise the view and its tagged position are
        // passed on.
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback, parent, false);
        OtherItemViewHolder otherItemViewHolder = new OtherItemViewHolder(view);
        // One adapter instance handles clicks for every row; the tag tells the rows apart.
        view.setOnClickListener(this);
        return otherItemViewHolder;
    }

    /*
        功能描述：    设置监听接口
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        // Replaces any earlier listener; null disables forwarding.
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
     功能描述：OtherItemViewHolder
     */
    class OtherItemViewHolder extends RecyclerView.ViewHolder{
        TextView adviceTypeText;
        TextView adviceContentText;
        TextView timeText;

        public OtherItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // The three views are looked up once per holder and reused on every bind.
            adviceTypeText = (TextView) itemView.findViewById(R.id.advice_type_text);
            adviceContentText = (TextView) itemView.findViewById(R.id.advice_content_text);
            timeText = (TextView) itemView.findViewById(R.id.time_text);
        }
    }
}
