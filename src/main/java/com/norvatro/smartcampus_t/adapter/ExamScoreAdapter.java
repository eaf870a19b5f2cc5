/*
 * Shows one exam's results as a mixed list: a header entry with total score and ranking, and
 * per-subject cells with an icon, a name and a score. getItemViewType returns each bean's own
 * type. onCreateViewHolder turns that type into the matching holder, and onBindViewHolder fills it
 * by checking the holder's class. Only subject cells get a click handler and a position tag, which
 * onClick hands to the registered listener. examType is fixed at construction and only chooses the
 * rank label shown in the header.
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
import com.norvatro.smartcampus_t.bean.adapter.ExamGradeDetailBean;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

/**
 *  类说明：个人成绩-考试成绩适配器
 *  步骤：1、适配数据显示2、点击响应
 */
public class ExamScoreAdapter extends BaseAdapter<ExamGradeDetailBean> implements View.OnClickListener {

    private Context context;
    private List<ExamGradeDetailBean> datas;
    /**
     * Set once in the constructor. A value of 1 or 2 selects the grade rank label and 3 selects
     * the class rank label.
     */
    private int examType;
    /***    接口    ***/
    private OnItemClickListener onItemClickListener = null;
    /**
     * These must equal the type values stored in the beans, since getItemViewType passes those
     * values straight through.
     */
    private static final int TYPE_TOP = 0;
    private static final int TYPE_GRID = 1;

    public ExamScoreAdapter(Context context, List<ExamGradeDetailBean> datas, LinearLayout deleteLayout, int examType) {
        super(datas, deleteLayout);
        this.context = context;
        this.datas = datas;
        this.examType = examType;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The data decides the layout order. For example, types [0, 1, 1, 1] give one header
        // followed by three subject cells.
        return datas.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        if (holder instanceof TopViewHolder) {
            TopViewHolder topHolder = (TopViewHolder) holder;
            topHolder.totalScoreText.setText(datas.get(position).getFractionTotal());
           // Any examType other than 1, 2 or 3 leaves the rank label as the layout or an earlier
           // bind set it.
           if(examType == 1 || examType == 2) {
                topHolder.rankNameText.setText(context.getResources().getString(R.string.grade_rank));
           } else if(examType == 3) {
               topHolder.rankNameText.setText(context.getResources().getString(R.string.class_rank));
           }
            topHolder.rankText.setText(datas.get(position).getRanking());
        } else if (holder instanceof GridViewHolder) {
            GridViewHolder gridViewHolder = (GridViewHolder) holder;
            // PictureLoader loads the bean's subject picture into the cell image.
            PictureLoader.simpleLoad(context, datas.get(position).getSubjectPic(), gridViewHolder.subjectImg);
            gridViewHolder.subjectText.setText(datas.get(position).getSubjectName());
            gridViewHolder.scoreText.setText(datas.get(position).getSubjectPoint());
            // Only cells store a position, which matches the fact that only cells receive a click
            // handler.
            gridViewHolder.itemView.setTag(position);
        }
    }


    /*
        功能描述：    列表项点击响应事件
     */
    @Override
    public void onClick(View v) {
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
        if (viewType == TYPE_TOP) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_exam_score_top, parent, false);
            TopViewHolder topHolder = new TopViewHolder(view);
            return topHolder;
        } else if (viewType == TYPE_GRID) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_exam_score_grid, parent, false);
            GridViewHolder gridHolder = new GridViewHolder(view);
            // The header is inflated without a click handler, so only subject cells forward taps.
            view.setOnClickListener(this);
            return gridHolder;
        }
        return null;
    }

    /*
        功能描述：    设置监听接口
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        // The listener can be swapped or cleared with null at any time; onClick checks for it on
        // each tap.
        this.onItemClickListener = onItemClickListener;
    }
    /*接口*/
    public interface OnItemClickListener{
        /**
         * The position counts the header row too, so with one header first, the first subject cell
         * reports 1.
         */
        void onItemClick(View view, int position);
    }

    /**
        功能描述：TOP信息的ViewHolder
     */
    class TopViewHolder extends RecyclerView.ViewHolder{
        TextView totalScoreText;
        TextView rankNameText;
        TextView rankText;

        public TopViewHolder(@NonNull View itemView) {
            super(itemView);
            // Header views are looked up once per holder and reused on every bind.
            totalScoreText = (TextView) itemView.findViewById(R.id.total_score_text);
            rankNameText = (TextView) itemView.findViewById(R.id.rank_name_text);
            rankText = (TextView) itemView.findViewById(R.id.rank_text);
        }
    }

    /**
     功能描述：GRID信息的ViewHolder
     */
    class GridViewHolder extends RecyclerView.ViewHolder{
        ImageView subjectImg;
        TextView subjectText;
        TextView scoreText;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            // Cell views are looked up once per holder and reused on every bind.
            subjectImg = (ImageView) itemView.findViewById(R.id.subject_img);
            subjectText = (TextView) itemView.findViewById(R.id.subject_text);
            scoreText = (TextView) itemView.findViewById(R.id.score_text);
        }
    }
}
