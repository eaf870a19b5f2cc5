/*
 * Shows the home page's base application modules as grid cells with an icon, a name and an
 * unread-count badge. The list is held by reference, so changes the caller makes show only after a
 * notify call. For module ids 1 and 2, the bound badge TextView is handed to the application-wide
 * unread view bean and refreshed from counts kept in IntelliApplication. Each cell's tag is its
 * module id, and that id, not a position, is what the click listener receives.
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
import com.norvatro.smartcampus_t.base.IntelliApplication;
import com.norvatro.smartcampus_t.bean.response.HomePageResult;
import com.norvatro.smartcampus_t.glide.PictureLoader;

import java.util.List;

public class IndexBaseFunctionAdapter extends RecyclerView.Adapter<IndexBaseFunctionAdapter.GridViewHolder> implements View.OnClickListener {

    private Context context;
    private List<HomePageResult.BaseApplicationBean> datas;

    private OnItemClickListener onItemClickListener = null;

    public IndexBaseFunctionAdapter(Context context, List<HomePageResult.BaseApplicationBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    class GridViewHolder extends RecyclerView.ViewHolder {

        ImageView gridPicImg;
        TextView gridNameText;
        TextView unreadMsgAmountText;

        public GridViewHolder(View itemView) {
            super(itemView);
            gridPicImg = (ImageView) itemView.findViewById(R.id.grid_pic_img);
            gridNameText = (TextView) itemView.findViewById(R.id.grid_name_text);
            unreadMsgAmountText = (TextView) itemView.findViewById(R.id.unread_msg_amount_text);
        }

    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.item_index_base_function, parent, false);
        GridViewHolder viewHolder = new GridViewHolder(mView);
        mView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        PictureLoader.simpleLoad(context, datas.get(position).getModuleIcon(), holder.gridPicImg);
        holder.gridNameText.setText(datas.get(position).getModuleName());
        //根据模块id设置未读消息数量
        switch (datas.get(position).getAppModuleId()) {
            case 1:                                                             //老师通知
                IntelliApplication.getInstance().getUnreadMsgViewBean().setTeacherNoticeUnreadView(holder.unreadMsgAmountText);
                IntelliApplication.updateUnreadMsgView(IntelliApplication.getInstance().getUnreadMsgViewBean().getTeacherNoticeUnreadView(), IntelliApplication.teacherNoticeUnreadAmount);
                break;
            case 2:                                                             //学校公告
                IntelliApplication.getInstance().getUnreadMsgViewBean().setSchoolNoticeUnreadView(holder.unreadMsgAmountText);
                IntelliApplication.updateUnreadMsgView(IntelliApplication.getInstance().getUnreadMsgViewBean().getSchoolNoticeUnreadView(), IntelliApplication.schoolNoticeUnreadAmount);
                break;
            default:
                // Modules without a count hide the badge but keep its space in the layout.
                holder.unreadMsgAmountText.setVisibility(View.INVISIBLE);
        }
        // onClick unboxes this module id and passes it to the listener as its position argument.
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
