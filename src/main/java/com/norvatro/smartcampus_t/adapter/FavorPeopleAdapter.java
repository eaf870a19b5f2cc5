/*
 * Binds a list of people into rows of the item_favor_people layout, each row showing an avatar and
 * a name. The caller's list is kept by reference and read on every count and bind. No click
 * handler is attached to the rows in this adapter.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.bean.response.FavorPeopleResult;
import com.norvatro.smartcampus_t.glide.PictureLoader;

import java.util.List;

/**
 *  类说明：点赞人员适配器
 *  步骤：1、适配数据显示
 *
 */
public class FavorPeopleAdapter extends RecyclerView.Adapter<FavorPeopleAdapter.ItemViewHolder> {

    private Context context;
    /**
     * The caller's list, held by reference, so changes to it show after the adapter is notified.
     */
    private List<FavorPeopleResult.ListBean> datas;

    public FavorPeopleAdapter(Context context, List<FavorPeopleResult.ListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // PictureLoader loads the bean's avatar value as a circular image.
        PictureLoader.circleLoad(context, datas.get(position).getAvatar(), holder.avatarImg);
        holder.nameText.setText(datas.get(position).getName());
        holder.itemView.setTag(position);
    }
    /*
        功能描述：        onCreateViewHolder
     */
    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it gives the row its layout params and
        // leaves attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_favor_people, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    /**
        功能描述：    ItemViewHolder
     */
    class ItemViewHolder extends RecyclerView.ViewHolder{
        ImageView avatarImg;
        TextView nameText;

        /**
         * Both views are looked up once per holder and reused on every bind.
         */
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarImg = (ImageView) itemView.findViewById(R.id.avatar_img);
            nameText = (TextView) itemView.findViewById(R.id.name_text);
        }
    }

    /**
        功能描述：    OnItemClickListener
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
