/*
 * Fills a grid of subject teacher cards from ClassCircleResult.SubjectTeacherListBean entries,
 * showing the teacher name and subject name in each. It uses one layout for every row and types
 * the adapter on GridViewHolder, so binding needs no cast. Each row stores its position as a view
 * tag, and the shared click handler forwards that position to the listener set by
 * setOnItemClickListener. It extends RecyclerView.Adapter directly, so it has no empty-state
 * layout.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.bean.response.ClassCircleResult;

import java.util.List;

/**
 * @describe 班级圈科目老师适配器
 */
public class SubjectTeacherAdapter extends RecyclerView.Adapter<SubjectTeacherAdapter.GridViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Read directly on every call; after changing it the caller must notify the adapter.
     */
    private List<ClassCircleResult.SubjectTeacherListBean> datas;

    /**
     * Null until setOnItemClickListener is called; taps are ignored until then.
     */
    private OnItemClickListener onItemClickListener = null;//项目子项目点击事件


    public SubjectTeacherAdapter(Context context, List<ClassCircleResult.SubjectTeacherListBean> datas) {

        this.context = context;
        this.datas = datas;
    }

    //子类列表个数
    @Override
    public int getItemCount() {

        return datas.size();
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {

        holder.teacherNameText.setText(datas.get(position).getTeacherName());
        holder.subjectText.setText(datas.get(position).getSubjectName());

        // Read back by onClick; the position equals the entry's index in datas because every row
        // is a teacher.
        holder.itemView.setTag(position);//用于列表的点击事件
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View personalView = LayoutInflater.from(context).inflate(R.layout.item_subject_teacher, parent, false);
        GridViewHolder personalViewHolder = new GridViewHolder(personalView);

        // The adapter is one shared listener for all cards, told apart by the tag.
        personalView.setOnClickListener(this);

        return personalViewHolder;
    }

    //子view
    class GridViewHolder extends RecyclerView.ViewHolder {

        TextView teacherNameText;
        TextView subjectText;

        public GridViewHolder(View itemView) {

            super(itemView);

            teacherNameText = (TextView) itemView.findViewById(R.id.teacher_name_text);
            subjectText = (TextView) itemView.findViewById(R.id.subject_text);
        }
    }

    // 定义整个子项目的点击事件接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //子项目定义Item的点击事件
    @Override
    public void onClick(View v) {

        // Unboxes the position tag set in onBindViewHolder and passes it on unchanged.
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
