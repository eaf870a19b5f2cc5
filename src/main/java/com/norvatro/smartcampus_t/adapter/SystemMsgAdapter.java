/*
 * Binds system messages to rows that show an image, a tip marker, a title and content. The same
 * list and a footer layout are also handed to BaseAdapter. A tapped row reports the position kept
 * in its tag to an optional OnItemClickListener. updateItemState sets one item's type to 1 and
 * redraws the list, which hides that item's marker.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.bean.response.SystemMsgResult;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

public class SystemMsgAdapter extends BaseAdapter<SystemMsgResult.ListBean> implements View.OnClickListener {
    private Context context;
    /**
     * The same list object given to BaseAdapter, held by reference; getItemCount here returns only
     * its size.
     */
    private List<SystemMsgResult.ListBean> datas;

    private OnItemClickListener onItemClickListener = null;

    public SystemMsgAdapter(Context context, List<SystemMsgResult.ListBean> datas, LinearLayout footerLayout) {
        super(datas, footerLayout);
        this.context  = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        final OtherItemViewHolder viewHolder = (OtherItemViewHolder) holder;
        String pictureUrl = datas.get(position).getSendImage();
        // A null or empty image URL falls back to the placeholder drawable. Both cases load with
        // rounded corners.
        if (pictureUrl == null || pictureUrl.isEmpty()) {
            PictureLoader.commonRoundCornerLoad(context,R.drawable.img_notice_place_holder,viewHolder.pictureImg);
        } else {
            PictureLoader.commonRoundCornerLoad(context,pictureUrl,viewHolder.pictureImg);
        }

        // Type 0 shows the tip marker, and 1 hides it while keeping its space. Any other value
        // leaves whatever visibility the recycled row last had.
        switch (datas.get(position).getNewsType()) {
            case 0:
                viewHolder.msgTipView.setVisibility(View.VISIBLE);
                break;
            case 1:
                viewHolder.msgTipView.setVisibility(View.INVISIBLE);
                break;
        }

        viewHolder.titleText.setText(datas.get(position).getSendTitle());
        viewHolder.contentText.setText(datas.get(position).getSendContent());

        // 将position保存在itemView的Tag中，以便点击时进行获取
        viewHolder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // The tag always holds the Integer position from the row's latest bind; clicks are dropped
        // while no listener is set.
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_system_msg, parent, false);
        OtherItemViewHolder holder = new OtherItemViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return holder;
    }

    //自定义点击事件接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    // 设置列表item的点击事件监听
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Sets the item's type to 1, which the bind maps to a hidden marker, then redraws every row.
     * itemPosition must lie in 0..size-1, or get throws.
     */
    public void updateItemState(int itemPosition) {
        datas.get(itemPosition).setNewsType(1);
        notifyDataSetChanged();
    }

    //    定义ViewHolder
    class OtherItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per inflated row and reused on each bind.
         */
        ImageView pictureImg;
        View msgTipView;
        TextView titleText;
        TextView contentText;

        public OtherItemViewHolder(View view) {
            super(view);

            pictureImg = (ImageView) view.findViewById(R.id.picture_img);
            msgTipView = view.findViewById(R.id.msg_tip_view);
            titleText = (TextView) view.findViewById(R.id.title_text);
            contentText = (TextView) view.findViewById(R.id.content_text);
        }

    }
}
