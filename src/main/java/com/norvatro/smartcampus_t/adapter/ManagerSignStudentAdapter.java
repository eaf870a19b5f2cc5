/*
 * Lists signed-in students grouped under sort letters, mixing header rows and student rows in one
 * list. getItemViewType takes each bean's type, onCreateViewHolder inflates a header or a student
 * layout for it, and onBindViewHolder fills the holder according to its class. Only student rows
 * get the click listener and a position tag, so header rows are not clickable. The list is shared
 * with BaseAdapter through the constructor.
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
import com.norvatro.smartcampus_t.bean.adapter.SignStudentAllBean;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

public class ManagerSignStudentAdapter extends BaseAdapter<SignStudentAllBean> implements View.OnClickListener {

    private Context context;
    private List<SignStudentAllBean> datas;              //item 集合数据

    private OnItemClickListener onItemClickListener = null;

    public ManagerSignStudentAdapter(Context context, List<SignStudentAllBean> datas, LinearLayout emptyDataNoticeLayout) {
        super(datas, emptyDataNoticeLayout);
        this.context = context;
        this.datas = datas;
    }

    /**
     * These match the values returned by SignStudentAllBean.getType and used as view types in
     * getItemViewType.
     */
    private static final int TYPE_SORT = 0;
    private static final int TYPE_OTHER = 1;

    @Override
    public int getItemViewType(int position) {
        // The view type is whatever the bean stores, so onCreateViewHolder builds a holder only
        // for beans whose type is TYPE_SORT or TYPE_OTHER.
        return datas.get(position).getType();
    }

    //排位字母
    class SortViewHolder extends RecyclerView.ViewHolder {

        TextView sortText;

        public SortViewHolder(View itemView) {
            super(itemView);
            sortText = (TextView) itemView.findViewById(R.id.sort_text);
        }

    }

    //签到学生
    class OtherItemViewHolder extends RecyclerView.ViewHolder {

        ImageView studentAvatarImg;
        TextView studentNameText;
        TextView studentClassText;

        public OtherItemViewHolder(View itemView) {
            super(itemView);
            studentAvatarImg = (ImageView) itemView.findViewById(R.id.student_avatar_img);
            studentNameText = (TextView) itemView.findViewById(R.id.student_name_text);
            studentClassText = (TextView) itemView.findViewById(R.id.student_class_text);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView;
        RecyclerView.ViewHolder viewHolder;
        // Header rows get no click listener, so onClick only ever sees student rows, and only
        // those rows are tagged.
        if (viewType == TYPE_SORT) {
            mView = LayoutInflater.from(context).inflate(R.layout.item_contact_sort, parent, false);
            viewHolder = new SortViewHolder(mView);
        } else if (viewType == TYPE_OTHER) {
            mView = LayoutInflater.from(context).inflate(R.layout.item_manager_sign_student, parent, false);
            viewHolder = new OtherItemViewHolder(mView);
            mView.setOnClickListener(this);
        } else {
            viewHolder = null;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        if (holder instanceof SortViewHolder) {
            SortViewHolder sortViewHolder = (SortViewHolder) holder;
            sortViewHolder.sortText.setText(datas.get(position).getSort());
        } else if (holder instanceof OtherItemViewHolder) {
            OtherItemViewHolder otherItemViewHolder = (OtherItemViewHolder) holder;
            PictureLoader.circleLoad(context, datas.get(position).getFacialPicture(), otherItemViewHolder.studentAvatarImg);
            otherItemViewHolder.studentNameText.setText(datas.get(position).getStudentName());
            otherItemViewHolder.studentClassText.setText(datas.get(position).getClassName());
            // The tag is the index in the full list, headers included. In [A, Alice, Amy, B, Ben],
            // a click on Ben reports 4.
            otherItemViewHolder.itemView.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // Unboxes the tag set in onBindViewHolder; with no listener set, the click is ignored.
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
