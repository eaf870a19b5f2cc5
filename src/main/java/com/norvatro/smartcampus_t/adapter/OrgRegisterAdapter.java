/*
 * Binds each face-registration record to a RecyclerView row: round face photo, real name, phone
 * number, an upload-or-update label chosen by whether a face image exists, and the import time
 * formatted by DateUtil. The caller's list is shared with BaseAdapter, and each bound row carries
 * its position as a tag. The adapter itself handles every row click and forwards that position to
 * the optional OnItemClickListener.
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
import com.norvatro.smartcampus_t.bean.response.OrgRegisterResult;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

public class OrgRegisterAdapter extends BaseAdapter<OrgRegisterResult.OrgRegisterListBean> implements View.OnClickListener {
    
    private Context context = null;
    private List<OrgRegisterResult.OrgRegisterListBean> datas = null;
    
    private OnItemClickListener onItemClickListener = null;
    
    public OrgRegisterAdapter(Context context, List<OrgRegisterResult.OrgRegisterListBean> datas, LinearLayout noDataLayout) {
        
        super(datas, noDataLayout);
        
        this.context = context;
        this.datas = datas;
    }
    
    @Override
    public int getItemCount() {
        // Counts the shared list directly, so the caller must notify the adapter after changing
        // it.
        return datas.size();
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        
        LogUtil.i("onBindViewHolder()");
        
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        
        PictureLoader.circleLoad(context, datas.get(position).getFace_image(), viewHolder.registerFaceImg);
        viewHolder.registerNameText.setText(datas.get(position).getReal_name());
        viewHolder.registerPhoneText.setText(datas.get(position).getPhone_num());
        // A null or empty face image path picks the upload label; any other value, even one whose
        // image fails to load, picks the update label.
        if (datas.get(position).getFace_image() == null || datas.get(position).getFace_image().isEmpty()) {
            viewHolder.updateFaceText.setText(context.getResources().getString(R.string.upload_face));
        } else {
            viewHolder.updateFaceText.setText(context.getResources().getString(R.string.update_face));
        }
        // The import time goes to DateUtil together with its format selector 3.
        viewHolder.updateTimeText.setText(DateUtil.millisToDateString(datas.get(position).getImport_time(), 3));
    
        // Read back by onClick, which casts it to int; rows are tagged on every bind so recycled
        // views report their current position.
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
    
        View view = LayoutInflater.from(context).inflate(R.layout.item_org_register, parent, false);
    
        ItemViewHolder holder = new ItemViewHolder(view);
    
        // Every row shares this one listener; the tag, not the view, identifies which record was
        // tapped.
        view.setOnClickListener(this);
    
        return holder;
    }
    
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    
    public interface OnItemClickListener {
        
        void onItemClick(View v, int position);
    }
    
    class ItemViewHolder extends RecyclerView.ViewHolder {
        
        ImageView registerFaceImg;
        
        TextView registerNameText;
        
        TextView registerPhoneText;
        
        TextView updateFaceText;
        
        TextView updateTimeText;
        
        public ItemViewHolder(View itemView) {
            
            super(itemView);
            
            registerFaceImg = itemView.findViewById(R.id.register_face_img);
            registerNameText = itemView.findViewById(R.id.register_name_text);
            registerPhoneText = itemView.findViewById(R.id.register_phone_text);
            updateFaceText = itemView.findViewById(R.id.update_face_text);
            updateTimeText = itemView.findViewById(R.id.update_time_text);
        }
    }
}
