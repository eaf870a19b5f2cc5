/*
 * Feeds a RecyclerView of picked images that ends in a "+" cell for adding more. The "+" cell is a
 * blank ImageItem kept at the end of the same data list. addData and setData put new images in
 * front of that cell and drop the last element once the count passes a limit (1, or maxSize), and
 * record this in isAddedLastOne. onBindViewHolder and getData read that flag to tell whether the
 * last element is still the "+" cell. Clicks reach the listener with the view's tag: an image's
 * position, or ADD_ITEM_POSITION for the "+" cell.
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
 * Function ImagePicker
 * <p>
 *     构造方法中添加一个+号占位：new ImageItem()，+号所在item的tag为ADD_ITEM_POSITION
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedImageViewHolder> implements View.OnClickListener {

    /**
     * Tag put on the "+" cell so a click on it can be told apart from a click on an image, whose
     * tag is its position of 0 or more.
     */
    public static final int ADD_ITEM_POSITION = -1;              //-1位+号

    private OnItemClickListener onItemClickListener = null;
    private List<ImageItem> data;
    private Context context;
    private boolean isAddedLastOne = false;                //列表中，最后一个位置是否已被图片占用（不显示+号），默认为false

    public ImagePickerAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
        // The blank item is the only element here, and later inserts go to index 0, so it stays at
        // the end of the list.
        data.add(new ImageItem());              //将加号添加到第一个
    }

    /**
     * 将用户选择的图片加到data中
     */
    public void addData(List<ImageItem> list) {
        // Example: data [+] plus two images gives [a, b, +], size 3 > 1, so the last element is
        // removed, leaving [a, b] with the flag true. An empty list leaves [+] and the flag false.
        // Only one element, the last, is removed per call.
        data.addAll(0, list);
        if (getItemCount() > 1) {          //数量超出，移除最后的+号
            data.remove(getItemCount() - 1);       //将最后一个元素删除掉
            isAddedLastOne = true;
        } else {
            isAddedLastOne = false;
        }
        notifyDataSetChanged();
    }

    public List<ImageItem> getData() {
        // While the "+" cell is present, a new list without the last element is returned. Once it
        // has been removed, the live list itself is returned, so changes to it change the
        // adapter's data.
        if (!isAddedLastOne) return new ArrayList<>(data.subList(0, data.size() - 1));
        return data;
    }

    /**
     * Same rule as addData, but the list is first rebuilt from a fresh "+" cell, so earlier images
     * are dropped.
     */
    public void setData(List<ImageItem> list) {
        data.clear();
        data.add(new ImageItem());
        data.addAll(0, list);
        if (getItemCount() > 1) {
            data.remove(getItemCount() - 1);
            isAddedLastOne = true;
        } else {
            isAddedLastOne = false;
        }
        notifyDataSetChanged();
    }

    /**
     * With maxSize 9: [+] plus 3 images is 4 items, not over 9, so the "+" cell stays and the flag
     * is false. [+] plus 9 images is 10, so the last element goes, leaving 9 images with the flag
     * true.
     */
    public void addData(List<ImageItem> list, int maxSize) {
        data.addAll(0, list);
        if (getItemCount() > maxSize) {
            data.remove(getItemCount() - 1);
            isAddedLastOne = true;
        } else {
            isAddedLastOne = false;
        }
        notifyDataSetChanged();
    }

    public void setData(List<ImageItem> list, int maxSize) {
        data.clear();
        data.add(new ImageItem());
        data.addAll(0, list);
        if (getItemCount() > maxSize) {
            data.remove(getItemCount() - 1);
            isAddedLastOne = true;
        } else {
            isAddedLastOne = false;
        }
        notifyDataSetChanged();
    }

    class SelectedImageViewHolder extends RecyclerView.ViewHolder {

        ImageView pictureImg;

        public SelectedImageViewHolder(View itemView) {
            super(itemView);
            pictureImg = (ImageView) itemView.findViewById(R.id.picture_img);
        }
    }

    @Override
    public SelectedImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.item_img_selector, parent, false);
        SelectedImageViewHolder viewHolder = new SelectedImageViewHolder(mView);
        mView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SelectedImageViewHolder holder, int position) {
        ImageItem item = data.get(position);
        // The last position is the "+" cell only while the flag is false.
        if (!isAddedLastOne && position == getItemCount() - 1) {      //未添加，则设置+号为固定图片,并设置该Item tag 为-1
            holder.pictureImg.setImageResource(R.drawable.selector_image_add);
            holder.itemView.setTag(ADD_ITEM_POSITION);
        } else {                                            //否则设置加载item position
            // Because of this cast, the context given to the constructor must be an Activity for
            // image rows to bind.
            ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, item.path, holder.pictureImg, 0, 0);
            holder.itemView.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {
        // The tag set in onBindViewHolder is passed on unchanged. With no listener set, clicks are
        // ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
