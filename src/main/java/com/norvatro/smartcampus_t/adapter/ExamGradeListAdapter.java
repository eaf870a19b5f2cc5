/*
 * Shows exam grade rows, and the examType passed to the constructor decides both the row layout
 * and which fields are filled. Types 1 and 2 share one layout and show the class rank, the grade
 * rank, both rank changes and the total score. Type 3 inflates a second layout and fills
 * everything except the grade rank and its change. Each row's position is stored as its tag, and
 * the adapter is set as every row's click listener, so a tap reports that position to the
 * registered OnItemClickListener.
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
import com.norvatro.smartcampus_t.bean.response.ExamGradeResult;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

/**
 * 描述：考试成绩列表适配器
 */
public class ExamGradeListAdapter extends BaseAdapter<ExamGradeResult> implements View.OnClickListener {

    private Context       context;
    private List<ExamGradeResult> datas;

    /**
     * Selects both the layout in onCreateViewHolder and the branch in onBindViewHolder. It starts
     * at 1, but the constructor overwrites it with the caller's value.
     */
    private int examType = 1;

    private OnItemClickListener onItemClickListener = null;

    public ExamGradeListAdapter(Context context, List<ExamGradeResult> datas, LinearLayout ll_no_data, int examType) {
        super(datas, ll_no_data);
        this.context = context;
        this.datas = datas;
        this.examType = examType;
    }

    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LogUtil.i("onBindViewHolder()");
                        // onCreateViewHolder always builds an OtherItemViewHolder, so this check
                        // only filters out holders of any other kind.
                        if (viewHolder instanceof OtherItemViewHolder) {
                            OtherItemViewHolder otherItemViewHolder = (OtherItemViewHolder) viewHolder;
                            // An examType other than 1, 2 or 3 fills no fields here, although the
                            // position tag below is still set.
                            switch (examType) {
                                case 1:
                                case 2:
                                    // The class rank arrives through getClassRank and is parsed
                                    // with Integer.valueOf. A result of 3 or less gets the red
                                    // flower and anything higher the green one, so "2" shows 2
                                    // with red and "4" shows 4 with green. Text that is not a
                                    // whole number throws NumberFormatException.
                                    int paiming = Integer.valueOf(datas.get(i).getClassRank());
                                    otherItemViewHolder.classRankText.setText(String.valueOf(paiming));
                                    if (paiming <= 3) {
                                        otherItemViewHolder.classRankImg.setImageResource(R.drawable.icon_red_flower);
                                    } else {
                                        otherItemViewHolder.classRankImg.setImageResource(R.drawable.icon_green_flower);
                                    }
                                    PictureLoader.circleLoad(context, datas.get(i).getStudentAvatar(), otherItemViewHolder.avatarImg);
                                    otherItemViewHolder.nameText.setText(datas.get(i).getStudentName());
                                    // The sign of the change picks the icon. A positive change
                                    // shows the down icon with the number as given, zero shows the
                                    // no-change icon with 0, and a negative change shows the up
                                    // icon with its absolute value. For example, 5 shows down and
                                    // "5", while -3 shows up and "3".
                                    if (datas.get(i).getClassRankChange() > 0) {
                                        otherItemViewHolder.classRankChangeImg.setImageResource(R.drawable.icon_grade_down);
                                        otherItemViewHolder.classRankChangeText.setText(String.valueOf(datas.get(i).getClassRankChange()));
                                    } else if (datas.get(i).getClassRankChange() == 0) {
                                        otherItemViewHolder.classRankChangeImg.setImageResource(R.drawable.icon_grade_no_change);
                                        otherItemViewHolder.classRankChangeText.setText(String.valueOf(datas.get(i).getClassRankChange()));
                                    } else {
                                        otherItemViewHolder.classRankChangeImg.setImageResource(R.drawable.icon_grade_up);
                                        otherItemViewHolder.classRankChangeText.setText(String.valueOf(Math.abs(datas.get(i).getClassRankChange())));
                                    }
                                    // The grade rank is passed to setText exactly as the bean
                                    // returns it, with no parsing and no flower icon.
                                    otherItemViewHolder.gradeRankText.setText(datas.get(i).getGradeRank());
                                    // The grade rank change follows the same sign rule as the
                                    // class rank change: 0 shows the no-change icon and "0", and
                                    // -1 shows the up icon and "1".
                                    if (datas.get(i).getGradeRankChange() > 0) {
                                        otherItemViewHolder.gradeRankChangeImg.setImageResource(R.drawable.icon_grade_down);
                                        otherItemViewHolder.gradeRankChangeText.setText(String.valueOf(datas.get(i).getGradeRankChange()));
                                    } else if (datas.get(i).getGradeRankChange() == 0) {
                                        otherItemViewHolder.gradeRankChangeImg.setImageResource(R.drawable.icon_grade_no_change);
                                        otherItemViewHolder.gradeRankChangeText.setText(String.valueOf(datas.get(i).getGradeRankChange()));
                                    } else {
                                        otherItemViewHolder.gradeRankChangeImg.setImageResource(R.drawable.icon_grade_up);
                                        otherItemViewHolder.gradeRankChangeText.setText(String.valueOf(Math.abs(datas.get(i).getGradeRankChange())));
                                    }
                                    otherItemViewHolder.totalScoreText.setText(datas.get(i).getTotalScore());
                                    break;
                                // Type 3 repeats the class rank, flower, avatar, name, class rank
                                // change and total score steps of types 1 and 2. It does not write
                                // the grade rank or its change.
                                case 3:
                                    int paiming2 = Integer.valueOf(datas.get(i).getClassRank());
                                    otherItemViewHolder.classRankText.setText(String.valueOf(paiming2));
                                    if (paiming2 <= 3) {
                                        otherItemViewHolder.classRankImg.setImageResource(R.drawable.icon_red_flower);
                                    } else {
                                        otherItemViewHolder.classRankImg.setImageResource(R.drawable.icon_green_flower);
                                    }
                                    PictureLoader.circleLoad(context, datas.get(i).getStudentAvatar(), otherItemViewHolder.avatarImg);
                                    otherItemViewHolder.nameText.setText(datas.get(i).getStudentName());
                                    if (datas.get(i).getClassRankChange() > 0) {
                                        otherItemViewHolder.classRankChangeImg.setImageResource(R.drawable.icon_grade_down);
                                        otherItemViewHolder.classRankChangeText.setText(String.valueOf(datas.get(i).getClassRankChange()));
                                    } else if (datas.get(i).getClassRankChange() == 0) {
                                        otherItemViewHolder.classRankChangeImg.setImageResource(R.drawable.icon_grade_no_change);
                                        otherItemViewHolder.classRankChangeText.setText(String.valueOf(datas.get(i).getClassRankChange()));
                                    } else {
                                        otherItemViewHolder.classRankChangeImg.setImageResource(R.drawable.icon_grade_up);
                                        otherItemViewHolder.classRankChangeText.setText(String.valueOf(Math.abs(datas.get(i).getClassRankChange())));
                                    }
                                    otherItemViewHolder.totalScoreText.setText(datas.get(i).getTotalScore());
                                    break;
                            }
                            // onClick reads this position back from the tag.
                            otherItemViewHolder.itemView.setTag(i);
                        }
                    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The tag is the position stored during binding; without a listener the tap is
            // dropped.
            onItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        // The layout depends only on examType and ignores the view type passed in i, so every row
        // of one adapter shares the same layout.
        switch (examType) {
            case 1:
            case 2:
                view = LayoutInflater.from(context)
                                     .inflate(R.layout.item_exam_grade_list1, viewGroup, false);
                break;
            case 3:
                view = LayoutInflater.from(context)
                                     .inflate(R.layout.item_exam_grade_list2, viewGroup, false);
                break;
        }
        OtherItemViewHolder holder = new OtherItemViewHolder(view);
        // Every row created sends its clicks to this adapter's onClick.
        view.setOnClickListener(this);
        return holder;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds the views for both layouts. findViewById returns null for any id that the inflated
     * layout lacks; type 3 binding writes no grade rank views.
     */
    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        ImageView classRankImg;
        TextView classRankText;
        ImageView avatarImg;
        TextView nameText;
        ImageView classRankChangeImg;
        TextView classRankChangeText;
        TextView gradeRankText;
        ImageView gradeRankChangeImg;
        TextView gradeRankChangeText;
        TextView totalScoreText;

        public OtherItemViewHolder(View view) {
            super(view);
            classRankImg = (ImageView) view.findViewById(R.id.class_rank_img);
            classRankText = (TextView) view.findViewById(R.id.class_rank_text);
            avatarImg = (ImageView) view.findViewById(R.id.avatar_img);
            nameText = (TextView) view.findViewById(R.id.name_text);
            classRankChangeImg = (ImageView) view.findViewById(R.id.class_rank_change_img);
            classRankChangeText = (TextView) view.findViewById(R.id.class_rank_change_text);
            gradeRankText = (TextView) view.findViewById(R.id.grade_rank_text);
            gradeRankChangeImg = (ImageView) view.findViewById(R.id.grade_rank_change_img);
            gradeRankChangeText = (TextView) view.findViewById(R.id.grade_rank_change_text);
            totalScoreText = (TextView) view.findViewById(R.id.total_score_text);
        }
    }
}
