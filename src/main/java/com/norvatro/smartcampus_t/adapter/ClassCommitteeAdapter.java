/*
 * Shows class committee members in a RecyclerView, one row per entry with the member's name and
 * position title. Each row's root view gets the adapter as its click listener when the holder is
 * created, and its list index as a tag when it is bound. That lets onClick report which entry was
 * tapped to the optional OnItemClickListener.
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

public class ClassCommitteeAdapter extends RecyclerView.Adapter<ClassCommitteeAdapter.GridViewHolder>
        implements View.OnClickListener {
    private Context context;
    private List<ClassCircleResult.ClassCommitteeListBean> datas;
    /**
     * Null until setOnItemClickListener is called; taps made before then are ignored by onClick.
     */
    private OnItemClickListener onItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ClassCommitteeAdapter(Context context, List<ClassCircleResult.ClassCommitteeListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_class_committee, viewGroup, false);
        GridViewHolder viewHolder = new GridViewHolder(view);

        // One shared listener per row view. The position is read from the tag at click time rather
        // than captured here, because a holder is reused for different positions.
        view.setOnClickListener(this);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(GridViewHolder gridViewHolder, int i) {
        gridViewHolder.studentNameText.setText(datas.get(i).getClassCommitteeName());
        gridViewHolder.classPositionText.setText(datas.get(i).getPositionName());

        // Refreshed on every bind so that a recycled view reports its current index; onClick
        // unboxes this Integer back to an int.
        gridViewHolder.itemView.setTag(i);
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        TextView studentNameText, classPositionText;

        public GridViewHolder(View itemView) {
            super(itemView);

            studentNameText = itemView.findViewById(R.id.student_name_text);
            classPositionText = itemView.findViewById(R.id.class_position_text);
        }
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (int)v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
