/*
 * Drives a paged list of consumption records followed by one footer row that shows a loading or
 * end-of-data state. Refresh results go through addDataFront, which drops records whose id already
 * sits near the top and prepends the rest. Load-more results go through addDataBehind, which
 * appends them or, on an empty page, switches the footer to its end state. The footer's views are
 * captured when its holder is created so those methods and updateFooterState can change them
 * directly, while the noMoreData flag lets later binds redraw the same state. Normal rows pass
 * clicks to an optional listener using the position stored in their tag.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.bean.response.ConsumptionRecordResult;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费记录列表Adapter
 */
public class ConsumptionRecordAdapter extends BaseAdapter<ConsumptionRecordResult>
        implements View.OnClickListener {
    /**
     * Returned by getItemViewType and checked in onCreateViewHolder; the last position is always
     * the footer.
     */
    private static final int TYPE_OTHER = 1;// item类型
    private static final int TYPE_FOOTER = 2;

    private Context context;// 上下文语境
    private List<ConsumptionRecordResult> datas;// 数据
    /**
     * Set in onCreateViewHolder when the footer holder is made, and null until then.
     */
    private TextView loadMoreText;// 加载更多文字控件
    private ProgressBar progressBar;// 进度条控件
    /**
     * Read in onBindViewHolder so a rebound footer keeps its state; set by addDataBehind on an
     * empty page and cleared by addDataFront and updateFooterState.
     */
    private boolean noMoreData;// 是否已无后续数据

    public ConsumptionRecordAdapter(Context context, List<ConsumptionRecordResult> datas,
                                    LinearLayout no_data_result_linear) {
        super(datas, no_data_result_linear);

        this.context = context;
        this.datas = datas;
    }

    /**
     * 追加新数据到尾端，用于上拉加载更多功能
     */
    public void addDataBehind(List<ConsumptionRecordResult> datas) {
        // An empty page marks the end: the list is not changed and no notify is sent, only the
        // footer views switch to the no-more-data text with the spinner hidden.
        if (datas.size() == 0) {// 无后续数据时
            noMoreData = true;
            progressBar.setVisibility(View.GONE);
            loadMoreText.setText(context.getResources().getString(R.string.no_more_data));
        } else {// 有后续数据时
            this.datas.addAll(datas);// 将新获取的数据全部追加进消费记录列表中
            notifyDataSetChanged();// 刷新列表
        }
    }

    /**
     * 将新数据添加到开头，用于下拉刷新功能
     */
    public void addDataFront(List<ConsumptionRecordResult> newDatas) {
        LogUtil.i("addDataFront()");
        // A refresh clears the end flag so the footer shows loading again on its next bind.
        noMoreData = false;
        boolean hasCompared;// 用于判断是否需要将遍历到的新数据加入新数据队列
        List<ConsumptionRecordResult> toBeInserted = new ArrayList<>();// 需要插入消费记录列表中的新数据队列
        for (int i = 0; i < newDatas.size(); i++) {
            hasCompared = true;
            // Duplicates are looked for among at most the first ten current records: with 4 shown
            // all 4 are checked, with 25 shown only indices 0 to 9; a new record is kept only when
            // none of the compared ids equals its id.
            if (datas.size() < 10) {// 当前页面消费记录小于10条时，根据当前页面全部消费记录比对新数据
                for (int j = 0; j < datas.size(); j++) {
                    if (newDatas.get(i).getId().equals(datas.get(j).getId())) {// 有重复的数据，则不需再遍历比对
                        hasCompared = false;
                        break;
                    }
                }
                if (!hasCompared) {
                    continue;// 跳过当前循环
                }
            } else {// 当前页面消费记录不少于10条时，只用前10条去比对新数据
                for (int j = 0; j < 10; j++) {
                    if (newDatas.get(i).getId().equals(datas.get(j).getId())) {// 有重复的数据，则不需再遍历比对
                        hasCompared = false;
                        break;
                    }
                }
                if (!hasCompared) {
                    continue;// 跳过当前循环
                }
            }
            toBeInserted.add(newDatas.get(i));// 将新数据加入到toBeInserted
        }

        LogUtil.i("新数据有" + toBeInserted.size() + "条");
        // Example: with 25 records shown, a refresh returns 10 whose first 3 ids are not in the
        // top ten and whose other 7 are; the 3 go in at index 0 in their received order, giving
        // 28. If nothing is new the list is unchanged, but the notify and the empty check still
        // run.
        datas.addAll(0, toBeInserted);// 将新数据添加到开头位置

        notifyDataSetChanged();// 刷新列表
        // Runs after the notify; BaseAdapter was given this same list and the no-data layout in
        // the constructor.
        checkIsEmptyData();// 检查消费记录数据是否为空
    }

    /**
     * 获取Adapter数据
     */
    public List<ConsumptionRecordResult> getAdapterData() {
        // Returns the live list itself, so changes made through it show in the adapter after a
        // notify.
        return datas;
    }

    /**
     * 获取item数量
     */
    @Override
    public int getItemCount() {
        // Example: 10 records give 11 items, positions 0 to 9 for records and 10 for the footer;
        // an empty list still gives 1.
        return (datas.size() + 1);// 由于加载更多item的存在，需要再加一
    }

    /**
     * 获取item类型
     */
    @Override
    public int getItemViewType(int position) {
        if (position + 1 == getItemCount()) {// 加载更多item
            return TYPE_FOOTER;
        } else {// 普通item
            return TYPE_OTHER;
        }
    }

    /**
     * 绑定ViewHolder
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        if (holder instanceof OtherItemViewHolder) {// 普通item
            OtherItemViewHolder otherItemViewHolder = (OtherItemViewHolder) holder;
            // Position always indexes datas in this branch, because the only position past the
            // list's end is the footer's.
            otherItemViewHolder.consumptionCodeText.setText(datas.get(position).getOrderNumber());
            PictureLoader.circleLoad(context, datas.get(position).getPic(), otherItemViewHolder.shopAvatarImg);
            otherItemViewHolder.shopNameText.setText(datas.get(position).getAddressName());
            otherItemViewHolder.consumptionTimeText.setText(datas.get(position).getCreateTime());
            otherItemViewHolder.consumptionMoneyText.setText(datas.get(position).getPaymentNumber());
            otherItemViewHolder.itemView.setTag(position);

        } else if (holder instanceof FooterViewHolder) {// 加载更多item
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // A count below 11 means fewer than ten records, e.g. 7 records give 8; the text is
            // made invisible rather than gone so its space in the layout is kept.
            if (getItemCount() < 11) {// 当只有一页的消费记录时，不显示留白处的“正在加载更多”字样
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.loadMoreText.setVisibility(View.INVISIBLE);
            } else {// 有多页消费记录时，显示留白处的“正在加载更多”字样
                // With ten or more records the footer follows noMoreData: spinner hidden and end
                // text when set, spinner and loading text otherwise.
                footerViewHolder.progressBar.setVisibility(noMoreData ? View.GONE : View.VISIBLE);
                footerViewHolder.loadMoreText.setVisibility(View.VISIBLE);
                footerViewHolder.loadMoreText.setText(context.getResources().getString(
                        noMoreData ? R.string.no_more_data : R.string.loading_more));
            }
        }
    }

    /**
     * RecyclerView的item的点击事件
     */
    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    /**
     * 创建ViewHolder实例
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_OTHER) {// 普通item
            View view = LayoutInflater.from(context).inflate(R.layout.item_consumption_record,
                    parent, false);
            OtherItemViewHolder holder = new OtherItemViewHolder(view);

            // Only normal rows get the click listener, so the footer never reaches onClick.
            view.setOnClickListener(this);// 为item设置点击事件

            return holder;
        } else if (viewType == TYPE_FOOTER) {// 加载更多item
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_load_more, parent,
                    false);
            FooterViewHolder holder = new FooterViewHolder(view);

            // Kept so addDataBehind and updateFooterState can change the footer without a rebind;
            // if another footer holder is created, these point to the newest one.
            loadMoreText = (TextView) holder.loadMoreText;
            progressBar = (ProgressBar) holder.progressBar;

            return holder;
        }

        return null;
    }

    /**
     * 普通item的ViewHolder
     */
    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        TextView consumptionCodeText;
        ImageView shopAvatarImg;
        TextView shopNameText;
        TextView consumptionTimeText;
        TextView consumptionMoneyText;

        public OtherItemViewHolder(@NonNull View itemView) {
            super(itemView);

            consumptionCodeText = itemView.findViewById(R.id.consumption_code_text);
            shopAvatarImg = itemView.findViewById(R.id.shop_avatar_img);
            shopNameText = itemView.findViewById(R.id.shop_name_text);
            consumptionTimeText = itemView.findViewById(R.id.consumption_time_text);
            consumptionMoneyText = itemView.findViewById(R.id.consumption_money_text);
        }
    }

    /**
     * 加载更多item的ViewHolder
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView loadMoreText;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.progress_bar);
            loadMoreText = itemView.findViewById(R.id.load_more_text);
        }
    }

    /**
     * Item点击事件接口
     */
    private OnItemClickListener onItemClickListener = null;

    /**
     * Item点击事件接口定义
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 给RecyclerView的item设置点击事件接口方法
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 更新“加载更多”item为加载中状态
     */
    public void updateFooterState() {
        // Resets the footer to loading before another page is asked for; noMoreData is cleared too
        // so a later rebind does not bring the end text back.
        noMoreData = false;
        progressBar.setVisibility(View.VISIBLE);
        loadMoreText.setVisibility(View.VISIBLE);
        loadMoreText.setText(context.getResources().getString(R.string.loading_more));
    }
}
