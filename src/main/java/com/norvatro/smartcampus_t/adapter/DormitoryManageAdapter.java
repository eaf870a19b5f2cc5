/*
 * Lists dormitory students mixed with section header rows, and each StudentBean's type decides
 * which kind of row it gets. Type 0 gives a header showing the bean's sort text; type 1 gives a
 * student row with a circular photo, a name and an optional class name. Student rows carry their
 * bean as the view tag and use the adapter as their click listener, so onClick passes the tapped
 * StudentBean straight to the registered OnItemClickListener. The constructor also shows the
 * empty-data layout when the initial list is empty.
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
import com.norvatro.smartcampus_t.bean.common.DormitoryInfoBean;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

/**
 * 描述：宿舍管理学生列表适配器
 */
public class DormitoryManageAdapter extends BaseAdapter<DormitoryInfoBean.StudentBean> implements View.OnClickListener{

    /**
     * These values must match what StudentBean.getType returns, because getItemViewType passes
     * that value through unchanged.
     */
    private static final int TYPE_SORT = 0x000;
    private static final int TYPE_OTHER = 0x001;
    private Context context;
    private List<DormitoryInfoBean.StudentBean> datas;

    private OnItemClickListener onItemClickListener =null;

    public DormitoryManageAdapter(Context context, List<DormitoryInfoBean.StudentBean> datas, LinearLayout ll_no_data){
        super(datas, ll_no_data);
        this.context = context;
        this.datas = datas;
        // Visibility is decided once, from the list size at construction: an empty list shows the
        // no-data layout, and one or more items hide it.
        ll_no_data.setVisibility(datas.size() == 0 ? View.VISIBLE :View.GONE);
    }

    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's own type is used as the view type, so headers and students appear in whatever
        // order the data supplies them.
        return datas.get(position).getType();
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LogUtil.i("onBindViewHolder()");
        if (viewHolder instanceof SortViewHolder) {
            ((SortViewHolder) viewHolder).sortText.setText(datas.get(position).getSort());
        } else if (viewHolder instanceof OtherItemViewHolder) {
            OtherItemViewHolder otherItemViewHolder = (OtherItemViewHolder) viewHolder;
            // The photo is loaded from the bean's facial picture value and drawn as a circle.
            PictureLoader.circleLoad(context, datas.get(position).getFacialPicture(), otherItemViewHolder.studentAvatarImg);
            otherItemViewHolder.studentNameText.setText(datas.get(position).getStudentName());
            otherItemViewHolder.studentClassText.setText(datas.get(position).getClassName());
            // The class text is hidden when the class name is null or empty. For example, a
            // student without a class shows only a photo and a name, and a reused row does not
            // keep the previous student's class.
            otherItemViewHolder.studentClassText.setVisibility(datas.get(position).getClassName() == null || datas.get(position).getClassName().equals("") ? View.GONE : View.VISIBLE);
            // The row is tagged with the bean rather than the position, so onClick can hand over
            // the student itself.
            otherItemViewHolder.itemView.setTag(datas.get(position));
        }
    }

    @Override
    public void onClick(View v){
        if (onItemClickListener != null) {
            // Student rows are the only rows this method registers for, and binding tags each of
            // them with its StudentBean, which this cast reads back.
            onItemClickListener.onItemClick(v, (DormitoryInfoBean.StudentBean) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Header rows are created without a click listener, so tapping them triggers no callback.
        if (viewType == TYPE_SORT) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_contact_sort, viewGroup, false);
            return new SortViewHolder(view);
        } else if (viewType == TYPE_OTHER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_manager_sign_student, viewGroup, false);
            OtherItemViewHolder holder = new OtherItemViewHolder(view);
            view.setOnClickListener(this);
            return holder;
        }
        return null;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, DormitoryInfoBean.StudentBean studentBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener =onItemClickListener;
    }

    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        ImageView studentAvatarImg;
        TextView studentNameText;
        TextView studentClassText;

        public OtherItemViewHolder(View view){
            super(view);
            studentAvatarImg = (ImageView) view.findViewById(R.id.student_avatar_img);
            studentNameText = (TextView) view.findViewById(R.id.student_name_text);
            studentClassText = (TextView) view.findViewById(R.id.student_class_text);
        }
    }

    class SortViewHolder extends RecyclerView.ViewHolder {
        TextView sortText;
        public SortViewHolder(View view) {
            super(view);
            sortText = (TextView) view.findViewById(R.id.sort_text);
        }
    }
}
