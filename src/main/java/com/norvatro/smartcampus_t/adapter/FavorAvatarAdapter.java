/*
 * Shows a row of avatar images from a mixed list whose elements are either drawable resource ids
 * (Integer) or image URLs (String). The adapter owns its list and changes it only through
 * updateData. That method copies the caller's items, appends an omit icon when there are five or
 * more, and refreshes every row.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.glide.PictureLoader;

import java.util.ArrayList;
import java.util.List;

/**
 *  类说明：头像适配器
 *  步骤：1、适配数据显示
 *
 */
public class FavorAvatarAdapter extends RecyclerView.Adapter<FavorAvatarAdapter.ItemViewHolder> {

    private Context context;
    /**
     * Created empty in the constructor. It holds Integer resource ids and String URLs; elements of
     * any other type bind nothing.
     */
    private List<Object> datas;

    public FavorAvatarAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Integer entries, including the appended omit icon, are set directly as resources. String
        // entries are loaded as circular images.
        if (datas.get(position) instanceof Integer) {
            holder.avatarImg.setImageResource((int)datas.get(position));
        } else if (datas.get(position) instanceof String) {
            PictureLoader.circleLoad(context, (String) datas.get(position), holder.avatarImg);
        }
        holder.itemView.setTag(position);
    }
    /*
        功能描述：        onCreateViewHolder
     */
    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_notice_favor_avatar, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    /**
        功能描述：更新头像列表数据
        参数说明：    List<Object>
        返回值        无
     */
    public void updateData(List<Object> list) {
        // Clearing first makes each call a full replacement rather than an append.
        datas.clear();
        datas.addAll(list);
        // The check runs after copying: 5 inputs become 6 entries with the icon last, while 4
        // inputs stay at 4 entries.
        if (datas.size() >= 5) {        //五个及以上时末尾追加省略图标
            datas.add(R.drawable.icon_omit);
        }
        // The whole list is refreshed because its size and contents may both have changed.
        notifyDataSetChanged();
    }

    /**
        功能描述：    ItemViewHolder
     */
    class ItemViewHolder extends RecyclerView.ViewHolder{
        ImageView avatarImg;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarImg = (ImageView) itemView.findViewById(R.id.avatar_img);
        }
    }
}
