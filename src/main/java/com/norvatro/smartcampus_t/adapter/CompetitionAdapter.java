/*
 * Lists competition notices, each with a publish date, a title and content, and reports taps on a
 * row by its index. The constructor gives the same list to the base class and keeps it for
 * counting and binding. Each row view is created with the adapter as its click listener and bound
 * with its index as a tag. onClick passes that tag to the optional OnItemClickListener.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.bean.response.CompetitionResult;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

public class CompetitionAdapter extends BaseAdapter<CompetitionResult.ListBean>
        implements View.OnClickListener {
    private Context context;
    private List<CompetitionResult.ListBean> datas;

    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        TextView publishDateText, titleText, contentText;

        public OtherItemViewHolder(View itemView) {
            super(itemView);

            publishDateText = itemView.findViewById(R.id.publish_date_text);
            titleText = itemView.findViewById(R.id.title_text);
            contentText = itemView.findViewById(R.id.content_text);
        }
    }

    /**
     * Stays null until setOnItemClickListener is called; onClick does nothing while it is null.
     */
    private OnItemClickListener onItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public CompetitionAdapter(Context context, List<CompetitionResult.ListBean> datas, LinearLayout dataView) {
        super(datas, dataView);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_competition, viewGroup, false);
        OtherItemViewHolder viewHolder = new OtherItemViewHolder(view);

        // The listener is attached once per created view, not once per bind. It stays valid as the
        // view is reused, because the index comes from the tag.
        view.setOnClickListener(this);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        LogUtil.i("onBindViewHolder()");

        final OtherItemViewHolder otherItemViewHolder = (OtherItemViewHolder) viewHolder;

        // The publish date comes from the import time in milliseconds, formatted by DateUtil with
        // format code 2.
        otherItemViewHolder.publishDateText.setText(DateUtil.millisToDateString(datas.get(i).getImportTime(), 2));
        otherItemViewHolder.titleText.setText(datas.get(i).getTitle());
        otherItemViewHolder.contentText.setText(datas.get(i).getContent());

        // Rebinding updates the tag, so a recycled row reports its new index.
        otherItemViewHolder.itemView.setTag(i);
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, (int)view.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
