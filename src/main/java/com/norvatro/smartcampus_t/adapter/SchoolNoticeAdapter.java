/*
 * Displays school notices in a RecyclerView, each row showing a rounded thumbnail, a read-state
 * marker, a title, the content and a formatted date. onCreateViewHolder inflates the row and
 * registers the adapter itself as the row's click listener. onBindViewHolder fills the row and
 * stores its position as the view tag, which onClick reads back to report the tapped row to the
 * registered OnItemClickListener. updateItemState changes the marker state of matching notices in
 * the list and redraws every row.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.bean.response.SchoolNoticeResult;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

public class SchoolNoticeAdapter extends BaseAdapter<SchoolNoticeResult.ListBean> implements View.OnClickListener {

    private Context context;
    /**
     * The same list is handed to the base class; item count, binding and updateItemState all read
     * it directly.
     */
    private List<SchoolNoticeResult.ListBean> datas;

    private OnItemClickListener onItemClickListener = null;

    public SchoolNoticeAdapter(Context context, List<SchoolNoticeResult.ListBean> datas, LinearLayout emptyDataLayout) {
        super(datas, emptyDataLayout);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        LogUtil.i("onBindViewHolder()");

        OtherItemViewHolder viewHolder = (OtherItemViewHolder) holder;

        // The pic field may hold several comma-separated URLs, and only the first is shown: for
        // "a.jpg,b.jpg" the thumbnail loads "a.jpg", while for ",b.jpg" the first element is
        // empty, so the check below falls back to the placeholder.
        String pic = datas.get(position).getPic();
        if (!TextUtils.isEmpty(pic)) {
            String[] picArray = pic.split(",");
            pic = picArray[0];
        }
        // A null or empty pic gets the bundled placeholder drawable instead of a remote load.
        if (pic != null && !pic.isEmpty()) {
            PictureLoader.commonRoundCornerLoad(context, pic, viewHolder.pictureImg);
        } else {
            PictureLoader.commonRoundCornerLoad(context, R.drawable.img_notice_place_holder, viewHolder.pictureImg);
        }

        // newsType 0 shows the marker and 1 hides it with INVISIBLE, which keeps its layout space;
        // any other value leaves whatever visibility a recycled row already had.
        switch (datas.get(position).getNewsType()) {
            case 0:
                viewHolder.msgTipView.setVisibility(View.VISIBLE);
                break;
            case 1:
                viewHolder.msgTipView.setVisibility(View.INVISIBLE);
                break;
        }

        viewHolder.titleText.setText(datas.get(position).getTitle());

        viewHolder.contentText.setText(datas.get(position).getContent());

        viewHolder.dateText.setText(DateUtil.millisToDateString(datas.get(position).getImportTime(), 2));

        // onClick casts this tag back to an int, so it has to be set on every bind.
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

        View view = LayoutInflater.from(context).inflate(R.layout.item_school_notice, parent, false);

        OtherItemViewHolder viewHolder = new OtherItemViewHolder(view);

        view.setOnClickListener(this);

        return viewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Compares against every item, so all items sharing the id are updated; setting newsType to 1
     * makes the marker invisible when the row is rebound. A null id throws NullPointerException at
     * equals. The whole list is redrawn, not just the changed rows.
     */
    public void updateItemState(String id) {
        for (SchoolNoticeResult.ListBean item : datas) {
            if (id.equals(item.getId())) {
                item.setNewsType(1);
            }
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int pos);
    }

    class OtherItemViewHolder extends RecyclerView.ViewHolder {

        ImageView pictureImg;
        View msgTipView;
        TextView titleText;
        TextView contentText;
        TextView dateText;

        public OtherItemViewHolder(View itemView) {
            super(itemView);

            pictureImg = (ImageView) itemView.findViewById(R.id.picture_img);
            msgTipView = itemView.findViewById(R.id.msg_tip_view);
            titleText = (TextView) itemView.findViewById(R.id.title_text);
            contentText = (TextView) itemView.findViewById(R.id.content_text);
            dateText = (TextView) itemView.findViewById(R.id.date_text);
        }
    }

}
