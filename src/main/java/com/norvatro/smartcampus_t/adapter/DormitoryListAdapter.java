/*
 * Shows one row per dormitory with its name, student count, last update time and the numbers of
 * students in and out. A row tap is forwarded to a single OnItemClickListener as the bound
 * position.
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
import com.norvatro.smartcampus_t.bean.common.DormitoryInfoBean;
import com.norvatro.smartcampus_t.utils.DateUtil;

import java.util.ArrayList;

public class DormitoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<DormitoryInfoBean> datas;
    private OnItemClickListener listener;

    public DormitoryListAdapter(Context context, ArrayList<DormitoryInfoBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.name.setText(datas.get(position).getName());
        // The count is shown as "/" plus the number plus 人, so 30 becomes "/30人". The not-yet and
        // arrived texts append 人 to the out-list and in-list counts.
        viewHolder.count.setText("/" + datas.get(position).getStudentCount() + "人");
        // The update time is held in milliseconds and turned into text by DateUtil using format
        // code 2.
        viewHolder.time.setText(DateUtil.millisToDateString(datas.get(position).getUpdateTime(), 2));
        viewHolder.notYet.setText(datas.get(position).getOutListCount() + "人");
        viewHolder.arrived.setText(datas.get(position).getInListCount() + "人");

        // A fresh handler is attached on every bind. It reads the listener field only when tapped,
        // so a listener registered after binding is still used.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive before any listener is registered are ignored.
                if (listener != null)
                    listener.onClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_dormitory_list, parent, false);
        return new ItemViewHolder(v);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        TextView name;
        TextView count;
        TextView time;
        TextView notYet;
        TextView arrived;
        View rootView;

        public ItemViewHolder(View v) {
            super(v);
            rootView = v;
            name = v.findViewById(R.id.dormitory_name);
            count = v.findViewById(R.id.dormitory_count);
            time = v.findViewById(R.id.dormitory_record_time);
            notYet = v.findViewById(R.id.dormitory_count_not_yet);
            arrived = v.findViewById(R.id.dormitory_count_arrived);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Once a non-null listener is stored, later calls leave it unchanged. Swapping the
        // listener therefore needs a new adapter; only an earlier call that passed null leaves
        // room for a later one.
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
