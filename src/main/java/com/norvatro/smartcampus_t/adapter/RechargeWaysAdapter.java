/*
 * Shows payment methods as icon rows with a selected marker. The selected flag lives on each
 * RechargeWaysResult rather than in the adapter. A tap reports the row's tagged position through
 * OnItemClickListener. selectItem leaves only the given entry selected and redraws, and
 * getSelectedRechargeWay reads back the id of the first selected entry.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.bean.response.RechargeWaysResult;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

public class RechargeWaysAdapter extends RecyclerView.Adapter<RechargeWaysAdapter.ItemViewHolder> implements View.OnClickListener {
    private Context context;
    private List<RechargeWaysResult> datas;
    private OnItemClickListener onItemClickListener=null;

    public RechargeWaysAdapter(Context context, List<RechargeWaysResult> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public int getSelectedRechargeWay(){
        // Fallback when nothing is selected. With three ways all unselected the result is 1; if
        // the entry with id 4 is selected the result is 4.
        int returnValue = 1;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isSelected()){
                returnValue = datas.get(i).getId();
                break;
            }
        }
        return returnValue;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        PictureLoader.simpleLoad(context, datas.get(position).getPic(), holder.payWayImg);
        // The marker's selected state comes only from the bean's flag, so a recycled row shows the
        // right state after rebinding.
        holder.payWaySelectedImg.setSelected(datas.get(position).isSelected());
        holder.itemView.setTag(position);  //把position传递给itemView.setTag，在点击事件的接口回调用getTag能获取到position
    }

    //触发条目单击事件的函数
    @Override
    public void onClick(View v) {
        // Taps are ignored until a listener is set; the tag gives the position bound most
        // recently.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_recharge_ways,
                parent, false);
        ItemViewHolder holder = new ItemViewHolder(rootView);
        // Every row is clickable, so every inflated row gets the adapter as its listener.
        rootView.setOnClickListener(this);  //设置条目单击事件
        return holder;
    }

    //自定义条目点击事件接口
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    //提供给Activity用以设置条目点击事件的函数
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        ImageView payWayImg;
        ImageView payWaySelectedImg;

        public ItemViewHolder(View itemView) {
            super(itemView);
            payWayImg = itemView.findViewById(R.id.pay_way_img);
            payWaySelectedImg = itemView.findViewById(R.id.pay_way_selected_img);
        }
    }

    //选中字段更新
    public void selectItem(int position){
        // Tapping the way that is already selected changes nothing and skips the redraw. position
        // must be a valid index, or get throws.
        if(datas.get(position).isSelected()){  //如果传过来的和原来的是一样的，则直接返回
            return;
        }
        // Every other entry is cleared, so at most one stays selected; for example, selecting 2
        // when 0 was selected leaves only 2 set.
        for(int i=0; i<datas.size(); i++){
            RechargeWaysResult message = datas.get(i);
            if(i == position){
                message.setSelected(true);
            } else {
                message.setSelected(false);
            }
        }
        // Redraws the whole list, because both the old and the new selected rows change.
        notifyDataSetChanged();
    }
}
