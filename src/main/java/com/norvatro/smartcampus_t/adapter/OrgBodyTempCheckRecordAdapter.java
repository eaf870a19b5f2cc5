/*
 * Binds each body-temperature check record to a RecyclerView row showing a round face photo, the
 * name, the temperature rounded to one decimal with a degree sign, a normal/abnormal badge and the
 * check time. The list and the empty-state layout go to BaseAdapter, and the same list reference
 * is kept here, so getItemCount and binding read the list object the caller owns. Each bound row
 * stores its position as a tag. The adapter is registered as every row's click listener and passes
 * that position on to the optional OnItemClickListener.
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
import com.norvatro.smartcampus_t.bean.response.OrgBodyTempCheckRecordResult;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.math.BigDecimal;
import java.util.List;

public class OrgBodyTempCheckRecordAdapter extends BaseAdapter<OrgBodyTempCheckRecordResult.ListBean> implements View.OnClickListener {
    
    private Context context = null;
    /**
     * Same list instance that is handed to the superclass; this field keeps the reference, not a
     * copy, so the caller's edits show after a notify call.
     */
    private List<OrgBodyTempCheckRecordResult.ListBean> datas = null;
    
    private OnItemClickListener onItemClickListener = null;
    
    public OrgBodyTempCheckRecordAdapter(Context context, List<OrgBodyTempCheckRecordResult.ListBean> datas, LinearLayout noDataLayout) {
        
        super(datas, noDataLayout);
        
        this.context = context;
        this.datas = datas;
    }
    
    @Override
    public int getItemCount() {
        return datas.size();
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        
        LogUtil.i("onBindViewHolder()");
        
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        
        PictureLoader.circleLoad(context, datas.get(position).getFaceImage(), viewHolder.registerFaceImg);
        viewHolder.registerNameText.setText(datas.get(position).getRealName());
        // The temperature is turned into a double, rounded half-up to one decimal through
        // BigDecimal, then printed as a double, so 37.04 shows as "37.0℃" and 36.66 as "36.7℃".
        viewHolder.bodyTempText.setText(new BigDecimal(Double.valueOf(datas.get(position).getTempData()))
                .setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "℃");
        // Only states 1 and 2 set the badge. Any other state clears the text and background,
        // so a reused row does not keep the badge it showed before.
        if (datas.get(position).getTempState() == 1) {
            viewHolder.bodyTempStateText.setBackgroundResource(R.drawable.shape_round_corner_25dp_solid_green);
            viewHolder.bodyTempStateText.setText(context.getResources().getString(R.string.normal));
        } else if (datas.get(position).getTempState() == 2) {
            viewHolder.bodyTempStateText.setBackgroundResource(R.drawable.shape_round_corner_25dp_solid_red);
            viewHolder.bodyTempStateText.setText(context.getResources().getString(R.string.abnormal));
        } else {
            viewHolder.bodyTempStateText.setBackground(null);
            viewHolder.bodyTempStateText.setText("");
        }
        viewHolder.checkTimeText.setText(datas.get(position).getIoTime());
        
        // onClick casts this tag back to int; it is set on every bind so a recycled row reports
        // its current position.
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
        
        View view = LayoutInflater.from(context).inflate(R.layout.item_org_body_temp_check_record, parent, false);
        
        ItemViewHolder holder = new ItemViewHolder(view);
        
        // One listener, this adapter, serves every row; rows are told apart only by the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        
        return holder;
    }
    
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // A null listener is allowed; onClick then ignores taps.
        this.onItemClickListener = onItemClickListener;
    }
    
    public interface OnItemClickListener {
        
        void onItemClick(View view, int position);
    }
    
    /**
     * Looks up the five row views once, when the row is inflated, so binding does not search the
     * layout again.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        
        ImageView registerFaceImg;
        
        TextView registerNameText;
        
        TextView bodyTempText;
        
        TextView bodyTempStateText;
        
        TextView checkTimeText;
        
        public ItemViewHolder(View itemView) {
            
            super(itemView);
            
            registerFaceImg = itemView.findViewById(R.id.register_face_img);
            registerNameText = itemView.findViewById(R.id.register_name_text);
            bodyTempText = itemView.findViewById(R.id.body_temp_text);
            bodyTempStateText = itemView.findViewById(R.id.body_temp_state_text);
            checkTimeText = itemView.findViewById(R.id.check_time_text);
        }
    }
}
