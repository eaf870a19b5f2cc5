/*
 * Shows company news items with a picture, a title and a formatted import date, and reports row
 * taps by index. The constructor shares its data list with the base class. Every row view gets the
 * adapter as its click listener when created and its index as a tag when bound. onClick then
 * forwards that index to the optional OnItemClickListener.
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
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.treelistview.glide.PictureLoader;

import java.util.List;

public class CompanyDynamicAdapter extends BaseAdapter<DynamicResult.ListBean> implements View.OnClickListener {
    private Context context;
    /**
     * The same list object handed to the base constructor.
     */
    private List<DynamicResult.ListBean> datas;

    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        ImageView pictureImg;
        TextView titleText, dateText;

        public OtherItemViewHolder(View itemView) {
            super(itemView);

            pictureImg = itemView.findViewById(R.id.picture_img);
            titleText = itemView.findViewById(R.id.title_text);
            dateText = itemView.findViewById(R.id.date_text);
        }
    }

    /**
     * Null until set; taps are dropped while it is null.
     */
    private OnItemClickListener onItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public CompanyDynamicAdapter(Context context, List<DynamicResult.ListBean> datas, LinearLayout dataView) {
        super(datas, dataView);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_school_dynamic, viewGroup, false);
        OtherItemViewHolder viewHolder = new OtherItemViewHolder(view);

        view.setOnClickListener(this);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        LogUtil.i("onBindViewHolder()");

        final OtherItemViewHolder otherItemViewHolder = (OtherItemViewHolder) viewHolder;

        String pictureImgUrl = datas.get(i).getPic();
        // A non-empty URL is loaded with rounded corners. Otherwise the placeholder is set
        // explicitly, so a recycled row does not keep the previous item's picture.
        if (pictureImgUrl != null && !pictureImgUrl.isEmpty()) {
            PictureLoader.commonRoundCornerLoad(context, pictureImgUrl, otherItemViewHolder.pictureImg);
        } else {
            otherItemViewHolder.pictureImg.setImageResource(R.drawable.img_notice_place_holder);
        }

        otherItemViewHolder.titleText.setText(datas.get(i).getTitle());
        // The import time is a millisecond value turned into text by DateUtil with format code 3.
        otherItemViewHolder.dateText.setText(DateUtil.millisToDateString(datas.get(i).getImportTime(), 3));

        // Set on every bind so the shared onClick reads the current index from reused views.
        otherItemViewHolder.itemView.setTag(i);
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // The tag was boxed from an int in onBindViewHolder, so the cast unboxes it.
            onItemClickListener.onItemClick(view, (int)view.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
