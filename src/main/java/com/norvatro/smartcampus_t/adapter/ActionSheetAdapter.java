/*
 * Renders a bottom action sheet as one list that mixes four row kinds: a title, rectangular
 * content rows, rounded content rows and action rows. Each bean's type picks the row kind through
 * getItemViewType. onCreateViewHolder then inflates the matching layout, and onBindViewHolder
 * fills in the text after checking the holder's class. Only the non-title rows get the adapter as
 * their click listener and a position tag, so taps on them reach the OnItemClickListener with
 * their position while the title row does not react.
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
import com.norvatro.smartcampus_t.bean.adapter.ActionSheetBean;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

/**
 * 底部弹出列表的Adapter
 */
public class ActionSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * These values must equal what ActionSheetBean.getType returns, since getItemViewType passes
     * that value straight to RecyclerView as the view type.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT_RECTANGLE = 1;
    private static final int TYPE_CONTENT_ROUND = 2;
    private static final int TYPE_ACTION = 3;

    private Context context;
    private List<ActionSheetBean> datas;
    /**
     * Null until set; while null, onClick ignores taps.
     */
    private OnItemClickListener onItemClickListener = null;

    class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_text);
        }
    }

    /**
     * 尖角长方形的
     */
    class RectangleContentViewHolder extends RecyclerView.ViewHolder {

        TextView contentText;

        public RectangleContentViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.content_text);
        }
    }

    /**
     * 圆角正方形的
     */
    class RoundContentViewHolder extends RecyclerView.ViewHolder {

        TextView contentText;

        public RoundContentViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.content_text);
        }
    }

    class ActionViewHolder extends RecyclerView.ViewHolder {

        TextView contentText;

        public ActionViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.content_text);
        }
    }

    public ActionSheetAdapter(Context context, List<ActionSheetBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the data, so a bean with type 2, for example, is shown with the
        // rounded content layout.
        return datas.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //在这里根据不同的viewType返回不同的ViewHolder

        //不同的ViewHolder对应不同的Item布局
        if (viewType == TYPE_TITLE) {
            // The title row gets no click listener, so it is never reported to the item click
            // listener.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_action_sheet_title, parent, false);
            TitleViewHolder titleViewHolder = new TitleViewHolder(itemView);
            return titleViewHolder;

        } else if (viewType == TYPE_CONTENT_RECTANGLE) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_action_sheet_content_rectangle, parent, false);
            RectangleContentViewHolder rectangleContentViewHolder = new RectangleContentViewHolder(itemView);
            // The adapter is the single listener for all clickable rows; the tapped position is
            // recovered from the tag written in onBindViewHolder.
            itemView.setOnClickListener(this);
            return rectangleContentViewHolder;

        } else if (viewType == TYPE_CONTENT_ROUND) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_action_sheet_content_round, parent, false);
            RoundContentViewHolder roundContentViewHolder = new RoundContentViewHolder(itemView);
            itemView.setOnClickListener(this);
            return roundContentViewHolder;

        } else if (viewType == TYPE_ACTION) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_action_sheet_action, parent, false);
            ActionViewHolder actionViewHolder = new ActionViewHolder(itemView);
            itemView.setOnClickListener(this);
            return actionViewHolder;
        }
        // Reached only when the type matches none of the four constants.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        // The branch follows the holder class, which matches the view type that onCreateViewHolder
        // chose for this position.
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            // No tag is set for titles, in line with their missing click listener.
            titleViewHolder.titleText.setText(datas.get(position).getContent());

        } else if (holder instanceof RectangleContentViewHolder) {
            RectangleContentViewHolder rectangleContentViewHolder = (RectangleContentViewHolder) holder;
            rectangleContentViewHolder.contentText.setText(datas.get(position).getContent());
            // Set on every bind so that a recycled row reports its current position instead of an
            // older one.
            holder.itemView.setTag(position);

        } else if (holder instanceof RoundContentViewHolder) {
            RoundContentViewHolder roundContentViewHolder = (RoundContentViewHolder) holder;
            roundContentViewHolder.contentText.setText(datas.get(position).getContent());
            holder.itemView.setTag(position);

        } else if (holder instanceof ActionViewHolder) {
            ActionViewHolder actionViewHolder = (ActionViewHolder) holder;
            actionViewHolder.contentText.setText(datas.get(position).getContent());
            holder.itemView.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        // Logs the count on every call, and RecyclerView may call this often.
        LogUtil.i("datas.size(): " + datas.size());
        return datas.size();
    }

    @Override
    public void onClick(View view) {
        // Only rows with a click listener get here, and onBindViewHolder sets the position tag on
        // each of them before the cast below.
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
