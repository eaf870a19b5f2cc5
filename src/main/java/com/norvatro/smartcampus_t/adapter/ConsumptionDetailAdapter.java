/*
 * Shows a list of commodity rows, each filling four text views with the commodity name, unit
 * price, count and payment figure from one ConsumptionDetailResult. onCreateViewHolder inflates a
 * row and registers the adapter itself as that row's click listener, and onBindViewHolder fills
 * the views and stores the position in the row's tag. onClick reads that tag back and hands the
 * view and position to the listener given through setOnItemClickListener, so clicks do nothing
 * until one is set.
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
import com.norvatro.smartcampus_t.bean.response.ConsumptionDetailResult;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

/**
 * 消费明细列表Adapter
 */
public class ConsumptionDetailAdapter extends RecyclerView.Adapter<ConsumptionDetailAdapter.ItemViewHolder>
        implements View.OnClickListener {
    private Context context;// 上下文语境
    /**
     * Kept by reference, not copied; the item count and every bind read this same list, so the
     * caller must call a notify method after changing it.
     */
    private List<ConsumptionDetailResult> datas;// 数据

    public ConsumptionDetailAdapter(Context context, List<ConsumptionDetailResult> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        holder.nameText.setText(datas.get(position).getCommodityName());
        holder.priceText.setText(datas.get(position).getUnitPrice());
        holder.amountText.setText(datas.get(position).getNumberCount());
        holder.moneyText.setText(datas.get(position).getPaymentNumber());
        // The tag is rewritten on every bind, so a recycled row reports its current position when
        // clicked.
        holder.itemView.setTag(position);
    }

    /**
     * RecyclerView的item的点击事件
     */
    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // The cast relies on the Integer tag set in onBindViewHolder, and only rows created by
            // this adapter carry this listener.
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    /**
     * 创建ViewHolder实例
     */
    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_consumption_detail, parent,
                false);
        ItemViewHolder holder = new ItemViewHolder(view);

        view.setOnClickListener(this);// 为item设置点击事件

        return holder;
    }

    /**
     * item的ViewHolder
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView priceText;
        TextView amountText;
        TextView moneyText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.name_text);
            priceText = itemView.findViewById(R.id.price_text);
            amountText = itemView.findViewById(R.id.amount_text);
            moneyText = itemView.findViewById(R.id.money_text);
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
}
