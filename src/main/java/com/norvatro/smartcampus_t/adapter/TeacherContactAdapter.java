/*
 * Shows a RecyclerView contact list that mixes group header rows, which carry a sort label, with
 * teacher rows, which carry an avatar, a name and a selection toggle. Each bean's type picks the
 * layout and holder that onCreateViewHolder creates. Selection is shared with the caller through
 * the selectedJIMUsernames list and the selectedAmountText counter, and both the row click handler
 * and updateData write to them. updateData refills the same data list, then rebuilds each teacher
 * row's selected flag from that shared list before refreshing the view.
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
import com.norvatro.smartcampus_t.bean.adapter.TeacherContactBean;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;

import java.util.List;

/**
 * Implements OnClickListener itself so one listener instance serves every teacher row's itemView,
 * reporting the position stored in that view's tag.
 */
public class TeacherContactAdapter extends BaseAdapter<TeacherContactBean> implements View.OnClickListener {
    private Context context;
    private List<TeacherContactBean> datas;
    private OnItemClickListener onItemClickListener = null;
    private static final int TYPE_SORT = 0;
    private static final int TYPE_OTHER = 1;
    /**
     * Shared with the caller: the adapter only adds and removes entries and never replaces the
     * list, so the caller always reads the current selection.
     */
    private List<String> selectedJIMUsernames;
    /**
     * Set to the size of selectedJIMUsernames after each toggle and after each updateData call.
     */
    private TextView selectedAmountText;

    public TeacherContactAdapter(Context context, List<TeacherContactBean> datas, List<String> selectedJIMUsernames, TextView selectedAmountText, LinearLayout linearLayout) {
        super(datas, linearLayout);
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
        // A bean type must be 0 or 1 to match TYPE_SORT or TYPE_OTHER; any other value makes
        // onCreateViewHolder return null.
        return datas.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_SORT) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_contact_sort, viewGroup, false);
            return new SortViewHolder(itemView);
        } else if (viewType == TYPE_OTHER) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_chat_common_contact, viewGroup, false);
            OtherItemViewHolder viewHolder = new OtherItemViewHolder(itemView);
            // Only teacher rows get the adapter-wide listener, so header rows never report item
            // clicks.
            itemView.setOnClickListener(this);
            return viewHolder;
        }
        return null;
    }

    /**
     * 绑定数据
     *
     * @param viewHolder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LogUtil.i("onBindViewHolder()");
        if (viewHolder instanceof SortViewHolder) {
            ((SortViewHolder) viewHolder).sortText.setText(datas.get(position).getSort());

        } else if (viewHolder instanceof OtherItemViewHolder) {
            // 老师头像
            String avatar = datas.get(position).getTeacherAvatar();
            // A null or empty avatar falls back to the placeholder drawable, which also replaces
            // any image left in a recycled holder.
            if (avatar != null && !avatar.isEmpty()) {
                PictureLoader.circleLoad(context, avatar, ((OtherItemViewHolder) viewHolder).avatarImg);
            } else {
                ((OtherItemViewHolder) viewHolder).avatarImg.setImageResource(R.drawable.img_avatar_place_holder);
            }

            // 老师名字
            ((OtherItemViewHolder) viewHolder).nameText.setText(datas.get(position).getTeacherName());

            // 是否可以被选中
            ((OtherItemViewHolder) viewHolder).groupMemberSelectedImg.setEnabled(datas.get(position).isEnable());
            ((OtherItemViewHolder) viewHolder).groupMemberSelectedImg.setSelected(datas.get(position).isSelected());

            // 点击切换选中状态
            ((OtherItemViewHolder) viewHolder).chatContactLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on disabled rows do nothing at all, and the counter is not touched.
                    if (datas.get(position).isEnable()) {
                        // The direction of the toggle comes from the image's current selected
                        // state, which the bind step copied from the bean.
                        if (((OtherItemViewHolder) viewHolder).groupMemberSelectedImg.isSelected()) {
                            ((OtherItemViewHolder) viewHolder).groupMemberSelectedImg.setSelected(false);
                            datas.get(position).setSelected(false);
                            // Removes the first entry equal to this username, so the shared list
                            // shrinks by one.
                            selectedJIMUsernames.remove(datas.get(position).getJimusername());
                        } else {
                            // A teacher with no chat username cannot be selected; a toast is shown
                            // instead and the list stays unchanged.
                            if (datas.get(position).getJimusername() != null && !datas.get(position).getJimusername().isEmpty()) {
                                ((OtherItemViewHolder) viewHolder).groupMemberSelectedImg.setSelected(true);
                                datas.get(position).setSelected(true);
                                selectedJIMUsernames.add(datas.get(position).getJimusername());
                            } else {
                                ToastUtil.shortToast(context, datas.get(position).getTeacherName() + "的聊天账号为空");
                            }
                        }
                        // The counter shows the list size, which can include usernames that are
                        // not in the current data, because updateData keeps them.
                        selectedAmountText.setText(String.valueOf(selectedJIMUsernames.size()));
                    }
                }
            });
            // onClick reads this tag as the clicked position; each rebind of a recycled holder
            // overwrites it.
            viewHolder.itemView.setTag(position);
        }
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The cast to int relies on the tag that onBindViewHolder set, and only teacher
            // itemViews carry this listener.
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Holds the four views of a teacher row, found once when the holder is created rather than on
     * every bind.
     */
    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImg;
        TextView nameText;
        ImageView groupMemberSelectedImg;
        LinearLayout chatContactLayout;

        public OtherItemViewHolder(View itemView) {
            super(itemView);
            // 头像
            avatarImg = itemView.findViewById(R.id.avatar_img);
            // 姓名
            nameText = itemView.findViewById(R.id.name_text);
            // 群成员选中状态
            groupMemberSelectedImg = itemView.findViewById(R.id.group_member_selected_img);
            // 容器布局
            chatContactLayout = itemView.findViewById(R.id.chat_contact_layout);
        }
    }

    class SortViewHolder extends RecyclerView.ViewHolder {
        // 分组字母标识
        TextView sortText;

        public SortViewHolder(View itemView) {
            super(itemView);
            sortText = itemView.findViewById(R.id.sort_text);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the contents of the list passed to the constructor instead of swapping references,
     * so the base adapter keeps seeing the same list.
     */
    public void updateData(List<TeacherContactBean> list) {
        datas.clear();
        datas.addAll(list);
        // 恢复选中状态
        for (int i = 0; i < datas.size(); i++) {
            // The literal 1 is TYPE_OTHER, so header rows are skipped.
            if (datas.get(i).getType() == 1) {
                // Cleared before matching, so rows whose username is no longer selected end up
                // unselected. For example, with selected ["a","c"] and new rows a and b, a becomes
                // selected, b does not, and the counter still shows 2.
                datas.get(i).setSelected(false);
                for (int j = 0; j < selectedJIMUsernames.size(); j++) {
                    if (datas.get(i).getJimusername() != null && datas.get(i).getJimusername().equals(selectedJIMUsernames.get(j))) {
                        datas.get(i).setSelected(true);
                        break;
                    }
                }
            }
        }
        selectedAmountText.setText(String.valueOf(selectedJIMUsernames.size()));
        notifyDataSetChanged();
        checkIsEmptyData();
    }
}
