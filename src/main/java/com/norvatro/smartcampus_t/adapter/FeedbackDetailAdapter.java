/*
 * Shows a feedback thread's replies as a RecyclerView list, one row per reply with a type label,
 * the reply text and a formatted reply time. The caller owns the list passed to the constructor,
 * and addData appends to that same list and redraws every row. Each row view gets the adapter
 * itself as click listener. onBindViewHolder stores the row's position in the view tag so that
 * onClick can pass it to the registered OnItemClickListener.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.bean.response.FeedbackDetailResult;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

public class FeedbackDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private Context context;
    /**
     * This is the same list object the caller passed in, so appends made here are visible to the
     * caller and the other way round. It must not be null, because getItemCount reads its size.
     */
    private List<FeedbackDetailResult.CustomerReplyListBean> datas;

    private FeedbackDetailAdapter.OnItemClickListener onItemClickListener = null;

    public FeedbackDetailAdapter(Context context, List<FeedbackDetailResult.CustomerReplyListBean> list){
        this.context = context;
        this.datas = list;
    }

    public void addData(List<FeedbackDetailResult.CustomerReplyListBean> datas){
        this.datas.addAll(datas);
        // Redraws all rows rather than only the appended range, which also refreshes every stored
        // position tag.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder myHolder, int position) {
        LogUtil.i("onBindViewHolder()");
        FeedbackDetailAdapter.OtherItemViewHolder holder = (FeedbackDetailAdapter.OtherItemViewHolder) myHolder;

        // Type 1 is labelled with the auto-reply string and type 2 with the customer-service
        // string; no other value sets the label.
        int replyType = datas.get(position).getReplyType();
        switch (replyType){
            case 1:
                holder.replyTypeText.setText(context.getResources().getString(R.string.auto_reply));
                break;
            case 2:
                holder.replyTypeText.setText(context.getResources().getString(R.string.customer_service_reply));
                break;
        }

        holder.replyContentText.setText(datas.get(position).getReplyContent());

        // The reply time is in milliseconds and is formatted with style 3, the same style the
        // group list uses for creation times.
        holder.timeText.setText(DateUtil.millisToDateString(datas.get(position).getReplyTime(), 3));

        holder.itemView.setTag(position);
    }


    @Override
    public void onClick(View v) {
        if(onItemClickListener != null){
            // The tag holds the position boxed as an Integer in onBindViewHolder, and the cast
            // unboxes it back. Nothing is reported when no listener is set.
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback_detail, viewGroup, false);
        FeedbackDetailAdapter.OtherItemViewHolder otherItemViewHolder = new FeedbackDetailAdapter.OtherItemViewHolder(view);
        view.setOnClickListener(this);
        return otherItemViewHolder;
    }

    public void setOnItemClickListener(FeedbackDetailAdapter.OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    class OtherItemViewHolder extends RecyclerView.ViewHolder{
        TextView replyTypeText;
        TextView replyContentText;
        TextView timeText;

        public OtherItemViewHolder(@NonNull View itemView) {
            super(itemView);
            replyTypeText = itemView.findViewById(R.id.reply_type_text);
            replyContentText = itemView.findViewById(R.id.reply_content_text);
            timeText = itemView.findViewById(R.id.time_text);
        }
    }
}
