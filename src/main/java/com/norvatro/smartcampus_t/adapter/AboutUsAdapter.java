/*
 * Shows a grid of about-page entries, each with an image resource and a name taken from an
 * AboutUsBean. The adapter itself is the click listener of every item view. onBindViewHolder
 * stores the row position as the view tag, and onClick reads it back and forwards the view and
 * position to the listener set through setOnItemClickListener.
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
import com.norvatro.smartcampus_t.bean.adapter.AboutUsBean;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

/**
 * 关于我们recyclerView网格布局的Adapter
 */
public class AboutUsAdapter extends RecyclerView.Adapter<AboutUsAdapter.GridViewHolder> implements View.OnClickListener {

    private Context context;
    private List<AboutUsBean> datas;
    /**
     * Stays null until setOnItemClickListener is called; until then, taps on items are ignored.
     */
    private OnItemClickListener onItemClickListener = null;

    class GridViewHolder extends RecyclerView.ViewHolder {

        ImageView gridPicImg;
        TextView gridNameText;

        public GridViewHolder(View itemView) {
            super(itemView);
            gridPicImg = itemView.findViewById(R.id.grid_pic_img);
            gridNameText = itemView.findViewById(R.id.grid_name_text);
        }
    }

    public AboutUsAdapter(Context context, List<AboutUsBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_about_us_grid, parent, false);
        GridViewHolder gridViewHolder = new GridViewHolder(itemView);
        // One shared listener serves all rows, so the tapped row is identified later by its tag
        // rather than by this holder.
        itemView.setOnClickListener(this);
        return gridViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        holder.gridPicImg.setImageResource(datas.get(position).getImgResId());
        holder.gridNameText.setText(datas.get(position).getItemName());
        // Written on every bind because a recycled view may still carry the tag of an earlier
        // position; onClick casts it back to int.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取数据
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
