/*
 * Shows chat groups from the JPush IM SDK. Each row has an avatar, the group name and a creation
 * time read from the group description, which is expected to be JSON. When the description is not
 * JSON, it is treated as a bare class id and sent back through updateDescription as JSON with the
 * current time; the row is then filled from the callback once the update succeeds. Clicks on a row
 * reach OnItemClickListener through the adapter's onClick and the position stored in the row's
 * tag.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.bean.common.GroupInfoBean;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

public class GroupListAdapter extends BaseAdapter<GroupInfo> implements View.OnClickListener{

    private Context context;
    /**
     * The same list handed to the BaseAdapter constructor; onBindViewHolder and the update
     * callback both index into it.
     */
    private List<GroupInfo> datas;

    private OnItemClickListener onItemClickListener = null;

    public GroupListAdapter(Context context, List<GroupInfo> datas, LinearLayout emptyLayoutLayout) {
        super(datas, emptyLayoutLayout);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        LogUtil.i("datas.size(): " + datas.size());
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder myHolder, final int position) {
        LogUtil.i("onBindViewHolder()");

        final ItemViewHolder holder = (ItemViewHolder) myHolder;

        // A null or empty avatar falls back to the bundled group-chat drawable instead of loading
        // through PictureLoader.
        if(datas.get(position).getAvatar() == null || datas.get(position).getAvatar().isEmpty()){
            holder.pictureImg.setImageResource(R.drawable.img_group_chat_avatar);
        }else {
            PictureLoader.circleLoad(context, datas.get(position).getAvatar(), holder.pictureImg);
        }

        holder.itemNameText.setText(datas.get(position).getGroupName());

        String groupDescription = datas.get(position).getGroupDescription();
        LogUtil.i("groupDescription: " + groupDescription);

        // Cleared first so that a recycled holder never keeps the previous group's time when this
        // group's description gives none.
        holder.createTimeText.setText("");
        try{
            // A description such as {"classId": "c01","createTime": "1000"} parses, and its
            // millisecond string becomes the date text. A bare value such as c01 is not a JSON
            // object, so Gson throws JsonSyntaxException and the catch branch runs.
            GroupInfoBean groupInfoBean = new Gson().fromJson(groupDescription, GroupInfoBean.class);
            LogUtil.i("groupInfoBean: " + groupInfoBean);
            if(groupInfoBean != null){
                long millis = Long.parseLong(groupInfoBean.getCreateTime());
                holder.createTimeText.setText(DateUtil.millisToDateString(millis, 3));
            }
        }catch (JsonSyntaxException e){
            // Legacy description is a plain class id: rewrite it as JSON with a creation time
            final GroupInfo groupInfo = datas.get(position);
            // For description c01 the new value is {"classId": "c01","createTime": "<current
            // millis>"}. Once the stored description has this JSON form, later binds take the
            // parse branch; until the callback fires, the time stays blank.
            groupInfo.updateDescription("{\"classId\": \"" + groupDescription + "\",\"createTime\": \"" + System.currentTimeMillis() + "\"}", new BasicCallback() {
                // A response code of 0 means the description update succeeded. The new value is
                // then read back from the same GroupInfo and written into the holder captured at
                // bind time if it still shows this group. Other codes leave the time unset.
                @Override
                public void gotResult(int responseCode, String responseMessage) {
                    if(responseCode == 0){
                        int current = holder.getAdapterPosition();
                        // The callback runs after bind has returned, so by then the captured
                        // holder may be detached (NO_POSITION), may sit past the end of a shrunken
                        // list, or may show another group. The identity check on the GroupInfo
                        // covers the last case.
                        if(current == RecyclerView.NO_POSITION || current >= datas.size() || datas.get(current) != groupInfo){
                            return;
                        }
                        GroupInfoBean groupInfoBean = new Gson().fromJson(groupInfo.getGroupDescription(), GroupInfoBean.class);
                        LogUtil.i("groupInfoBean: " + groupInfoBean);
                        if(groupInfoBean != null){
                            long millis = Long.parseLong(groupInfoBean.getCreateTime());
                            holder.createTimeText.setText(DateUtil.millisToDateString(millis, 3));
                        }
                    }
                }
            });
        }

        // Position tag read back by onClick; row views get the adapter as their listener in
        // onCreateViewHolder.
        myHolder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        if(onItemClickListener != null){
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_group, viewGroup, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        view.setOnClickListener(this);
        return itemViewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        ImageView pictureImg;
        TextView itemNameText;
        TextView createTimeText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            pictureImg = itemView.findViewById(R.id.picture_img);
            itemNameText = itemView.findViewById(R.id.item_name_text);
            createTimeText = itemView.findViewById(R.id.create_time_text);
        }
    }

}
