/*
 * Binds a list of strings into rows holding a single text view, and stores each row's position as
 * the item view's tag on every bind.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

public class SelectClassAdapter extends RecyclerView.Adapter<SelectClassAdapter.GridViewHolder> {

    private Context context;
    /**
     * Item count and binding read this list directly, so it must not be null, and changes to it
     * appear only after the owner notifies the adapter.
     */
    private List<String> datas;

    public SelectClassAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, final int position) {

        LogUtil.i("onBindViewHolder()");

        // The string is shown exactly as it is, with one row per list entry in list order.
        holder.descriptionText.setText(datas.get(position));

        holder.itemView.setTag(position);

    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_select_class, parent, false);

        GridViewHolder viewHolder = new GridViewHolder(view);

        return viewHolder;
    }


    class GridViewHolder extends RecyclerView.ViewHolder {

        TextView descriptionText;

        public GridViewHolder(View itemView) {
            super(itemView);

            descriptionText = (TextView) itemView.findViewById(R.id.description_text);
        }
    }

}
