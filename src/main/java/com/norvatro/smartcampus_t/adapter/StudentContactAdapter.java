/*
 * Lists student contacts under letter headers with a check mark per student, keeping a
 * caller-owned list of selected chat usernames and a TextView showing how many are selected. Each
 * row's layout comes from the type on its StudentContactBean: 0 for a header, 1 for a student.
 * onBindViewHolder copies each bean's enabled and selected flags onto the check image. It also
 * installs a handler on chat_contact_layout that toggles the selection, keeping the bean flag, the
 * image state, the username list and the count text in step. updateData swaps in new rows and
 * re-marks every row whose username is already in the selected list, so a selection survives a
 * refresh. Whole-row clicks go through the position tag to OnItemClickListener.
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
import com.norvatro.smartcampus_t.bean.adapter.StudentContactBean;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;

import java.util.List;

/**
 * @describe 学生联系人列表
 */
public class StudentContactAdapter extends BaseAdapter<StudentContactBean> implements View.OnClickListener {

    private static final int TYPE_SORT = 0;//类型：字母分类
    private static final int TYPE_OTHER = 1;//类型：学生信息
    private Context context;
    private List<StudentContactBean> datas;
    private TextView selectedAmountText;
    /**
     * Owned by the caller and changed here in place; its size is the number shown in
     * selectedAmountText. A username can be added only when it is non-empty.
     */
    private List<String> selectedJIMUsernames;
    /**
     * Separate from the selection toggle: it fires for clicks on the row view itself, reported
     * through the position tag.
     */
    private OnItemClickListener onItemClickListener = null;//项目子项目点击事件

    public StudentContactAdapter(Context context, List<StudentContactBean> datas, List<String> selectedJIMUsernames, TextView selectedAmountText, LinearLayout emptyLayout) {

        super(datas, emptyLayout);

        this.context = context;
        this.datas = datas;
        this.selectedJIMUsernames = selectedJIMUsernames;
        this.selectedAmountText = selectedAmountText;
    }

    //子类型列表适配
    @Override
    public int getItemViewType(final int position) {

        // Must be 0 or 1; updateData also treats type 1 as a student row.
        return datas.get(position).getType();
    }

    //子类列表个数
    @Override
    public int getItemCount() {

        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        LogUtil.i("onBindViewHolder()");

        if (holder instanceof SortViewHolder) {

            ((SortViewHolder) holder).sortText.setText(datas.get(position).getSort());
        } else if (holder instanceof OtherItemViewHolder) {//加载子项目

            OtherItemViewHolder viewHolder = (OtherItemViewHolder) holder;

            PictureLoader.circleLoad(context, datas.get(position).getHeadImage(), viewHolder.avatarImg);//学生头像
            viewHolder.nameText.setText(datas.get(position).getStudentName());
            // A disabled row keeps its check image disabled, and the toggle handler below ignores
            // taps on it.
            viewHolder.groupMemberSelectedImg.setEnabled(datas.get(position).isEnable());
            // The selection is restored from the bean, not the view, so a recycled holder shows
            // the right check state.
            viewHolder.groupMemberSelectedImg.setSelected(datas.get(position).isSelected());

            // Set again on every bind, so the handler of a reused holder always belongs to the row
            // it now shows.
            viewHolder.chatContactLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Disabled rows ignore taps completely, and the count text is not refreshed
                    // for them.
                    if (datas.get(position).isEnable()) {//可选择主动聊天人员

                        // The image's selected state is the toggle's current value and is kept
                        // equal to the bean's flag.
                        if (viewHolder.groupMemberSelectedImg.isSelected()) {//选中状态

                            viewHolder.groupMemberSelectedImg.setSelected(false);
                            datas.get(position).setSelected(false);

                            // List.remove(Object) removes the first equal entry, undoing the add
                            // made when this row was selected.
                            selectedJIMUsernames.remove(datas.get(position).getJimusername());
                        } else {

                            // A student with no chat username cannot be selected; the user gets a
                            // toast and nothing is added.
                            if (datas.get(position).getJimusername() == null || datas.get(position).getJimusername().isEmpty()) {//没有聊天账号
                                ToastUtil.shortToast(context, datas.get(position).getStudentName() + "的聊天账号为空");
                            } else {

                                viewHolder.groupMemberSelectedImg.setSelected(true);
                                datas.get(position).setSelected(true);

                                selectedJIMUsernames.add(datas.get(position).getJimusername());
                            }

                        }

                        // Runs after every tap on an enabled row, including the empty-username
                        // case, where the count stays the same. Example: two selected, one
                        // deselected, and the text shows "1".
                        selectedAmountText.setText(String.valueOf(selectedJIMUsernames.size()));
                    }

                }
            });

            viewHolder.itemView.setTag(position);//用于列表的点击事件
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_SORT) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_contact_sort, parent, false);
            return new SortViewHolder(view);
        } else if (viewType == TYPE_OTHER) {

            View personalView = LayoutInflater.from(context).inflate(R.layout.item_chat_common_contact, parent, false);
            OtherItemViewHolder personalViewHolder = new OtherItemViewHolder(personalView);

            // The whole-row click listener; the chat_contact_layout handler set in
            // onBindViewHolder handles selection.
            personalView.setOnClickListener(this);

            return personalViewHolder;
        } else {
            return null;
        }
    }

    // 定义整个子项目的点击事件接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //子项目定义Item的点击事件
    @Override
    public void onClick(View v) {

        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取position
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    // 提供setOnItemClickListener，用于设置监听
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the rows in place, so the list BaseAdapter holds stays the same object. Example:
     * selected ["u1"] and new rows [header, u1, u2] leave u1 checked, u2 unchecked and the text
     * "1".
     */
    public void updateData(List<StudentContactBean> list) {

        datas.clear();
        datas.addAll(list);

        for (int i = 0; i < datas.size(); i++) {

            if (datas.get(i).getType() == 1) {

                // Clear first so only usernames still in the selected list end up checked.
                datas.get(i).setSelected(false);

                for (int j = 0; j < selectedJIMUsernames.size(); j++) {

                    //聊天账号可能为空，以已选账号为比较方
                    if (selectedJIMUsernames.get(j).equals(datas.get(i).getJimusername())) {

                        datas.get(i).setSelected(true);

                        break;
                    }
                }
            }

        }

        // The count comes from the selected list, not the new rows, so selected usernames that are
        // not in the new list are still counted.
        selectedAmountText.setText(String.valueOf(selectedJIMUsernames.size()));

        // Notify before checkIsEmptyData so the list is redrawn from the updated data.
        notifyDataSetChanged();

        checkIsEmptyData();
    }

    //子view
    class SortViewHolder extends RecyclerView.ViewHolder {

        TextView sortText;

        public SortViewHolder(View itemView) {

            super(itemView);

            sortText = (TextView) itemView.findViewById(R.id.sort_text);
        }
    }

    //子view
    class OtherItemViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarImg;
        TextView nameText;
        ImageView groupMemberSelectedImg;
        LinearLayout chatContactLayout;

        public OtherItemViewHolder(View itemView) {

            super(itemView);

            avatarImg = (ImageView) itemView.findViewById(R.id.avatar_img);
            nameText = (TextView) itemView.findViewById(R.id.name_text);
            groupMemberSelectedImg = (ImageView) itemView.findViewById(R.id.group_member_selected_img);
            chatContactLayout = (LinearLayout) itemView.findViewById(R.id.chat_contact_layout);
        }
    }
}
