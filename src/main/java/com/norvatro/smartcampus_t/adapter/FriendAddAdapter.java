/*
 * Lists incoming friend requests. Each row shows an avatar, a nickname, and either agree and
 * refuse buttons or a final status text, chosen by the item's add flag. Row clicks go through the
 * adapter's own onClick to OnItemClickListener, while the agree and refuse buttons both report to
 * one OnActionBtnClickListener; all three carry the bound position in their view tag. After the
 * caller acts on a request, updateData changes that item's flag and rebinds, which swaps the
 * buttons for the status text.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.bean.adapter.FriendAddBean;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

public class FriendAddAdapter extends RecyclerView.Adapter<FriendAddAdapter.ItemViewHolder> implements View.OnClickListener{

    private Context context;

    /**
     * The caller's list, which setData clears and refills in place and updateData mutates, so the
     * caller sees the same changes.
     */
    private List<FriendAddBean> datas;

    private FriendAddAdapter.OnItemClickListener onItemClickListener = null;
    private FriendAddAdapter.OnActionBtnClickListener onActionBtnClickListener = null;

    public FriendAddAdapter(Context context, List<FriendAddBean> datas){
        this.context = context;
        this.datas = datas;
    }

    /**
     * This replaces all content, because the constructor's list is cleared before the copy.
     * Passing the adapter's own list therefore leaves it empty.
     */
    public void setData(List<FriendAddBean> datas){
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final FriendAddAdapter.ItemViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");

        //设置头像
        PictureLoader.simpleLoad(context, datas.get(position).getAvatarUrl(), holder.avatarImg);
        //设置昵称
        holder.nicknameText.setText(datas.get(position).getNickname());

        //根据好友验证状态设置展示内容
        if(datas.get(position).getAddFlag() == 0){//待处理
            holder.actionLayout.setVisibility(View.VISIBLE);
            holder.addFriendFlagText.setVisibility(View.INVISIBLE);
        }else if(datas.get(position).getAddFlag() == 1){//拒绝
            holder.actionLayout.setVisibility(View.INVISIBLE);
            holder.addFriendFlagText.setVisibility(View.VISIBLE);
            holder.addFriendFlagText.setText(context.getResources().getString(R.string.refused));
            holder.addFriendFlagText.setTextColor(context.getResources().getColor(R.color.red));
        }else if(datas.get(position).getAddFlag() == 2){//已同意
            holder.actionLayout.setVisibility(View.INVISIBLE);
            holder.addFriendFlagText.setVisibility(View.VISIBLE);
            holder.addFriendFlagText.setText(context.getResources().getString(R.string.agreed));
            holder.addFriendFlagText.setTextColor(context.getResources().getColor(R.color.primaryColor));
        }

        //同意按钮
        holder.agreeText.setTag(position);
        holder.agreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onActionBtnClickListener != null){
                    onActionBtnClickListener.onClick(v, (int) v.getTag());
                }
            }
        });

        //拒绝按钮
        holder.refuseText.setTag(position);
        holder.refuseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onActionBtnClickListener != null){
                    onActionBtnClickListener.onClick(v, (int) v.getTag());
                }
            }
        });

        // This is the row tag read by the adapter-level onClick. It is set again on each bind, so
        // after notifyDataSetChanged it matches the row's current position.
        holder.itemView.setTag(position);
    }


    @Override
    public void onClick(View v) {
        if(onItemClickListener != null){
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @NonNull
    @Override
    public FriendAddAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_friend_add, viewGroup, false);
        FriendAddAdapter.ItemViewHolder itemViewHolder = new FriendAddAdapter.ItemViewHolder(view);
        // Every row view shares this adapter as click listener, while the buttons inside get their
        // own listeners in onBindViewHolder.
        view.setOnClickListener(this);
        return itemViewHolder;
    }

    public void setOnActionBtnClickListener(FriendAddAdapter.OnActionBtnClickListener onActionBtnClickListener){
        this.onActionBtnClickListener = onActionBtnClickListener;
    }
    public void setOnItemClickListener(FriendAddAdapter.OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Sets the flag on the item at that position in the shared list and rebinds all rows. For
     * example, updateData(3, 2) after an agree makes row 3 hide its buttons and show the agreed
     * text. A position out of range throws from List.get.
     */
    public void updateData(int position, int addflag){
        this.datas.get(position).setAddFlag(addflag);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public interface OnActionBtnClickListener{
        void onClick(View view, int position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        ImageView avatarImg;
        TextView nicknameText;

        LinearLayout actionLayout;
        TextView agreeText;
        TextView refuseText;

        TextView addFriendFlagText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarImg = itemView.findViewById(R.id.avatar_img);
            nicknameText = itemView.findViewById(R.id.nickname_text);
            actionLayout = itemView.findViewById(R.id.action_layout);
            agreeText = itemView.findViewById(R.id.agree_text);
            refuseText = itemView.findViewById(R.id.refuse_text);
            addFriendFlagText = itemView.findViewById(R.id.add_friend_flag_text);
        }
    }
}
