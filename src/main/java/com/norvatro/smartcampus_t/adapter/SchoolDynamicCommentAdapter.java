/*
 * Shows comments on a school news entry as rows with a round avatar, the commenter's name, the
 * text and a formatted comment time, building on BaseAdapter, which receives the same list and the
 * empty-state layout. onCreateViewHolder builds the single row kind and makes the adapter its
 * click listener. onBindViewHolder fills the row and tags it with its position. onClick passes
 * that position to the listener given to setOnItemClickListener.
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
import com.norvatro.smartcampus_t.bean.response.SchoolDynamicCommentResult;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

public class SchoolDynamicCommentAdapter extends BaseAdapter<SchoolDynamicCommentResult.ListBean> implements View.OnClickListener {
    private Context context;
    /**
     * The same list instance is handed to BaseAdapter, so both see the same entries.
     */
    private List<SchoolDynamicCommentResult.ListBean> datas;
    private OnItemClickListener onItemClickListener = null;

    public SchoolDynamicCommentAdapter(Context context, List<SchoolDynamicCommentResult.ListBean> datas,
                                       LinearLayout noDataLayout) {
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
        // The avatar goes through PictureLoader.circleLoad. The cast depends on onCreateViewHolder
        // creating only ItemViewHolder.
        PictureLoader.circleLoad(context, datas.get(position).getUserAvatar(), ((ItemViewHolder) holder).avatarImg);
        ((ItemViewHolder) holder).publisherNameText.setText(datas.get(position).getUserName());
        ((ItemViewHolder) holder).contentText.setText(datas.get(position).getContent());
        ((ItemViewHolder) holder).dateText.setText(DateUtil.millisToDateString(
                datas.get(position).getCommentTime(), 3));
        holder.itemView.setTag(position);  //把position传递给itemView.setTag，在点击事件的接口回调用getTag能获取到position
    }

    //触发条目单击事件的函数
    @Override
    public void onClick(View v) {
        // Taps are ignored until a listener is set; the tag is the position bound most recently.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one layout exists, so viewType is not consulted, and every row gets the click
        // listener.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_school_news_comment,
                parent, false);
        ItemViewHolder holder = new ItemViewHolder(rootView);
        rootView.setOnClickListener(this);  //设置条目单击事件
        return holder;
    }

    //自定义条目点击事件接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //提供给Activity用以设置条目点击事件的函数
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImg;
        TextView publisherNameText;
        TextView contentText;
        TextView dateText;

        /**
         * Looks up the row's four views once, when the holder is built, so binding can reuse them.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            avatarImg = itemView.findViewById(R.id.avatar_img);
            publisherNameText = itemView.findViewById(R.id.publisher_name_text);
            contentText = itemView.findViewById(R.id.content_text);
            dateText = itemView.findViewById(R.id.date_text);
        }
    }
}
