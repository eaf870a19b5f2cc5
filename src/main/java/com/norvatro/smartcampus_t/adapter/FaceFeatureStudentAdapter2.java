/*
 * Shows a student list split by header rows of type 0, which display a sort label, and student
 * rows of type 1, which display an avatar and a name. Each bean's type drives getItemViewType.
 * onCreateViewHolder inflates either the item_contact_sort layout or the
 * item_face_feature_collected layout. Only student rows get this adapter as their click handler
 * and a position tag, which onClick forwards to the registered listener. The bean list is shared
 * with the superclass and read in place.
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
import com.norvatro.smartcampus_t.bean.adapter.ContactStudentBean;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

/**
 *  类说明：人脸特征库-已采集-学生列表
 *  步骤：1、适配数据显示2、点击响应
 *
 */
public class FaceFeatureStudentAdapter2 extends BaseAdapter<ContactStudentBean> implements View.OnClickListener {

    private Context context;
    private List<ContactStudentBean> datas;
    /**
     * These must equal the type values set in the beans, because getItemViewType returns those
     * values unchanged.
     */
    private static final int TYPE_SORT = 0;
    private static final int TYPE_OTHER = 1;
    /***    接口    ***/
    private OnItemClickListener onItemClickListener = null;

    public FaceFeatureStudentAdapter2(Context context, List<ContactStudentBean> datas, LinearLayout deleteLayout) {
        super(datas, deleteLayout);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, types [0, 1, 1, 0, 1] produce a header, two students, another header and
        // one student.
        return datas.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        if (holder instanceof SortViewHolder) {
            SortViewHolder sortHolder = (SortViewHolder) holder;
            // Header rows show only the sort text and are given no tag.
            sortHolder.sortText.setText(datas.get(position).getSort());
        } else if (holder instanceof OtherItemViewHolder) {
            OtherItemViewHolder otherHolder = (OtherItemViewHolder) holder;
            String avatarUrl = datas.get(position).getAvatarUrl();
            // A null or empty URL falls back to the placeholder drawable. Setting it explicitly
            // also replaces an avatar left behind in a recycled row.
            if (avatarUrl != null && !avatarUrl.isEmpty()) {
                PictureLoader.circleLoad(context, avatarUrl, otherHolder.avatarImg);
            } else {
                otherHolder.avatarImg.setImageResource(R.drawable.img_avatar_place_holder);
            }
            otherHolder.nameText.setText(datas.get(position).getName());
            // The position is re-stored on each bind, so a recycled row reports its current
            // position.
            otherHolder.itemView.setTag(position);
        }
    }

    /*
        功能描述：    列表项点击响应事件
     */
    @Override
    public void onClick(View v) {
        // Taps are dropped while no listener is set; otherwise the view and its tagged position
        // are passed on.
        if (null != onItemClickListener) {
            //注意这里使用getTag方法获取数据
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /*
        功能描述：        onCreateViewHolder
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_SORT) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_contact_sort, parent, false);
            SortViewHolder sortViewHolder = new SortViewHolder(view);
            return sortViewHolder;
        } else if (viewType == TYPE_OTHER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_face_feature_collected, parent, false);
            OtherItemViewHolder otherViewHolder = new OtherItemViewHolder(view);
            // Header rows get no click handler, so only student rows reach onClick.
            view.setOnClickListener(this);
            return otherViewHolder;
        }
        return null;
    }

    /*
        功能描述：    设置监听接口
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        // Replaces any earlier listener; null disables forwarding.
        this.onItemClickListener = onItemClickListener;
    }
    /*接口*/
    public interface OnItemClickListener{
        /**
         * The position includes header rows, so the caller must look it up in the same list.
         */
        void onItemClick(View view, int position);
    }

    /**    功能描述：SortViewHolder    */
    class SortViewHolder extends RecyclerView.ViewHolder{
        TextView sortText;

        public SortViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind.
            sortText = (TextView) itemView.findViewById(R.id.sort_text);
        }
    }

    /**    功能描述：OtherItemViewHolder    */
    class OtherItemViewHolder extends RecyclerView.ViewHolder{
        ImageView avatarImg;
        TextView nameText;

        public OtherItemViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarImg = (ImageView) itemView.findViewById(R.id.avatar_img);
            nameText = (TextView) itemView.findViewById(R.id.name_text);
        }
    }
}
