/*
 * Shows group members as grid cells, each with a name and a round avatar taken from the member's
 * JPush user info. The source of the name depends on the account kind that isParent decides:
 * parent accounts show the member's group nickname, and others show the user's own nickname.
 * Clicks go through the adapter's own onClick, which passes the position stored in the cell tag to
 * OnItemClickListener.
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

import cn.jpush.im.android.api.model.GroupMemberInfo;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

public class GroupMemberAdapter extends RecyclerView.Adapter<GroupMemberAdapter.GridViewHolder> implements View.OnClickListener{

    private Context context;
    /**
     * The caller's list, used by reference. The adapter offers no method to change it, so the
     * caller must notify the adapter after editing it.
     */
    private List<GroupMemberInfo> datas;

    private OnItemClickListener onItemClickListener = null;

    public GroupMemberAdapter(Context context,List<GroupMemberInfo> datas) {
        this.context = context;
        this.datas = datas;
    }

    // Parent accounts carry a 'p' seven characters from the end of the user name
    private boolean isParent(String userName){
        // For example, "abp123456" has length 9, so index 2 is checked; it is 'p', giving true.
        // Names under 7 characters have no such index and return false.
        if(userName.length() >= 7){
            if(userName.charAt(userName.length() - 7) == 'p'){
                return true;
            }else {
                return false;
            }
        }else {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        // Members without user info get neither a name nor an avatar; only the item tag is
        // updated.
        if(datas.get(position).getUserInfo() != null){
            if(isParent(datas.get(position).getUserInfo().getUserName())){
                LogUtil.i("name: " + datas.get(position).getNickName());
                holder.gridNameText.setText(datas.get(position).getNickName());
            }else {
                LogUtil.i("name: " + datas.get(position).getUserInfo().getNickname());
                holder.gridNameText.setText(datas.get(position).getUserInfo().getNickname());
            }

            // The avatar is a local file path from the user info; when there is no file, the
            // bundled placeholder is shown.
            if(datas.get(position).getUserInfo().getAvatarFile() != null){
                LogUtil.i("avatar: " + datas.get(position).getUserInfo().getAvatarFile().getAbsolutePath());
                PictureLoader.circleLoad(context, datas.get(position).getUserInfo().getAvatarFile().getAbsolutePath(), holder.gridPicImg);
            }else {
                holder.gridPicImg.setImageResource(R.drawable.img_avatar_place_holder);
            }
        }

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
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_student_list, viewGroup, false);
        GridViewHolder gridViewHolder = new GridViewHolder(view);
        // Every cell shares this adapter as click listener, and the tag set in onBindViewHolder
        // tells which position was clicked.
        view.setOnClickListener(this);
        return gridViewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    class GridViewHolder extends RecyclerView.ViewHolder{
        ImageView gridPicImg;
        TextView gridNameText;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            gridPicImg = itemView.findViewById(R.id.grid_pic_img);
            gridNameText = itemView.findViewById(R.id.grid_name_text);
        }
    }

}
