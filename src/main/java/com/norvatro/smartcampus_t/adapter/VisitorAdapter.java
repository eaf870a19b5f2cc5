/*
 * Lists visitor records followed by one footer row used for paging. The item count is the data
 * size plus one, and getItemViewType marks the last position as the footer. addDataBehind appends
 * a page, or on an empty page switches the footer to no-more-data. addDataFront inserts records
 * whose ids are not among the first ten already held, and updateFooterState switches the footer
 * back to loading. The footer's progress bar and text are stored in fields when its holder is
 * created, so both addDataBehind and updateFooterState expect that to have happened first.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.bean.response.VisitorResult;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class VisitorAdapter extends BaseAdapter<VisitorResult> implements View.OnClickListener {

    private static final int TYPE_OTHER = 1;
    private static final int TYPE_FOOTER = 2;

    private Context context;
    private List<VisitorResult> datas;
    private OnItemClickListener onItemClickListener = null;
    /**
     * This field and progressBar are overwritten whenever a footer holder is created, so they
     * point at the most recent one.
     */
    private TextView loadMoreText;
    private ProgressBar progressBar;
    /**
     * This flag is set when addDataBehind receives an empty page, cleared by updateFooterState,
     * and read whenever the footer is bound.
     */
    private boolean noMoreData;// 是否已无后续数据

    public VisitorAdapter(Context context, List<VisitorResult> datas, LinearLayout loadMoreLayout) {
        super(datas, loadMoreLayout);
        this.context = context;
        this.datas = datas;
    }

    /**
     * An empty page edits the stored footer views directly, with no notify call. A non-empty page
     * is appended and notifyDataSetChanged rebinds everything, including the footer.
     */
    public void addDataBehind(List<VisitorResult> data) {
        if (data.size() == 0) {
            noMoreData = true;
            progressBar.setVisibility(View.GONE);
            loadMoreText.setText(context.getResources().getString(R.string.no_more_data));
        }else {
            datas.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Example: with 25 records held and 3 incoming, one matching the id at index 4 and one
     * matching index 15, the first is dropped. The other two are inserted at the front in incoming
     * order. Incoming records are not compared with each other, so duplicates within one batch are
     * all kept.
     */
    public void addDataFront(List<VisitorResult> data) {
        LogUtil.i("addDataFront()");
        List<VisitorResult> newData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            boolean isNewData = true;
            // This limits the comparison to the first min(size, 10) records; with fewer than 10,
            // looping to 10 would index past the end. Apart from that bound, both branches are
            // identical.
            if (datas.size() < 10) { //当前的数据集的数据还不够10条
                for (int j = 0; j < datas.size(); j++) {
                    if (data.get(i).getId().equals(datas.get(j).getId())) {
                        isNewData = false;
                        break;
                    }
                }

                if (isNewData) {
                    newData.add(data.get(i));
                }
            }else {
                for (int j = 0; j < 10; j++) {
                    if (data.get(i).getId().equals(datas.get(j).getId())) {
                        isNewData = false;
                        break;
                    }
                }

                if (isNewData) {
                    newData.add(data.get(i));
                }
            }


        }

        LogUtil.i("新数据有" + newData.size() + "条");
        // Records are inserted at index 0 in the same order, and the list is notified even when
        // nothing new was found.
        datas.addAll(0, newData);
        notifyDataSetChanged();

        checkIsEmptyData();
    }

    public List<VisitorResult> getAdapterData() {
        return this.datas;
    }

    @Override
    public int getItemCount() {
        return datas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at position datas.size(). For example, 5 records give a count of 6, and
        // position 5 is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }else {
            return TYPE_OTHER;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        if (holder instanceof OtherItemViewHolder) {
            OtherItemViewHolder otherItemViewHolder = (OtherItemViewHolder)holder;
            // Both the who field and the name field show getName.
            otherItemViewHolder.whoText.setText(datas.get(position).getName());
            otherItemViewHolder.nameText.setText(datas.get(position).getName());
            otherItemViewHolder.timeText.setText(datas.get(position).getVisitDate());
            otherItemViewHolder.telephoneText.setText(datas.get(position).getPhone());
            otherItemViewHolder.purposeText.setText(datas.get(position).getObjectiv());

            // Only data rows get a tag. The footer has no click listener, so onClick never
            // receives a footer view.
            holder.itemView.setTag(position);
        }else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder)holder;
            // The footer is hidden when there are fewer than 10 records. For example, 9 records
            // give a count of 10, so it is hidden; 10 records give 11, so loading is shown (or
            // no-more-data once an empty page has arrived).
            if (getItemCount() < 11) {
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.loadMoreText.setVisibility(View.INVISIBLE);
            }else {
                footerViewHolder.progressBar.setVisibility(noMoreData ? View.GONE : View.VISIBLE);
                footerViewHolder.loadMoreText.setVisibility(View.VISIBLE);
                footerViewHolder.loadMoreText.setText(context.getResources().getString(
                        noMoreData ? R.string.no_more_data : R.string.loading_more));
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (int)v.getTag());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = null;
        OtherItemViewHolder otherItemViewHolder = null;
        FooterViewHolder footerViewHolder = null;

        // The view type decides the layout, and only data rows register the adapter as their click
        // listener.
        if (i == TYPE_OTHER) {
            view = LayoutInflater.from(context).inflate(R.layout.item_visitor, viewGroup, false);
            otherItemViewHolder = new OtherItemViewHolder(view);
            view.setOnClickListener(this);
            return otherItemViewHolder;
        }else if (i == TYPE_FOOTER) {
            view = LayoutInflater.from(context).inflate(R.layout.item_recycler_load_more, viewGroup, false);
            footerViewHolder = new FooterViewHolder(view);

            // Keeping these lets addDataBehind and updateFooterState change the footer without a
            // rebind.
            loadMoreText = footerViewHolder.loadMoreText;
            progressBar = footerViewHolder.progressBar;

            return footerViewHolder;
        }
        return footerViewHolder;
    }

    /**
     * Clears noMoreData and shows the progress bar with the loading text straight away, so both
     * the current footer and later binds show loading until another empty page arrives.
     */
    public void updateFooterState() {
        noMoreData = false;
        progressBar.setVisibility(View.VISIBLE);
        loadMoreText.setVisibility(View.VISIBLE);
        loadMoreText.setText(context.getResources().getString(R.string.loading_more));
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;
        TextView loadMoreText;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.progress_bar);
            loadMoreText = itemView.findViewById(R.id.load_more_text);
        }
    }

    class OtherItemViewHolder extends RecyclerView.ViewHolder {

        TextView whoText;
        TextView nameText;
        TextView timeText;
        TextView telephoneText;
        TextView purposeText;

        public OtherItemViewHolder(@NonNull View itemView) {
            super(itemView);

            whoText = itemView.findViewById(R.id.who_text);
            nameText = itemView.findViewById(R.id.name_text);
            timeText = itemView.findViewById(R.id.time_text);
            telephoneText = itemView.findViewById(R.id.telephone_text);
            purposeText = itemView.findViewById(R.id.purpose_text);
        }


    }





    public interface OnItemClickListener {


        void onItemClick(View itemView, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



}
