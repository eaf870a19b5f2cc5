/*
 * Shows a contact list of students grouped under letter headers, choosing the row layout from each
 * ContactStudentBean's type: 0 for a header, 1 for a student. onCreateViewHolder inflates
 * item_contact_sort or item_student, and only student rows get the adapter as their click
 * listener. onBindViewHolder fills the name and avatar, falling back to a placeholder drawable
 * when there is no avatar URL, and tags the row with its position. onClick forwards that position
 * to the listener set by setOnItemClickListener. The list and LinearLayout are also handed to
 * BaseAdapter.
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
import com.norvatro.smartcampus_t.bean.adapter.ContactStudentBean;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

/**
 * @describe 通讯录学生信息列表适配器
 */
public class StudentAdapter extends BaseAdapter<ContactStudentBean> implements View.OnClickListener {

    private static final int TYPE_SORT = 0;//类型：字母分类
    private static final int TYPE_OTHER = 1;//类型：列表信息
    private Context context;
    /**
     * Same list instance given to BaseAdapter; getItemCount, getItemViewType and onBindViewHolder
     * all read it directly.
     */
    private List<ContactStudentBean> datas;
    /**
     * Null until setOnItemClickListener is called; onClick checks it before forwarding.
     */
    private OnItemClickListener onItemClickListener = null;//项目子项目点击事件

    public StudentAdapter(Context context, List<ContactStudentBean> datas, LinearLayout emptyLayout) {

        super(datas, emptyLayout);

        this.context = context;
        this.datas = datas;
    }

    //子项目类型适配
    @Override
    public int getItemViewType(final int position) {

        // Each bean's type must be 0 or 1, because onCreateViewHolder builds holders only for
        // TYPE_SORT and TYPE_OTHER.
        return datas.get(position).getType();
    }

    //子项目个数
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

            OtherItemViewHolder personalHolder = (OtherItemViewHolder) holder;

            String avatarUrl = datas.get(position).getAvatarUrl();

            // Both null and "" count as missing, so the row shows the placeholder instead of
            // calling PictureLoader.
            if (avatarUrl == null || avatarUrl.isEmpty()) {

                // Setting the placeholder explicitly also replaces an avatar left in a recycled
                // holder from an earlier row.
                personalHolder.avatarImg.setImageResource(R.drawable.img_avatar_place_holder);
            } else {

                PictureLoader.circleLoad(context, avatarUrl, personalHolder.avatarImg);
            }

            personalHolder.nameText.setText(datas.get(position).getName());

            // Read back by onClick; the value is the adapter position counting headers, so for
            // [header "B", Bo] the student is 1.
            personalHolder.itemView.setTag(position);//用于列表的点击事件
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_SORT) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_contact_sort, parent, false);
            return new SortViewHolder(view);
        } else if (viewType == TYPE_OTHER) {

            View personalView = LayoutInflater.from(context).inflate(R.layout.item_student, parent, false);
            OtherItemViewHolder personalViewHolder = new OtherItemViewHolder(personalView);

            // Header rows never get this listener, so only student rows report clicks.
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

        // Unboxes the tag that onBindViewHolder set on student rows; header rows never reach this.
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取position
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    // 提供setOnItemClickListener，用于设置监听
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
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

        public OtherItemViewHolder(View itemView) {

            super(itemView);

            avatarImg = (ImageView) itemView.findViewById(R.id.avatar_img);
            nameText = (TextView) itemView.findViewById(R.id.name_text);
        }
    }
}
