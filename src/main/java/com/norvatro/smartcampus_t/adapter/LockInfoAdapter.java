/*
 * Lists students with an avatar, a name and a lock icon. Each LockInfoResult carries a selected
 * flag and a lock state ifLockInfo of 0 or 1. updateItemData flips one row and
 * updateAllDataSelectState sets every row, then the whole list is redrawn. onBindViewHolder turns
 * the selected flag into a grey or white background and ifLockInfo into the lock icon's selected
 * state. The list is shared with BaseAdapter, and click listeners get the row position from the
 * view tag.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.bean.response.LockInfoResult;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

public class LockInfoAdapter extends BaseAdapter<LockInfoResult> implements View.OnClickListener {

    private Context context;
    private List<LockInfoResult> datas;                    //item list数据

    private OnItemClickListener onItemClickListener = null;

    public LockInfoAdapter(Context context, List<LockInfoResult> datas, LinearLayout emptyDataNoticeLayout) {
        super(datas, emptyDataNoticeLayout);
        this.context = context;
        this.datas = datas;
    }

    /**
     * Reads the row's selected flag; position must lie inside the list.
     */
    public boolean isItemSelected(int position) {
        return datas.get(position).isSelected();
    }

    /**
     * The list is cleared and refilled rather than replaced, so the same object given to the
     * constructor and to super holds the new data. An empty requestDatas empties it.
     * checkIsEmptyData runs only after the list has changed.
     */
    public void addAllData(List<LockInfoResult> requestDatas) {
        datas.clear();
        datas.addAll(requestDatas);
        notifyDataSetChanged();
        checkIsEmptyData();
    }

    /**
     * selectState 1 selects every row and 0 deselects every row; both also set ifLockInfo to
     * targetLockFlag. Any other value changes nothing but still redraws.
     */
    public void updateAllDataSelectState(int selectState, int targetLockFlag) {
        if (selectState == 1) {                        //都全部选中
            for (LockInfoResult lockInfoResult : datas) {
                lockInfoResult.setSelected(true);
                lockInfoResult.setIfLockInfo(targetLockFlag);
            }
        } else if (selectState == 0) {                 //0：都全部取消选中
            for (LockInfoResult lockInfoResult : datas) {
                lockInfoResult.setSelected(false);
                lockInfoResult.setIfLockInfo(targetLockFlag);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 切换item的选中状态，并将锁定状态(ifLockInfo)在0和1之间互换
     *
     * @param position
     */
    public void updateItemData(int position) {
        // Both branches flip ifLockInfo the same way, so one call toggles both flags. For example,
        // unselected with lock 0 becomes selected with lock 1, and a second call restores both. A
        // lock value other than 0 or 1 is left as it is.
        if (datas.get(position).isSelected()) {                  //选中模式
            datas.get(position).setSelected(false);
            int ifLockInfo = datas.get(position).getIfLockInfo();
            if (ifLockInfo == 0) {
                datas.get(position).setIfLockInfo(1);   //设置为状态1
            } else if (ifLockInfo == 1) {
                datas.get(position).setIfLockInfo(0);   //设置为状态0
            }
        } else {                                                 //非选中模式
            datas.get(position).setSelected(true);
            int ifLockInfo = datas.get(position).getIfLockInfo();
            if (ifLockInfo == 0) {
                datas.get(position).setIfLockInfo(1);   //设置为状态1
            } else if (ifLockInfo == 1) {
                datas.get(position).setIfLockInfo(0);   //设置为状态0
            }
        }
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarImg;                       //头像
        TextView usernameText;                     //名字
        ImageView lockFlagImg;                     //锁标记：IfLockInfo = 1 时为选中状态
        RelativeLayout itemLayout;                   //item背景layout

        public ItemViewHolder(View itemView) {
            super(itemView);
            avatarImg = (ImageView) itemView.findViewById(R.id.avatar_img);
            usernameText = (TextView) itemView.findViewById(R.id.username_text);
            lockFlagImg = (ImageView) itemView.findViewById(R.id.lock_flag_img);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.item_lock_info, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(mView);
        mView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder(): " + datas.get(position));
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        PictureLoader.circleLoad(context, datas.get(position).getStudentAvatar(), itemViewHolder.avatarImg);
        itemViewHolder.usernameText.setText(datas.get(position).getStudentName());
        int ifLockInfo = datas.get(position).getIfLockInfo();
        if (ifLockInfo == 0) {
            itemViewHolder.lockFlagImg.setSelected(false);
        } else if (ifLockInfo == 1) {
            itemViewHolder.lockFlagImg.setSelected(true);
        }
        // The background is set on every bind, in both cases, so a recycled view does not keep the
        // colour of the row it showed before.
        if (datas.get(position).isSelected()) {
            itemViewHolder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.grey));
        } else {
            itemViewHolder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // Position tag, read back in onClick and passed to the listener.
        itemViewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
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
