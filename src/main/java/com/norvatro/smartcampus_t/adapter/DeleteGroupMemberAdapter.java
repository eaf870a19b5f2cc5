/*
 * Binds chat group members to rows showing an avatar, a name and a selection mark, for picking
 * members to remove. Tapping a row's contact layout flips its mark and adds or removes that
 * member's username in selectedJIMUsernames. That list is handed in by the constructor and changed
 * in place, so the caller reads the chosen usernames through its own reference. onBindViewHolder
 * also stores the row's position as its tag, and onClick reads that tag to report whole-row clicks
 * to the optional OnItemClickListener.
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

import cn.jpush.im.android.api.model.GroupMemberInfo;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

/**
 * 描述：移除群成员页面适配器
 */
public class DeleteGroupMemberAdapter extends RecyclerView.Adapter<DeleteGroupMemberAdapter.OtherItemViewHolder> implements View.OnClickListener{

    private Context context;
    private List<GroupMemberInfo> datas;

    private OnItemClickListener onItemClickListener =null;
    /**
     * Usernames that are currently ticked. The caller shares this list and row taps edit it, so
     * its contents decide each mark's starting state whenever a row is bound.
     */
    private List<String> selectedJIMUsernames;

    public DeleteGroupMemberAdapter(Context context, List<GroupMemberInfo> datas, List<String> selectedJIMUsernames){
        this.context = context;
        this.datas = datas;
        this.selectedJIMUsernames = selectedJIMUsernames;
    }

    /**
     * 判断是否是家长
     */
    private boolean isParent (String userName) {
        // Returns true when the username has at least 7 characters and the seventh character from
        // the end is 'p'. For example, "xp123456" has length 8, so it checks charAt(1), which is
        // 'p', and returns true. A name such as "abc" fails the length test first, which also
        // keeps the index from going below zero.
        return userName.length() >= 7 && userName.charAt(userName.length() - 7) == 'p';
    }

    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(OtherItemViewHolder viewHolder, int position) {
        LogUtil.i("onBindViewHolder()");
        // A member with no user info gets no avatar, name, mark or tap handler here; for that row
        // only the position tag below is set.
        if (datas.get(position).getUserInfo() != null) {
            // An avatar file with a non-empty path is loaded as a circle. Otherwise the
            // placeholder drawable is shown, which also replaces any image left on a recycled row.
            if (datas.get(position).getUserInfo().getAvatarFile() != null &&
                    !datas.get(position).getUserInfo().getAvatarFile().getAbsolutePath().isEmpty()) {
                PictureLoader.circleLoad(context, datas.get(position).getUserInfo().getAvatarFile().getAbsolutePath(), viewHolder.avatarImg);
            } else {
                viewHolder.avatarImg.setImageResource(R.drawable.img_avatar_place_holder);
            }
            // Parent accounts show the nickname from the group membership record, while all other
            // accounts show the nickname from their user profile.
            if (isParent(datas.get(position).getUserInfo().getUserName())) {
                LogUtil.i("name: " + datas.get(position).getNickName());
                viewHolder.nameText.setText(datas.get(position).getNickName());
            } else {
                LogUtil.i("name: " + datas.get(position).getUserInfo().getNickname());
                viewHolder.nameText.setText(datas.get(position).getUserInfo().getNickname());
            }
            // The mark starts selected only when this member's username is already in the shared
            // list, so a reused row follows the list rather than an earlier row's taps.
            viewHolder.groupMemberSelectedImg.setSelected(
                    selectedJIMUsernames.contains(datas.get(position).getUserInfo().getUserName()));

            viewHolder.chatContactLayout.setOnClickListener(new View.OnClickListener() {//群成员点击事件
                @Override
                public void onClick(View v) {
                    // The mark's current state decides which way the tap goes. A selected row is
                    // cleared and its username removed from the shared list; an unselected row is
                    // marked and its username appended.
                    if (viewHolder.groupMemberSelectedImg.isSelected()) {
                        viewHolder.groupMemberSelectedImg.setSelected(false);
                        selectedJIMUsernames.remove(datas.get(position).getUserInfo().getUserName());
                    } else {
                        viewHolder.groupMemberSelectedImg.setSelected(true);
                        selectedJIMUsernames.add(datas.get(position).getUserInfo().getUserName());
                    }
                }
            });
        }
        // onClick reads this position back to report a whole-row click.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v){
        if (onItemClickListener != null) {
            // Reads the position tag set in onBindViewHolder; if no listener is registered, the
            // click does nothing.
            onItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public OtherItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_chat_common_contact, viewGroup, false);
        OtherItemViewHolder holder = new OtherItemViewHolder(v);
        // The adapter itself receives root-view clicks for every row it creates.
        v.setOnClickListener(this);
        return holder;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener =onItemClickListener;
    }

    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImg;
        TextView nameText;
        ImageView groupMemberSelectedImg;
        LinearLayout chatContactLayout;

        public OtherItemViewHolder(View view){
            super(view);
            avatarImg = (ImageView) view.findViewById(R.id.avatar_img);
            nameText = (TextView) view.findViewById(R.id.name_text);
            groupMemberSelectedImg = (ImageView) view.findViewById(R.id.group_member_selected_img);
            chatContactLayout = (LinearLayout) view.findViewById(R.id.chat_contact_layout);
        }
    }
}
