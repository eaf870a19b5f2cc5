/*
 * Lists class schedule periods. Each row shows the period number, an optional subject in
 * parentheses, the start and end times and the class name. The constructor passes the same list to
 * super and also keeps it. As a result, addAllData grows the list both classes see, then calls the
 * inherited checkIsEmptyData.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.bean.response.ClassScheduleTimeResult;

import java.util.List;

public class ClassScheduleAdapter extends BaseAdapter<ClassScheduleTimeResult>{
    private Context context;
    /**
     * The same list object passed to the base constructor; getItemCount and binding read it
     * directly.
     */
    private List<ClassScheduleTimeResult> datas;

    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        TextView classNumberText, subjectText, startTimeText, endTimeText, classText;

        public OtherItemViewHolder(View itemView) {
            super(itemView);

            classNumberText = itemView.findViewById(R.id.class_number_text);
            subjectText = itemView.findViewById(R.id.subject_text);
            startTimeText = itemView.findViewById(R.id.start_time_text);
            endTimeText = itemView.findViewById(R.id.end_time_text);
            classText = itemView.findViewById(R.id.class_text);
        }
    }

    public ClassScheduleAdapter(Context context, List<ClassScheduleTimeResult> datas, LinearLayout dataView) {
        super(datas, dataView);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Rows are not clickable; no listener is attached to them.
        View view = LayoutInflater.from(context).inflate(R.layout.item_class_schedule, viewGroup, false);
        OtherItemViewHolder viewHolder = new OtherItemViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final OtherItemViewHolder otherItemViewHolder = (OtherItemViewHolder) viewHolder;

        otherItemViewHolder.classNumberText.setText(String.valueOf(datas.get(i).getOrderNumber()));
        String subjectStr;
        // Full-width parentheses wrap a non-empty subject, so "Math" becomes "（Math）". A null or
        // empty name gives an empty string, so a recycled row drops its old subject.
        if (datas.get(i).getSubjectName() != null && !datas.get(i).getSubjectName().isEmpty()) {
            subjectStr = "（" + datas.get(i).getSubjectName() + "）";
        } else {
            subjectStr = "";
        }
        otherItemViewHolder.subjectText.setText(subjectStr);
        otherItemViewHolder.startTimeText.setText(datas.get(i).getStartTime());
        otherItemViewHolder.endTimeText.setText(datas.get(i).getEndTime());
        otherItemViewHolder.classText.setText(datas.get(i).getClassName());
    }

    public void addAllData(List<ClassScheduleTimeResult> data){
        datas.addAll(data);
        // The whole list is redrawn, then checkIsEmptyData runs on the list that already holds the
        // new items.
        notifyDataSetChanged();

        checkIsEmptyData();
    }
}
