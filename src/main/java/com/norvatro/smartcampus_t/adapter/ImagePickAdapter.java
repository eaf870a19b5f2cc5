/*
 * Shows a list of ImageItem pictures in a RecyclerView, loading each item's path through the
 * ImagePicker image loader, and reports a tapped cell's position, read from the cell's tag, to an
 * optional OnItemClickListener.
 */
package com.norvatro.smartcampus_t.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.imagepicker.ImagePicker;
import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.smartcampus_t.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 选中的图片的适配器
 */
public class ImagePickAdapter extends RecyclerView.Adapter<ImagePickAdapter.SelectedImageViewHolder> implements View.OnClickListener {
    private OnItemClickListener onItemClickListener = null;
    private Context context;
    /**
     * This is always the ArrayList made in the constructor: the methods below change its contents
     * but never replace it, and getData hands out this same list.
     */
    private List<ImageItem> data;

    public ImagePickAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<ImageItem>();
    }

    public void addData(List<ImageItem> data) {
        // New items go in front, so with [A, B] held, adding [C, D] gives [C, D, A, B].
        this.data.addAll(0, data);
        notifyDataSetChanged();
    }

    public List<ImageItem> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(SelectedImageViewHolder holder, int position) {
        // The context is cast to Activity here, so the adapter needs an Activity; the 0, 0 size
        // arguments are passed as is to the loader.
        ImagePicker.getInstance().getImageLoader().displayImage((Activity) context,
                data.get(position).path, holder.pictureImg, 0, 0);
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The position comes from the tag set at bind time.
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public SelectedImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_img_selector, parent, false);
        SelectedImageViewHolder vh = new SelectedImageViewHolder(view);
        view.setOnClickListener(this);
        return vh;
    }

    public void setData(List<ImageItem> data) {
        // Copying before clear keeps this working when the argument is the held list itself, such
        // as the result of getData, which clear would otherwise empty before addAll.
        List<ImageItem> items = new ArrayList<ImageItem>(data);
        this.data.clear();
        this.data.addAll(items);
        notifyDataSetChanged();
    }

    class SelectedImageViewHolder extends RecyclerView.ViewHolder {
        ImageView pictureImg;

        public SelectedImageViewHolder(View itemView) {
            super(itemView);
            pictureImg = itemView.findViewById(R.id.picture_img);
        }
    }

    /**
     * 创建一个回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * 设置item监听
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
