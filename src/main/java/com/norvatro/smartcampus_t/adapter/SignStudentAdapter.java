/*
 * Shows a sign-in student list that mixes letter header rows with student rows, choosing each
 * row's layout from the type on its SignStudentBean: 0 for a header, 1 for a student.
 * onCreateViewHolder inflates the matching layout and registers the adapter as the click listener
 * on student rows only. onBindViewHolder fills the row and stores its position as the view tag.
 * onClick reads that tag back and passes it to the listener set through setOnItemClickListener.
 * The same list and LinearLayout are also handed to BaseAdapter.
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
import com.norvatro.smartcampus_t.bean.adapter.SignStudentBean;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

/**
 * @describe 学生签到列表适配器
 */
public class SignStudentAdapter extends BaseAdapter<SignStudentBean> implements View.OnClickListener {

    private Context context;
    /**
     * Same list instance passed to BaseAdapter, so the count, types and contents are read from it
     * on every call and any change the caller makes to it shows up after a refresh.
     */
    private List<SignStudentBean> datas;

    /**
     * Stays null until setOnItemClickListener is called; clicks that happen before then are
     * ignored in onClick.
     */
    private OnItemClickListener onItemClickListener = null;//项目子项目点击事件

    private static final int TYPE_SORT = 0;//类型：字母分类
    private static final int TYPE_OTHER = 1;//类型：学生信息


    public SignStudentAdapter(Context context, List<SignStudentBean> datas, LinearLayout emptyLayout) {

        super(datas, emptyLayout);

        this.context = context;
        this.datas = datas;
    }


    //子项目类型适配
    @Override
    public int getItemViewType(final int position) {

        // The bean's type decides the layout: onCreateViewHolder builds a holder only for
        // TYPE_SORT (0) and TYPE_OTHER (1).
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

            PictureLoader.circleLoad(context, datas.get(position).getStudentAvatar(), personalHolder.studentAvatarImg);//学生头像
            personalHolder.studentNameText.setText(datas.get(position).getStudentName());//学生名称

            // Pairs with onClick, which turns this tag back into the position; header rows get no
            // tag because they never get a click listener.
            personalHolder.itemView.setTag(position);//用于列表的点击事件
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Header rows use item_contact_sort and get no click listener, so tapping a letter header
        // never reaches OnItemClickListener.
        if (viewType == TYPE_SORT) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_contact_sort, parent, false);
            return new SortViewHolder(view);
        } else if (viewType == TYPE_OTHER) {

            View personalView = LayoutInflater.from(context).inflate(R.layout.item_sign_student, parent, false);
            OtherItemViewHolder personalViewHolder = new OtherItemViewHolder(personalView);

            // The adapter itself is the one listener for every student row; rows are told apart
            // only by the position tag set in onBindViewHolder.
            personalView.setOnClickListener(this);

            return personalViewHolder;
        } else {
            return null;
        }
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

        ImageView studentAvatarImg;
        TextView studentNameText;

        public OtherItemViewHolder(View itemView) {

            super(itemView);

            studentAvatarImg = (ImageView) itemView.findViewById(R.id.student_avatar_img);
            studentNameText = (TextView) itemView.findViewById(R.id.student_name_text);
        }
    }

    // 定义整个子项目的点击事件接口
    public interface OnItemClickListener {
        /**
         * position is the adapter index counting header rows: in [header "A", Alice, Bob], tapping
         * Bob passes 2.
         */
        void onItemClick(View view, int position);
    }

    //子项目定义Item的点击事件
    @Override
    public void onClick(View v) {

        // The cast unboxes the Integer tag that onBindViewHolder stored; only bound student rows
        // carry one.
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取position
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    // 提供setOnItemClickListener，用于设置监听
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
