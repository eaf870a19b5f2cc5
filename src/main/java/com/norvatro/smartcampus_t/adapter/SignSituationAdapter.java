/*
 * Shows students in a grid, each cell with a circular picture and the student's name, and reports
 * a tapped cell through OnItemClickListener using the position stored as the cell's tag.
 * updateData replaces the contents of the list the adapter was built with, redraws the grid and
 * then runs the base class's empty-data check.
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
import com.norvatro.smartcampus_t.bean.response.SignSituationResult;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

public class SignSituationAdapter extends BaseAdapter<SignSituationResult> implements View.OnClickListener {

    private Context context;
    private List<SignSituationResult> datas;

    private OnItemClickListener onItemClickListener = null;

    public SignSituationAdapter(Context context, List<SignSituationResult> datas, LinearLayout emptyDataLayout) {
        super(datas, emptyDataLayout);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public List<SignSituationResult> getAllData() {
        // Returns the adapter's own list rather than a copy, so changes a caller makes to it
        // appear after the next refresh.
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        LogUtil.i("onBindViewHolder()");

        // The cast holds because onCreateViewHolder only creates GridViewHolder.
        GridViewHolder viewHolder = (GridViewHolder) holder;

        PictureLoader.circleLoad(context, datas.get(position).getPic(), viewHolder.gridPicImg);
        viewHolder.gridNameText.setText(datas.get(position).getStudentName());

        // onClick casts this tag back to an int position.
        viewHolder.itemView.setTag(position);

    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_sign_student, parent, false);

        GridViewHolder viewHolder = new GridViewHolder(view);

        view.setOnClickListener(this);

        return viewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int pos);
    }

    /**
     * Clears and refills the same list object, so any other holder of that list sees the new
     * contents. If newData is this same list, clear empties it first and nothing is added back; a
     * null newData throws NullPointerException at addAll.
     */
    public void updateData(List<SignSituationResult> newData) {

        datas.clear();
        datas.addAll(newData);

        notifyDataSetChanged();

        // Runs after the list is refilled, so the empty state reflects the new contents.
        checkIsEmptyData();
    }


    class GridViewHolder extends RecyclerView.ViewHolder {

        ImageView gridPicImg;
        TextView gridNameText;

        public GridViewHolder(View itemView) {
            super(itemView);

            gridPicImg = (ImageView) itemView.findViewById(R.id.grid_pic_img);
            gridNameText = (TextView) itemView.findViewById(R.id.grid_name_text);
        }
    }

}
