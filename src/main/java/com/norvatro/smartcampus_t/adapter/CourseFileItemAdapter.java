/*
 * Shows course file rows, each with a subject picture, subject name, file name, publisher, import
 * time and a file-type label. It hands the list and a no-data layout to BaseAdapter and has no
 * footer, so the item count is just the list size. Every row is built by onCreateViewHolder with
 * this adapter as its click listener; onBindViewHolder fills it and tags it with its position, and
 * onClick passes that position to the listener if one is set.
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
import com.norvatro.smartcampus_t.bean.response.CourseFileResult;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

/**
 * 课程文件列表Adapter
 */
public class CourseFileItemAdapter extends BaseAdapter<CourseFileResult.ListBean>
        implements View.OnClickListener {
    private Context context;// 上下文语境
    /**
     * The caller's list, held by reference and also passed to BaseAdapter; changes to it need a
     * notify call to show.
     */
    private List<CourseFileResult.ListBean> datas;// 数据

    public CourseFileItemAdapter(Context context, List<CourseFileResult.ListBean> datas,
                                 LinearLayout no_data_result_linear) {
        super(datas, no_data_result_linear);

        this.context = context;
        this.datas = datas;
    }

    /**
     * 获取item数量
     */
    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * 绑定ViewHolder
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");

        // The cast holds because onCreateViewHolder builds only OtherItemViewHolder, whatever the
        // view type.
        OtherItemViewHolder otherItemViewHolder = (OtherItemViewHolder) holder;
        // 科目、发布者、时间等信息
        PictureLoader.simpleLoad(context, datas.get(position).getSubjectPic(),
                otherItemViewHolder.subjectImg);
        otherItemViewHolder.subjectText.setText(datas.get(position).getSubjectName());
        otherItemViewHolder.courseFileNameText.setText(datas.get(position).getName());
        otherItemViewHolder.publisherNameText.setText(datas.get(position).getPublisherName());
        // The import time goes through DateUtil.millisToDateString and the returned string is
        // shown as the row's time.
        otherItemViewHolder.createTimeText.setText(DateUtil.millisToDateString(
                datas.get(position).getImportTime(), 3));
        // 根据课程文件类型，给出对应的内容
        switch (datas.get(position).getType()) {
            case 1:// 文档类型
                otherItemViewHolder.courseFileTypeText.setText(context.getResources().getString(R.string.document_course_file));
                break;
            case 2:// 视频类型
                otherItemViewHolder.courseFileTypeText.setText(context.getResources().getString(R.string.video_course_file));
                break;
            case 3:// 音频类型
                otherItemViewHolder.courseFileTypeText.setText(context.getResources().getString(R.string.audio_course_file));
                break;
            case 4:// 图片类型
                otherItemViewHolder.courseFileTypeText.setText(context.getResources().getString(R.string.picture_course_file));
                break;
        }

        // Read back by onClick as an int; rewritten on every bind so a recycled row reports its
        // current position.
        otherItemViewHolder.itemView.setTag(position);
    }

    /**
     * RecyclerView的item的点击事件
     */
    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // Clicks before setOnItemClickListener is called, or after it is given null, are
            // dropped.
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    /**
     * 创建ViewHolder
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_file, parent, false);
        OtherItemViewHolder holder = new OtherItemViewHolder(view);

        // All rows share this adapter as their one click listener, and the tag tells them apart.
        view.setOnClickListener(this);// 为RecyclerView的item设置点击事件

        return holder;
    }

    /**
     * item的ViewHolder
     */
    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        ImageView subjectImg;
        TextView subjectText;
        TextView courseFileNameText;
        TextView publisherNameText;
        TextView createTimeText;
        TextView courseFileTypeText;

        public OtherItemViewHolder(@NonNull View itemView) {
            super(itemView);

            subjectImg = itemView.findViewById(R.id.subject_img);
            subjectText = itemView.findViewById(R.id.subject_text);
            courseFileNameText = itemView.findViewById(R.id.course_file_name_text);
            publisherNameText = itemView.findViewById(R.id.publisher_name_text);
            createTimeText = itemView.findViewById(R.id.create_time_text);
            courseFileTypeText = itemView.findViewById(R.id.course_file_type_text);
        }
    }

    /**
     * Item点击事件接口
     */
    private OnItemClickListener onItemClickListener = null;

    /**
     * Item点击事件接口定义
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 给RecyclerView的item设置点击事件接口方法
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
