/*
 * Binds course file entries into RecyclerView rows, each showing the subject picture and name, the
 * file name, the class, the file kind, the sharing scope and the import time. onCreateViewHolder
 * inflates a row and registers the adapter itself as that row's click listener. onBindViewHolder
 * fills the row and tags it with its position, and onClick reads that tag back to report whole-row
 * taps. Edit taps open the submit screen through Intents with the bound entry. Delete taps are
 * only forwarded with the position to the listener set by setOnDeleteBtnClickListener, and the
 * adapter removes nothing itself.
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
import com.norvatro.smartcampus_t.bean.response.CourseFileResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

/**
 * Row adapter over CourseFileResult.ListBean entries; it is also the single click listener shared
 * by every row view.
 */
public class MyCourseFileAdapter extends BaseAdapter<CourseFileResult.ListBean> implements View.OnClickListener {

    /**
     * Both listeners stay null until a setter is called, and taps are ignored until then.
     */
    private OnItemClickListener onItemClickListener = null;
    private OnDeleteBtnClickListener onDeleteBtnClickListener = null;

    private Context context;
    /**
     * The same list object is handed to the super constructor, and item count and binding read it
     * directly, so changes the caller makes to it appear after a notify call.
     */
    private List<CourseFileResult.ListBean> datas;

    public MyCourseFileAdapter(Context context, List<CourseFileResult.ListBean> datas, LinearLayout loadMoreLayout) {
        super(datas, loadMoreLayout);
        this.context = context;
        this.datas = datas;
    }


    @Override
    public int getItemCount() {
        // One row per entry, with no extra slot for a header or footer, so each adapter position
        // is also the list index.
        return datas.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LogUtil.i("onBindViewHolder()");
        OtherItemViewHolder viewHolder = (OtherItemViewHolder) holder;
        // The subject picture is loaded asynchronously through PictureLoader into the row's image
        // view.
        PictureLoader.simpleLoad(context, datas.get(position).getSubjectPic(), viewHolder.subjectImg);
        viewHolder.subjectText.setText(datas.get(position).getSubjectName());
        viewHolder.courseFileNameText.setText(datas.get(position).getName());
        viewHolder.classNameText.setText(datas.get(position).getClassName());

        // Types 1 to 4 pick the localized label for document, video, audio and picture files; any
        // other value sets no text here.
        switch (datas.get(position).getType()) {
            case 1:
                viewHolder.courseFileTypeText.setText(context.getResources().getString(R.string.document_course_file));
                break;
            case 2:
                viewHolder.courseFileTypeText.setText(context.getResources().getString(R.string.video_course_file));
                break;
            case 3:
                viewHolder.courseFileTypeText.setText(context.getResources().getString(R.string.audio_course_file));
                break;
            case 4:
                viewHolder.courseFileTypeText.setText(context.getResources().getString(R.string.picture_course_file));
                break;
            default:
                break;
        }

        // Sharing scope 1 to 4 maps to personal, class, school and district visibility labels; any
        // other value sets no text.
        if (datas.get(position).getSharedScope() == 1) {
            viewHolder.shareRangeText.setText(context.getResources().getString(R.string.personal_visible));
        } else if (datas.get(position).getSharedScope() == 2) {
            viewHolder.shareRangeText.setText(context.getResources().getString(R.string.class_inner_visible));
        } else if (datas.get(position).getSharedScope() == 3) {
            viewHolder.shareRangeText.setText(context.getResources().getString(R.string.school_inner_visible));
        } else if (datas.get(position).getSharedScope() == 4) {
            viewHolder.shareRangeText.setText(context.getResources().getString(R.string.district_visible));
        }

        // importTime is passed to DateUtil as milliseconds together with its format selector 3.
        viewHolder.updateTimeText.setText(DateUtil.millisToDateString(datas.get(position).getImportTime(), 3));

        // The listener captures the bind-time position; binding the row again replaces it with one
        // holding the new position.
        viewHolder.editText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens the submit screen for this entry, passing 1 and a null argument along with
                // the bean.
                Intents.launchSubmitCourseFile(context, 1, null, datas.get(position));
            }

        });

        viewHolder.deleteText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Without a registered delete listener the tap does nothing.
                if (onDeleteBtnClickListener != null){
                    onDeleteBtnClickListener.onClick(view, position);
                }
            }
        });

        // onClick casts this tag back to Integer, so a row reports the position it was last bound
        // at.
        viewHolder.itemView.setTag(position);
    }


    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The cast relies on onBindViewHolder having set an Integer tag on this row.
            onItemClickListener.onItemClick(v, (Integer) (v.getTag()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is given but not attached to, so its layout params apply while RecyclerView
        // does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_course_file, parent, false);
        OtherItemViewHolder viewHolder = new OtherItemViewHolder(view);
        // Every row shares this adapter as its listener, and the row's tag tells which position
        // was tapped.
        view.setOnClickListener(this);
        return viewHolder;
    }


    /**
     * Looks up the row's child views once per inflated row so that binding does not repeat the
     * findViewById calls.
     */
    class OtherItemViewHolder extends RecyclerView.ViewHolder {

        ImageView subjectImg;
        TextView subjectText;
        TextView courseFileNameText;
        TextView classNameText;
        TextView shareRangeText;
        TextView updateTimeText;
        TextView editText;
        TextView deleteText;
        TextView courseFileTypeText;

        public OtherItemViewHolder(View itemView) {
            super(itemView);
            subjectImg = (ImageView) itemView.findViewById(R.id.subject_img);
            subjectText = (TextView) itemView.findViewById(R.id.subject_text);
            courseFileNameText = (TextView) itemView.findViewById(R.id.course_file_name_text);
            classNameText = (TextView) itemView.findViewById(R.id.class_name_text);
            shareRangeText = (TextView) itemView.findViewById(R.id.share_range_text);
            updateTimeText = (TextView) itemView.findViewById(R.id.update_time_text);
            editText = (TextView) itemView.findViewById(R.id.edit_text);
            deleteText = (TextView) itemView.findViewById(R.id.delete_text);
            courseFileTypeText = (TextView) itemView.findViewById(R.id.course_file_type_text);
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDeleteBtnClickListener(OnDeleteBtnClickListener onDeleteBtnClickListener) {
        this.onDeleteBtnClickListener = onDeleteBtnClickListener;
    }

    /**
     * Receives the tapped row view and the position read from its tag.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Receives the delete view and the bind-time position of its row.
     */
    public interface OnDeleteBtnClickListener{
        void onClick(View view, int position);
    }

}
