/*
 * Shows the contacts found by a search, each with an avatar, name, tag and selection mark, and
 * lets the user pick group members. The caller's selectedJIMUsernames list is shared and edited in
 * place. Tapping a contact row adds or removes that contact's chat account name, and updateData
 * uses the list to mark rows as selected. operateFlag, set by updateData, decides what happens: in
 * mode 0 only selected contacts are listed and deselecting one removes its row, while in mode 1
 * every contact stays listed.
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
import com.norvatro.smartcampus_t.bean.adapter.ChatContactBean;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;

import java.util.List;
import java.util.Objects;

/**
 * 搜索联系人EditText的Adapter
 */
public class ChatContactSearchAdapter extends BaseAdapter<ChatContactBean> implements View.OnClickListener {

    private Context context;
    private List<ChatContactBean> datas;
    private OnItemClickListener onItemClickListener = null;
    /**
     * Owned by the caller and changed here on every select or deselect, so the caller sees the
     * current picks without a callback.
     */
    private List<String> selectedJIMUsernames;
    /**
     * Stays 0 until updateData sets it; only the value 0 makes a deselect delete the row.
     */
    private int operateFlag = 0;     //更新已选择人用，0移动0，正常插入1

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarImg;
        TextView nameText;
        TextView chatContactTagText;
        ImageView groupMemberSelectedImg;
        LinearLayout chatContactLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            avatarImg = itemView.findViewById(R.id.avatar_img);
            nameText = itemView.findViewById(R.id.name_text);
            chatContactTagText = itemView.findViewById(R.id.chat_contact_tag_text);
            groupMemberSelectedImg = itemView.findViewById(R.id.group_member_selected_img);
            chatContactLayout = itemView.findViewById(R.id.chat_contact_layout);
        }
    }

    public ChatContactSearchAdapter(Context context, List<ChatContactBean> datas, List<String> selectedJIMUsernames, LinearLayout noDataLayout) {
        super(datas, noDataLayout);
        this.context = context;
        this.datas = datas;
        this.selectedJIMUsernames = selectedJIMUsernames;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_chat_common_contact, parent, false);
        ItemViewHolder normalItemViewHolder = new ItemViewHolder(itemView);
        //注意这里需要对itemView设置监听
        itemView.setOnClickListener(this);
        return normalItemViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        String avatar = datas.get(position).getAvatar();
        // A null or empty avatar falls back to the placeholder image, which also replaces any
        // image left on a recycled view.
        if (avatar != null && !avatar.isEmpty()) {
            PictureLoader.circleLoad(context, avatar, itemViewHolder.avatarImg);
        } else {
            itemViewHolder.avatarImg.setImageResource(R.drawable.img_avatar_place_holder);
        }

        itemViewHolder.nameText.setText(datas.get(position).getName());
        itemViewHolder.chatContactTagText.setVisibility(View.VISIBLE);
        itemViewHolder.chatContactTagText.setText(datas.get(position).getChatContactTagName());
        itemViewHolder.groupMemberSelectedImg.setEnabled(datas.get(position).isEnable());
        itemViewHolder.groupMemberSelectedImg.setSelected(datas.get(position).isSelected());

        //局部监听
        itemViewHolder.chatContactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //只有当enable = true 才执行
                LogUtil.i("name: " + datas.get(position).getName() + ", datas isEnable: " + datas.get(position).isEnable());
                // Only enabled rows react. This inner listener handles selection, while taps on
                // the item view itself still reach onItemClickListener through the tag.
                if (datas.get(position).isEnable()) {
                    if (itemViewHolder.groupMemberSelectedImg.isSelected()) {
                        itemViewHolder.groupMemberSelectedImg.setSelected(false);
                        datas.get(position).setSelected(false);
                        //移除已选择人
                        selectedJIMUsernames.remove(datas.get(position).getJimusername());
                        //删除数据
                        if (operateFlag == 0) {
                            // Removes by object, using the bean at the position captured when this
                            // row was bound. The list then shrinks and is fully redrawn, and the
                            // no-data layout appears once nothing is left.
                            datas.remove(datas.get(position));
                            notifyDataSetChanged();
                            //检查是否为空数据
                            checkIsEmptyData();
                        }
                    } else {
                        // A contact without a chat account name cannot be selected; the user gets
                        // a toast that names the contact instead.
                        if (datas.get(position).getJimusername() != null && !datas.get(position).getJimusername().isEmpty()) {
                            itemViewHolder.groupMemberSelectedImg.setSelected(true);
                            datas.get(position).setSelected(true);
                            //插入已选择人
                            selectedJIMUsernames.add(datas.get(position).getJimusername());
                        } else {
                            ToastUtil.shortToast(context, datas.get(position).getName() + "的聊天账号为空");
                        }
                    }
                }
            }
        });

        itemViewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 更新数据
     *
     * @param list        联系人列表
     * @param operateFlag 0移动已选择人到表头，1正常插入
     */
    public void updateData(List<ChatContactBean> list, int operateFlag) {
        // Cleared before rebuilding, so with any flag other than 0 or 1 the list ends up empty.
        datas.clear();
        this.operateFlag = operateFlag;
        //更新已选择的联系人，与是否选择
        if (operateFlag == 0) {
            //将选择的人，置于人员表头
            for (int i = 0; i < selectedJIMUsernames.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (Objects.equals(list.get(j).getJimusername(), selectedJIMUsernames.get(i))) {
                        list.get(j).setSelected(true);
                        // The selected names are walked in order, and each first match is inserted
                        // at index 0, so the last pick ends up on top. For example, selected [a,
                        // b] and list [x, a, b] give [b, a]. Contacts that are not selected are
                        // left out.
                        datas.add(0, list.get(j));
                        break;
                    }
                }
            }
        } else if (operateFlag == 1) {
            // Every contact is kept, and only the first entry matching each selected name is
            // marked. Entries are never unmarked here, so a bean that arrives already selected
            // keeps that state.
            datas.addAll(list);
            for (int i = 0; i < selectedJIMUsernames.size(); i++) {
                for (int j = 0; j < datas.size(); j++) {
                    if (Objects.equals(datas.get(j).getJimusername(), selectedJIMUsernames.get(i))) {
                        datas.get(j).setSelected(true);
                        break;
                    }
                }
            }
        }

        notifyDataSetChanged();
        //检查是否为空数据
        checkIsEmptyData();
    }
}
