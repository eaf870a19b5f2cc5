/*
 * Lists recharge records with a load-more footer kept after the last record, building on
 * BaseAdapter, which receives the same list and the empty-state layout. getItemCount adds one slot
 * for the footer, and getItemViewType marks the last position as that footer. When the footer
 * holder is created, its progress bar and text are saved in fields so addDataBehind and
 * updateFooterState can change them directly. The noMoreData flag lets onBindViewHolder redraw the
 * same state when the footer is rebound. Record rows report their tagged position through
 * OnItemClickListener, and addDataFront prepends fresh records after dropping ones whose id is
 * already near the top.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.bean.response.RechargeListResult;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class RechargeListAdapter extends BaseAdapter<RechargeListResult> implements View.OnClickListener {
    private static final int TYPE_OTHER = 1;
    private static final int TYPE_FOOTER = 2;
    private Context context;
    private List<RechargeListResult> datas;
    private OnItemClickListener onItemClickListener=null;
    /**
     * These point at the views of the most recently created footer and stay null until it exists,
     * so addDataBehind and updateFooterState must run only after the list has been laid out.
     */
    private ProgressBar progressBar;
    private TextView loadMoreText;
    /**
     * Set by an empty page in addDataBehind and cleared by updateFooterState; onBindViewHolder
     * reads it.
     */
    private boolean noMoreData;// 是否已无后续数据

    public RechargeListAdapter(Context context, List<RechargeListResult> datas,
                               LinearLayout noDataLayout) {
        super(datas, noDataLayout);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still has one row: the count is 1 and
        // position 0 is the footer.
        return datas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 3 records give a count of 4, so position 3 is the footer and positions 0 to 2
        // are records.
        if (position+1 == getItemCount()) {
            return TYPE_FOOTER;
        }else {
            return TYPE_OTHER;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        // Only record rows get a position tag; the footer has no click listener, so it needs none.
        if (holder instanceof OtherItemViewHolder) {
            ((OtherItemViewHolder) holder).rechargeWayText.setText(
                    datas.get(position).getRechargeValue());
            ((OtherItemViewHolder) holder).rechargeMoneyText.setText(
                    datas.get(position).getRechargeAmount());
            ((OtherItemViewHolder) holder).timeText.setText(
                    datas.get(position).getCreateTime());
            ((OtherItemViewHolder) holder).balanceText.setText(
                    datas.get(position).getAccountBalance());
            holder.itemView.setTag(position);
        } else if (holder instanceof FooterViewHolder) { //footer中数据更新
            // With fewer than 10 records (count below 11) the footer hides the spinner and the
            // text. With 10 or more it shows the loading text, or the no-more-data text once an
            // empty page has arrived.
            if (getItemCount() < 11) {
                ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
                ((FooterViewHolder) holder).loadMoreText.setVisibility(View.INVISIBLE);
            } else {
                ((FooterViewHolder) holder).progressBar.setVisibility(noMoreData ? View.GONE : View.VISIBLE);
                ((FooterViewHolder) holder).loadMoreText.setVisibility(View.VISIBLE);
                ((FooterViewHolder) holder).loadMoreText.setText(context.getResources().getString(
                        noMoreData ? R.string.no_more_data : R.string.loading_more));
            }
        }
    }

    //触发条目单击事件的函数
    @Override
    public void onClick(View v) {
        // The tag is the position boxed in onBindViewHolder, so the listener receives an index
        // into datas.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_OTHER) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_recharge_list,
                    parent, false);
            OtherItemViewHolder holder = new OtherItemViewHolder(rootView);
            rootView.setOnClickListener(this);  //设置条目单击事件
            return holder;
        } else if (viewType == TYPE_FOOTER) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_recycler_load_more,
                    parent, false);
            FooterViewHolder holder = new FooterViewHolder(rootView);
            // Saves the new footer's views so that later loads can update them without a rebind.
            loadMoreText = holder.loadMoreText;
            progressBar = holder.progressBar;
            return holder;
        }
        return null;
    }

    //自定义条目点击事件接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //提供给Activity用以设置条目点击事件的函数
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        TextView rechargeWayText;
        TextView rechargeMoneyText;
        TextView timeText;
        TextView balanceText;

        public OtherItemViewHolder(View itemView) {
            super(itemView);
            rechargeWayText = itemView.findViewById(R.id.recharge_way_text);
            rechargeMoneyText = itemView.findViewById(R.id.recharge_money_text);
            timeText = itemView.findViewById(R.id.time_text);
            balanceText = itemView.findViewById(R.id.balance_text);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView loadMoreText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress_bar);
            loadMoreText = itemView.findViewById(R.id.load_more_text);
        }
    }

    public void addDataBehind(List<RechargeListResult> newDatas) {
        // An empty page marks the end: the footer switches to the no-more-data text and the list
        // stays unchanged.
        if (newDatas.size() == 0) {  //返回了空的数据，隐藏进度条和loading字样
            noMoreData = true;
            progressBar.setVisibility(View.GONE);
            loadMoreText.setText(context.getResources().getString(R.string.no_more_data));
        } else {
            // A non-empty page is appended after the existing records, so the footer stays last.
            datas.addAll(newDatas);
            notifyDataSetChanged();
        }
    }

    ///将新数据添加到老数据的前面（和原先有重复的不加）
    public void addDataFront(List<RechargeListResult> newDatas) {
        LogUtil.i("addDataFront()");
        List<RechargeListResult> uncheckedDatas = new ArrayList<>();  //去重后留下的数据 (肯定不会有重复的)
        // Example: with 15 records and three new ones, one matching the id at index 2, two are
        // inserted at positions 0 and 1. A match at index 12 would not be caught, because only
        // indices 0 to 9 are compared.
        for (int i = 0; i < newDatas.size(); i++) {
            //检查重复，只要有一项和newDatas中某项相同，则不插入
            boolean noRepeat = true;
            if (datas.size() < 10) {  //原来列表的数量如果小于10，则直接跟原来的数据对比
                for (int j = 0; j < datas.size(); j++) {
                    // Ids are compared with equals, so an incoming record's id must not be null.
                    if (newDatas.get(i).getId().
                            equals(datas.get(j).getId())) {
                        noRepeat = false;
                        break;
                    }
                }
            } else { //原来列表的数量大于等于10，取前十条和原来的对比
                for (int j = 0; j < 10; j++) {
                    if (newDatas.get(i).getId().equals(datas.get(j).getId())) {
                        noRepeat = false;
                        break;
                    }
                }
            }

            //若没有重复项直接添加到新数据列表中
            if (noRepeat) {
                uncheckedDatas.add(newDatas.get(i));
            }
        }
        LogUtil.i("新数据有"+uncheckedDatas.size()+"条");
        // The new batch keeps its own order, and every record already shown moves down by the
        // number inserted.
        datas.addAll(0, uncheckedDatas);  //最新数据插入到设配器之前的队列之前
        notifyDataSetChanged();

        //判断数组是否为空
        checkIsEmptyData();
    }
    //更新页脚状态
    public void updateFooterState() {
        // Resets the footer to its loading state. It writes to the saved footer views, so the
        // footer must already exist.
        noMoreData = false;
        progressBar.setVisibility(View.VISIBLE);
        loadMoreText.setVisibility(View.VISIBLE);
        loadMoreText.setText(context.getResources().getString(R.string.loading_more));
    }

    //获取原始数据
    public List<RechargeListResult>getAdapterData(){
        // Returns the very list the adapter renders, so changes to it show after the next notify
        // call.
        return datas;
    }
}
