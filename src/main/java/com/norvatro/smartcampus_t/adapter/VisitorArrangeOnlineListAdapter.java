/*
 * Binds visitor appointment beans to RecyclerView rows of item_visitor_arrange and reports taps on
 * them. The list passed in is shared with BaseAdapter, so rows appended by addAllData land in the
 * same list that the empty-view check reads. Each bound row stores its position in the item view's
 * tag, and the single click handler, installed once per created view, reads that tag back to find
 * the bean.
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
import com.norvatro.smartcampus_t.bean.common.ArrangeInfoBean;
import com.norvatro.smartcampus_t.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 访客预约列表（家长）的Adapter：visitor name, phone, visit time and state per row; a tap hands the
 * row's bean to the listener.
 */
public class VisitorArrangeOnlineListAdapter extends BaseAdapter<ArrangeInfoBean> implements View.OnClickListener {

    private Context context;
    private List<ArrangeInfoBean> datas;
    private OnClickItemListener onClickItemListener;

    public VisitorArrangeOnlineListAdapter(Context context, List<ArrangeInfoBean> datas, LinearLayout noDataLayout) {
        super(datas, noDataLayout);
        this.context = context;
        this.datas = datas;
    }

    /**
     * Appends the rows and updates the empty view.
     */
    public void addAllData(ArrayList<ArrangeInfoBean> list) {
        if (list != null) {
            // The list is appended to in place, so the caller's original list grows too; a null
            // argument still refreshes the view and runs the empty check.
            datas.addAll(list);
        }
        notifyDataSetChanged();
        checkIsEmptyData();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_visitor_arrange, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ArrangeInfoBean bean = datas.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.nameText.setText(bean.getName());
        viewHolder.phoneText.setText(bean.getPhone());
        viewHolder.timeText.setText(timeString(bean.getVisitTime()));
        viewHolder.statusText.setText(bean.getVisitType());
        // A recycled view gets its tag rewritten here, so onClick always resolves the row the view
        // currently shows.
        holder.itemView.setTag(position);
    }

    /**
     * The visit time comes as millisecond text; anything else is shown as it is.
     */
    private String timeString(String millis) {
        try {
            // A numeric text such as "0" is parsed and formatted with style 3, whereas "abc" or
            // null throws NumberFormatException and comes back unchanged; null then shows as empty
            // text.
            return DateUtil.millisToDateString(Long.parseLong(millis), 3);
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onClick(View v) {
        if (onClickItemListener != null) {
            // The tag is the boxed position stored in onBindViewHolder, and unboxing it gives the
            // index into datas.
            onClickItemListener.onItemClick(datas.get((int) v.getTag()));
        }
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener {
        void onItemClick(ArrangeInfoBean arrangeInfoBean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, phoneText, timeText, statusText;

        ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name_text);
            phoneText = itemView.findViewById(R.id.phone_text);
            timeText = itemView.findViewById(R.id.time_text);
            statusText = itemView.findViewById(R.id.status_text);
        }
    }
}
