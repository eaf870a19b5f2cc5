/*
 * Shows guide videos in a RecyclerView, with each cell holding a cover image, a duration, a title
 * and a size from a GuideResourceResult. Cells are inflated in onCreateViewHolder with the adapter
 * registered as their click listener. onBindViewHolder loads the cover through
 * PictureLoader.simpleLoad, fills the texts and tags the cell with its position. onClick hands
 * that position to the OnItemClickListener.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.bean.response.GuideResourceResult;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

public class VideoGuideAdapter extends RecyclerView.Adapter<VideoGuideAdapter.GridViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * This list is read directly: its size is the number of cells, and an empty list shows none.
     */
    private List<GuideResourceResult> datas;
    private OnItemClickListener onItemClickListener = null;

    public VideoGuideAdapter(Context context, List<GuideResourceResult> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VideoGuideAdapter.GridViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        // The cover is loaded into videoImg by PictureLoader.simpleLoad, using this adapter's
        // context.
        PictureLoader.simpleLoad(context, datas.get(position).getResourceCover(), holder.videoImg);
        holder.videoDurationText.setText(datas.get(position).getResourceDuration());
        holder.videoTitleText.setText(datas.get(position).getResourceTitle());
        holder.videoSizeText.setText(datas.get(position).getResourceSize());


        // Storing the position as the tag lets the single shared click handler work out which cell
        // was tapped.
        holder.itemView.setTag(position);

    }

    @Override
    public void onClick(View v) {

        if (onItemClickListener != null) {
            // The tag is unboxed to an int, so only views bound by onBindViewHolder can be clicked
            // safely. With no listener set, nothing happens.
            onItemClickListener.onItemClick(v, (int)v.getTag());
        }

    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_guide_grid, parent, false);
        GridViewHolder gridViewHolder = new GridViewHolder(view);
        // The adapter itself is the listener for every cell, so one onClick serves them all.
        view.setOnClickListener(this);
        return gridViewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(View itemView, int position);
    }



    class GridViewHolder extends RecyclerView.ViewHolder {

        ImageView videoImg;
        TextView videoDurationText;
        TextView videoTitleText;
        TextView videoSizeText;

        public GridViewHolder(View itemView) {
            super(itemView);
            videoImg = itemView.findViewById(R.id.video_img);
            videoDurationText = itemView.findViewById(R.id.video_duration_text);
            videoTitleText = itemView.findViewById(R.id.video_title_text);
            videoSizeText = itemView.findViewById(R.id.video_size_text);

        }
    }

}
