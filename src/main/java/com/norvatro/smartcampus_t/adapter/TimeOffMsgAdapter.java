/*
 * Lists leave requests as rows showing the student's avatar, name, class, approval state and
 * creation time, taken from TimeOffMsgResult.RecordsBean items. Rows are built in
 * onCreateViewHolder with the adapter as their click listener. onBindViewHolder fills them and
 * tags each row with its position. Clicks go to the OnItemClickListener with that tagged position.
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

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.bean.response.TimeOffMsgResult;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

public class TimeOffMsgAdapter extends BaseAdapter<TimeOffMsgResult.RecordsBean> implements View.OnClickListener {

    private Context context;
    /**
     * This keeps the list given to the constructor, and getItemCount and onBindViewHolder read it
     * directly. Changes the caller makes to that list show up after a notify call.
     */
    private List<TimeOffMsgResult.RecordsBean> datas;
    private OnItemClickListener onItemClickListener = null;

    public TimeOffMsgAdapter(Context context, List<TimeOffMsgResult.RecordsBean> datas, LinearLayout loadMoreLayout) {
        super(datas, loadMoreLayout);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        // Every holder comes from onCreateViewHolder, which only builds ItemViewHolder, so this
        // cast holds for every position.
        ItemViewHolder itemViewHolder = (ItemViewHolder)holder;
        // The avatar is drawn into the image view as a circle through PictureLoader.circleLoad,
        // using this adapter's context.
        PictureLoader.circleLoad(context, datas.get(position).getStudentAvatar(), itemViewHolder.avatarImg);
        itemViewHolder.studentNameText.setText(datas.get(position).getStudentName());
        itemViewHolder.classNameText.setText(datas.get(position).getClassName());
        // Maps approveState to a label and a colour: 1 is checking in bright green, 2 is agreed in
        // the primary colour, and 3 is refused in red. Any other value changes neither, so a
        // recycled row keeps the label and colour of the item it showed before.
        if (datas.get(position).getApproveState() == 1) {
            itemViewHolder.timeOffStateText.setText(context.getResources().getString(R.string.checking));
            itemViewHolder.timeOffStateText.setTextColor(context.getResources().getColor(R.color.brightGreen));
        }else if (datas.get(position).getApproveState() == 2){
            itemViewHolder.timeOffStateText.setText(context.getResources().getString(R.string.agreed));
            itemViewHolder.timeOffStateText.setTextColor(context.getResources().getColor(R.color.primaryColor));
        }else if (datas.get(position).getApproveState() == 3){
            itemViewHolder.timeOffStateText.setText(context.getResources().getString(R.string.refused));
            itemViewHolder.timeOffStateText.setTextColor(context.getResources().getColor(R.color.primaryRed));
        }
        itemViewHolder.timeOffDateText.setText(datas.get(position).getCreateTime());

        // onClick reads this tag back, so it must be set on each bind; otherwise a recycled row
        // would report an older position.
        holder.itemView.setTag(position);

    }

    @Override
    public void onClick(View v) {
        // Until a listener has been set, taps on rows do nothing.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (int)v.getTag());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = null;
        ItemViewHolder itemViewHolder = null;

        // The view type argument is ignored, so every position, including the last one, gets the
        // same row layout.
        view = LayoutInflater.from(context).inflate(R.layout.item_time_off_msg, viewGroup, false);
        itemViewHolder = new ItemViewHolder(view);
        view.setOnClickListener(this);
        return itemViewHolder;
    }



    class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarImg;
        TextView studentNameText;
        TextView classNameText;
        TextView timeOffStateText;
        TextView timeOffDateText;



        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            avatarImg = itemView.findViewById(R.id.avatar_img);
            studentNameText = itemView.findViewById(R.id.student_name_text);
            classNameText = itemView.findViewById(R.id.class_name_text);
            timeOffStateText = itemView.findViewById(R.id.time_off_state_text);
            timeOffDateText = itemView.findViewById(R.id.time_off_date_text);

        }


    }


    public interface OnItemClickListener {

        void onItemClick(View itemView, int position);
    }



    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
