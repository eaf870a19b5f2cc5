/*
 * Shows template titles in a RecyclerView, where one integer flag fixed at construction decides
 * which TeacherNoticeTemplateResult bean type every list element is cast to. onCreateViewHolder
 * inflates a row and registers the adapter itself as that row's click listener. onBindViewHolder
 * writes the title and stores the row position as the view tag. onClick reads that tag back and
 * tells the registered OnItemClickListener which position was tapped.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.bean.response.TeacherNoticeTemplateResult;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

/**
 * 老师通知模板适配器
 * 要传入一个索引值，告知是初始模板还是每日提醒等
 *
 * @param <T> ItemBean类型
 */
public class TeacherNoticeTemplateAdapter<T> extends RecyclerView.Adapter<TeacherNoticeTemplateAdapter.GridViewHolder> implements View.OnClickListener {

    private Context context;
    private List<T> datas;
    private OnItemClickListener onItemClickListener = null;
    /**
     * Picks the element type: 1 recommended, 2 daily reminder, 3 safety, 4 holiday, 5 activity
     * notice. The list passed in must hold elements of that type, or the cast in onBindViewHolder
     * throws ClassCastException.
     */
    private int flag;

    public TeacherNoticeTemplateAdapter(Context context, List<T> datas, int flag) {
        this.context = context;
        this.datas = datas;
        this.flag = flag;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        // The cases differ only in the cast, and each reads getTemplateTitle. A flag outside 1 to
        // 5 sets no text, so the row keeps whatever its recycled holder showed before.
        switch (flag) {
            case 1:
                TeacherNoticeTemplateResult.RecommendTemplateBean recommendTemplate = (TeacherNoticeTemplateResult.RecommendTemplateBean)datas.get(position);
                holder.templateNameText.setText(recommendTemplate.getTemplateTitle());

                break;
            case 2:

                TeacherNoticeTemplateResult.DailyRemindBean dailyRemind = (TeacherNoticeTemplateResult.DailyRemindBean)datas.get(position);
                holder.templateNameText.setText(dailyRemind.getTemplateTitle());
                break;
            case 3:

                TeacherNoticeTemplateResult.SafeEnjoinBean safeEnjoin = (TeacherNoticeTemplateResult.SafeEnjoinBean)datas.get(position);
                holder.templateNameText.setText(safeEnjoin.getTemplateTitle());
                break;
            case 4:

                TeacherNoticeTemplateResult.HolidayEnjoinBean holidayEnjoin = (TeacherNoticeTemplateResult.HolidayEnjoinBean)datas.get(position);
                holder.templateNameText.setText(holidayEnjoin.getTemplateTitle());
                break;
            case 5:
                TeacherNoticeTemplateResult.ActivityNoticeBean activityNotice = (TeacherNoticeTemplateResult.ActivityNoticeBean)datas.get(position);
                holder.templateNameText.setText(activityNotice.getTemplateTitle());
                break;
        }

        // This is the position at bind time, and onClick unboxes it with an int cast. A row
        // therefore has to be bound before a click on it can be handled.
        holder.itemView.setTag(position);

    }

    @Override
    public void onClick(View v) {

        if (onItemClickListener != null) {
            // Until setOnItemClickListener has been given a non-null listener, clicks are silently
            // ignored.
            onItemClickListener.onItemClick(v, (int)v.getTag());
        }

    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_teacher_notice_template, parent, false);
        GridViewHolder gridViewHolder = new GridViewHolder(view);
        // One adapter instance is the click listener for every row, and rows are told apart only
        // by their tag.
        view.setOnClickListener(this);
        return gridViewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(View itemView, int position);
    }



    static class GridViewHolder extends RecyclerView.ViewHolder {

        TextView templateNameText;

        public GridViewHolder(View itemView) {
            super(itemView);

            templateNameText = itemView.findViewById(R.id.template_name_text);
        }
    }

}
