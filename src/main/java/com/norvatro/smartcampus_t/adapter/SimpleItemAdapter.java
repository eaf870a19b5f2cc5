/*
 * Builds a RecyclerView list of a banner row and icon-plus-name item rows, choosing each row's
 * layout from the type on its ClassItemBean: 0 for the banner, 1 for an item. Only item rows get
 * the adapter as their click listener. onBindViewHolder stores each item's position as its view
 * tag, and onClick hands that position to the listener set through setOnItemClickListener. Unlike
 * the other list adapters here, it extends RecyclerView.Adapter directly and has no empty-state
 * layout.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.bean.adapter.ClassItemBean;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

/**
 * @describe 简化项目适配器
 */
public class SimpleItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Read directly on every call, so the caller must call a notify method on the adapter after
     * changing the list.
     */
    private List<ClassItemBean> datas;

    private OnItemClickListener onItemClickListener = null;//项目子项目点击事件

    /**
     * Values must match what ClassItemBean.getType returns, because getItemViewType passes that
     * value straight through.
     */
    private static final int TYPE_BANNER = 0;//类型：banner
    private static final int TYPE_OTHER = 1;//类型：其他项目


    public SimpleItemAdapter(Context context, List<ClassItemBean> datas) {

        this.context = context;
        this.datas = datas;
    }


    //子项目类型适配
    @Override
    public int getItemViewType(final int position) {

        return datas.get(position).getType();
    }

    //子项目个数
    @Override
    public int getItemCount() {

        // Logs on every call, and RecyclerView calls getItemCount often during layout.
        LogUtil.i("datas.size(): " + datas.size());

        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        LogUtil.i("onBindViewHolder()");

        // The banner row shows no bean data; binding only makes its image visible.
        if (holder instanceof BannerViewHolder) {

            ((BannerViewHolder) holder).bannerImg.setVisibility(View.VISIBLE);
        } else if (holder instanceof OtherItemViewHolder) {//加载子项目

            OtherItemViewHolder personalHolder = (OtherItemViewHolder) holder;

            // getResId is used as a drawable resource id, so item icons come from app resources,
            // not from URLs.
            personalHolder.pictureImg.setImageResource(datas.get(position).getResId());
            personalHolder.itemNameText.setText(datas.get(position).getItemName());//项目名称

            // Lets onClick find out which item was tapped, for example position 3 in [banner, A,
            // B, C] for the third item.
            personalHolder.itemView.setTag(position);//用于列表的点击事件
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The banner holder gets no click listener, so taps on the banner never reach
        // OnItemClickListener.
        if (viewType == TYPE_BANNER) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_class_banner, parent, false);
            return new BannerViewHolder(view);
        } else if (viewType == TYPE_OTHER) {

            View personalView = LayoutInflater.from(context).inflate(R.layout.item_common, parent, false);
            OtherItemViewHolder personalViewHolder = new OtherItemViewHolder(personalView);

            // The adapter is one shared listener for every item row; onClick reads the tag to tell
            // the rows apart.
            personalView.setOnClickListener(this);

            return personalViewHolder;
        } else {
            return null;
        }
    }

    //子view
    class BannerViewHolder extends RecyclerView.ViewHolder {

        ImageView bannerImg;

        public BannerViewHolder(View itemView) {

            super(itemView);

            bannerImg = (ImageView) itemView.findViewById(R.id.banner_img);
        }
    }

    //子view
    class OtherItemViewHolder extends RecyclerView.ViewHolder {

        ImageView pictureImg;
        TextView itemNameText;

        public OtherItemViewHolder(View itemView) {

            super(itemView);

            pictureImg = (ImageView) itemView.findViewById(R.id.picture_img);
            itemNameText = (TextView) itemView.findViewById(R.id.item_name_text);
        }
    }

    // 定义整个子项目的点击事件接口
    public interface OnItemClickListener {
        /**
         * position counts the banner row, so the first item under a banner is reported as 1.
         */
        void onItemClick(View view, int position);
    }

    //子项目定义Item的点击事件
    @Override
    public void onClick(View v) {

        // Without a listener the tap is silently ignored.
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取position
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    // 提供setOnItemClickListener，用于设置监听
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
