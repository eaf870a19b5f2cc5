/*
 * Shows school news entries as rows with a picture, a title and a formatted import date, building
 * on BaseAdapter, which receives the same list and the empty-state layout. onCreateViewHolder
 * builds the single row kind and registers the adapter as its click listener. onBindViewHolder
 * fills the row and tags it with its position. onClick passes that position to the listener given
 * to setOnItemClickListener.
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
import com.norvatro.smartcampus_t.bean.response.DynamicResult;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

public class SchoolDynamicAdapter extends BaseAdapter<DynamicResult.ListBean> implements View.OnClickListener {
    private Context context;
    /**
     * The same list instance is handed to BaseAdapter, so both see the same entries.
     */
    private List<DynamicResult.ListBean> datas;
    private OnItemClickListener onItemClickListener = null;

    public SchoolDynamicAdapter(Context context, List<DynamicResult.ListBean> datas,
                                LinearLayout noDataLayout) {
        super(datas, noDataLayout);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");

        // A null or empty picture URL shows the placeholder drawable instead of a load. Setting
        // the placeholder explicitly also replaces any image left from a recycled row.
        String imgUrl = datas.get(position).getPic();
        if (imgUrl != null && !imgUrl.isEmpty()) {
            // The cast depends on onCreateViewHolder creating only OtherItemViewHolder.
            PictureLoader.commonRoundCornerLoad(context, imgUrl, ((OtherItemViewHolder) holder).pictureImg);
        } else {
            ((OtherItemViewHolder) holder).pictureImg.setImageResource(R.drawable.img_notice_place_holder);
        }

        ((OtherItemViewHolder) holder).titleText.setText(datas.get(position).getTitle());
        ((OtherItemViewHolder) holder).dateText.setText(DateUtil.millisToDateString(
                datas.get(position).getImportTime(), 3));
        holder.itemView.setTag(position);  //把position传递给itemView.setTag，在点击事件的接口回调用getTag能获取到position
    }

    //触发条目单击事件的函数
    @Override
    public void onClick(View v) {
        // Stays a no-op until a listener is set; the tag is the position stored at bind time.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one layout exists, so viewType is not consulted.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_school_dynamic,
                parent, false);
        OtherItemViewHolder holder = new OtherItemViewHolder(rootView);
        rootView.setOnClickListener(this);  //设置条目单击事件
        return holder;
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
        ImageView pictureImg;
        TextView titleText;
        TextView dateText;

        /**
         * Looks up the row's three views once, when the holder is built, so binding can reuse
         * them.
         */
        public OtherItemViewHolder(View itemView) {
            super(itemView);
            pictureImg = itemView.findViewById(R.id.picture_img);
            titleText = itemView.findViewById(R.id.title_text);
            dateText = itemView.findViewById(R.id.date_text);
        }
    }
}
