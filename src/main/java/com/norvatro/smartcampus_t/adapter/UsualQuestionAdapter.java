/*
 * Lists common questions, with each row showing an import date, a title and a content text from
 * UsualQuestionResult.ListBean items. onCreateViewHolder builds a single row type with the adapter
 * as its click listener. onBindViewHolder fills the row and stores the position as the view tag.
 * onClick passes that tag to the OnItemClickListener set through setOnItemClickListener.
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
import com.norvatro.smartcampus_t.bean.response.UsualQuestionResult;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

public class UsualQuestionAdapter extends BaseAdapter<UsualQuestionResult.ListBean> implements View.OnClickListener{

    private Context context;
    /**
     * This holds the list passed to the constructor, and it is read directly for both the row
     * count and the row contents. An empty list gives no rows.
     */
    private List<UsualQuestionResult.ListBean> datas;

    private OnItemClickListener onItemClickListener = null;

    public UsualQuestionAdapter(Context context, List<UsualQuestionResult.ListBean> datas, LinearLayout loadMoreLayout) {
        super(datas, loadMoreLayout);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");

        OtherItemViewHolder otherItemViewHolder = (OtherItemViewHolder) holder;
        // The import time in milliseconds is turned into text by DateUtil.millisToDateString,
        // which is passed format argument 2.
        otherItemViewHolder.publishDateText.setText(DateUtil.millisToDateString(datas.get(position).getImportTime(), 2));
        otherItemViewHolder.titleText.setText(datas.get(position).getTitle());
        otherItemViewHolder.contentText.setText(datas.get(position).getContent());

        // The tag is written after the texts on every bind, so a recycled row reports its current
        // position when clicked.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // If no listener has been set, a tap is ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (int)v.getTag());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type is ignored and only OtherItemViewHolder is created, which is why the cast
        // in onBindViewHolder holds.
        View view = LayoutInflater.from(context).inflate(R.layout.item_usual_question, viewGroup, false);
        OtherItemViewHolder otherItemViewHolder = new OtherItemViewHolder(view);
        view.setOnClickListener(this);
        return otherItemViewHolder;
    }


    class OtherItemViewHolder extends RecyclerView.ViewHolder {

        TextView publishDateText;
        TextView titleText;
        TextView contentText;

        public OtherItemViewHolder(@NonNull View itemView) {
            super(itemView);

            publishDateText = itemView.findViewById(R.id.publish_date_text);
            titleText = itemView.findViewById(R.id.title_text);
            contentText = itemView.findViewById(R.id.content_text);

        }


    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
