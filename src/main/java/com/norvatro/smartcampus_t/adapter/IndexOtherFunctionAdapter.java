/*
 * Shows the home page's other application modules as grid cells with an icon and a name, reading
 * the list passed to the constructor by reference. Each cell's tag is its module id, and a click
 * hands that id to the listener. getPointIdData maps such an id back to its bean.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.bean.response.HomePageResult;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

public class IndexOtherFunctionAdapter extends RecyclerView.Adapter<IndexOtherFunctionAdapter.GridViewHolder> implements View.OnClickListener {

    private Context context;
    private List<HomePageResult.OtherApplicationBean> datas;

    private OnItemClickListener onItemClickListener = null;

    public IndexOtherFunctionAdapter(Context context, List<HomePageResult.OtherApplicationBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Linear scan that returns the first bean whose module id equals pointId. It returns null when
     * none matches or the list is empty.
     */
    public HomePageResult.OtherApplicationBean getPointIdData(int pointId){
        for (HomePageResult.OtherApplicationBean otherApplicationBean : datas){
            if (otherApplicationBean.getAppModuleId() == pointId){
                return otherApplicationBean;
            }
        }
        return null;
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

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.item_index_other_function, parent, false);
        GridViewHolder viewHolder = new GridViewHolder(mView);
        mView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        PictureLoader.simpleLoad(context, datas.get(position).getModuleIcon(), holder.gridPicImg);
        holder.gridNameText.setText(datas.get(position).getModuleName());
        // The tag is the module id, so onClick reports the id rather than the adapter position.
        holder.itemView.setTag(datas.get(position).getAppModuleId());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // A click with no listener set does nothing.
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
