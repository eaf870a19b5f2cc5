/*
 * Shows a contact list for picking chat members, mixing section-header rows with contact rows that
 * carry an avatar, a name and a selectable check mark. The type stored in each bean decides the
 * row kind. A tap on a contact's layout toggles its selection and keeps three things in step: the
 * bean's selected flag, the caller-owned list of selected chat usernames, and the count shown in
 * the caller's TextView. updateData replaces the rows and rebuilds each contact's selected flag
 * from that username list, so selections carry over into a reloaded or filtered list.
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
import com.norvatro.smartcampus_t.bean.adapter.ParentBean;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;

import java.util.List;

public class ParentChatContactAdapter extends BaseAdapter<ParentBean> implements View.OnClickListener {
    
    private static final int TYPE_SORT = 0;
    
    private static final int TYPE_OTHER = 1;
    
    private Context context = null;
    private List<ParentBean> datas = null;
    /**
     * Owned by the caller and changed here in place; a username is added only when its row was not
     * already selected, so each selection adds one entry.
     */
    private List<String> selectedJIMUsernames = null;
    private TextView selectedAmountText = null;
    
    private OnItemClickListener onItemClickListener = null;
    
    public ParentChatContactAdapter(Context context, List<ParentBean> datas, List<String> selectedJIMUsernames, TextView selectedAmountText, LinearLayout noDataLayout) {
        
        super(datas, noDataLayout);
        
        this.context = context;
        this.datas = datas;
        this.selectedJIMUsernames = selectedJIMUsernames;
        this.selectedAmountText = selectedAmountText;
    }
    
    @Override
    public int getItemCount() {
        return datas.size();
    }
    
    @Override
    public int getItemViewType(int position) {
        // The bean's type is used as the view type directly, so it must be TYPE_SORT or TYPE_OTHER
        // for onCreateViewHolder to build a holder.
        return datas.get(position).getType();
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        
        LogUtil.i("onBindViewHolder()");
        if (holder instanceof SortViewHolder) {
            
            final SortViewHolder viewHolder = (SortViewHolder) holder;
            
            viewHolder.sortText.setText(datas.get(position).getSort());
            
        } else if (holder instanceof OtherItemViewHolder) {
            
            final OtherItemViewHolder viewHolder = (OtherItemViewHolder) holder;
            
            PictureLoader.circleLoad(context, datas.get(position).getHeadImage(), viewHolder.avatarImg);
            viewHolder.nameText.setText(datas.get(position).getDisplayName());
            // A disabled contact still shows its current selection, but the click handler below
            // does nothing for it.
            viewHolder.groupMemberSelectedImg.setEnabled(datas.get(position).isEnable());
            viewHolder.groupMemberSelectedImg.setSelected(datas.get(position).isSelected());
            viewHolder.chatContactLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deselecting removes the username; selecting needs a non-empty username,
                    // otherwise a toast says the person's chat account is empty and nothing
                    // changes.
                    if (datas.get(position).isEnable()) {
                        if (viewHolder.groupMemberSelectedImg.isSelected()) {
                            viewHolder.groupMemberSelectedImg.setSelected(false);
                            datas.get(position).setSelected(false);
                            selectedJIMUsernames.remove(datas.get(position).getJimusername());
                        } else {
                            if (datas.get(position).getJimusername() != null && !datas.get(position).getJimusername().isEmpty()) {
                                viewHolder.groupMemberSelectedImg.setSelected(true);
                                datas.get(position).setSelected(true);
                                selectedJIMUsernames.add(datas.get(position).getJimusername());
                            } else {
                                ToastUtil.shortToast(context, datas.get(position).getDisplayName()
                                        + "的聊天账号为空");
                            }
                        }
                        // The count is rewritten after every tap on an enabled contact, including
                        // the toast case, where it stays the same.
                        selectedAmountText.setText(String.valueOf(selectedJIMUsernames.size()));
                    }
                }
            });
            
            // Only contact rows get a position tag; header rows have no tag and no row listener.
            viewHolder.itemView.setTag(position);
        }
    }
    
    @Override
    public void onClick(View v) {
        
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        
        if (viewType == TYPE_SORT) {
            
            View view = LayoutInflater.from(context).inflate(R.layout.item_contact_sort, parent, false);
            
            SortViewHolder holder = new SortViewHolder(view);
            
            return holder;
        } else if (viewType == TYPE_OTHER) {
            
            View view = LayoutInflater.from(context).inflate(R.layout.item_chat_common_contact, parent, false);
            
            OtherItemViewHolder holder = new OtherItemViewHolder(view);
            
            // Contact rows also send outer clicks through onClick, which reads the position tag
            // set in onBindViewHolder.
            view.setOnClickListener(this);
            
            return holder;
        }
        
        return null;
    }
    
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    
    public interface OnItemClickListener {
        
        void onItemClick(View view, int position);
    }
    
    /**
     * Clears datas before copying newData, so newData must be a different list object from datas.
     */
    public void updateData(List<ParentBean> newData) {
        
        datas.clear();
        
        datas.addAll(newData);
        
        // Example: with selected usernames [a, b] and new contacts a and c, a is marked selected
        // and c is cleared; header rows are skipped.
        for (int i = 0; i < datas.size(); i++) {
            
            if (datas.get(i).getType() == TYPE_OTHER) {
                
                datas.get(i).setSelected(false);
                
                for (int j = 0; j < selectedJIMUsernames.size(); j++) {
                    
                    if (selectedJIMUsernames.get(j).equals(datas.get(i).getJimusername())) {
                        
                        datas.get(i).setSelected(true);
                        
                        break;
                    }
                }
            }
        }
        
        // The count comes from the username list, not from the visible rows, so in the example
        // above it reads 2 even though only a is in the list.
        selectedAmountText.setText(String.valueOf(selectedJIMUsernames.size()));
        
        notifyDataSetChanged();
        
        // Inherited check, run after the rows are replaced and refreshed.
        checkIsEmptyData();
    }
    
    class SortViewHolder extends RecyclerView.ViewHolder {
        
        TextView sortText;
        
        public SortViewHolder(View itemView) {
            super(itemView);
            
            sortText = itemView.findViewById(R.id.sort_text);
        }
    }
    
    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        
        ImageView avatarImg;
        
        TextView nameText;
        
        ImageView groupMemberSelectedImg;
        
        LinearLayout chatContactLayout;
        
        public OtherItemViewHolder(View itemView) {
            super(itemView);
            
            avatarImg = itemView.findViewById(R.id.avatar_img);
            nameText = itemView.findViewById(R.id.name_text);
            groupMemberSelectedImg = itemView.findViewById(R.id.group_member_selected_img);
            chatContactLayout = itemView.findViewById(R.id.chat_contact_layout);
        }
    }
}
