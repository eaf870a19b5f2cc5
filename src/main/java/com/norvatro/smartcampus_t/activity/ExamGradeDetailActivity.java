/*
 * Shows one student's exam result as a three-column grid: a full-width summary cell with total
 * score and rank, then one cell per subject. The exam result comes in through the intent. Two
 * chained requests fetch the teacher's subject list for the stored class id and only then the
 * per-subject scores. Because of that order, subjectResults is filled before any score cell exists
 * to tap. Tapping a cell opens a teacher-comment dialog with the adapter, that cell's bean and the
 * subject list.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.ExamScoreAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.adapter.ExamGradeDetailBean;
import com.norvatro.smartcampus_t.bean.response.BaseResults;
import com.norvatro.smartcampus_t.bean.response.ExamGradeDetailResult;
import com.norvatro.smartcampus_t.bean.response.ExamGradeResult;
import com.norvatro.smartcampus_t.bean.response.SubjectResult;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamGradeDetailActivity extends TitleActivity {

    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private LinearLayout noDataLayout;

    private ExamGradeResult data;
    private List<ExamGradeDetailBean> datas;
    private List<SubjectResult> subjectResults;
    private ExamScoreAdapter examScoreAdapter;

    /**
     * Index 0 is always the summary bean (type 0), and each detail result becomes a type 1 bean in
     * response order, so 6 subjects give 7 beans. Rank is the grade rank at level 1 or 2, the
     * class rank at level 3, and stays unset for any other level. realData must not be null, since
     * the for-each iterates it.
     */
    private List<ExamGradeDetailBean> getRealData(List<ExamGradeDetailResult> realData) {
        List<ExamGradeDetailBean> dataList = new ArrayList<ExamGradeDetailBean>();
        ExamGradeDetailBean bean = new ExamGradeDetailBean();
        bean.setType(0);
        bean.setFractionTotal(data.getTotalScore());
        if (data.getLevel() == 1 || data.getLevel() == 2) {
            bean.setRanking(data.getGradeRank());
        } else if (data.getLevel() == 3) {
            bean.setRanking(data.getClassRank());
        }
        dataList.add(bean);

        for (ExamGradeDetailResult result : realData) {
            ExamGradeDetailBean bean2 = new ExamGradeDetailBean();
            bean2.setType(1);
            bean2.setId(result.getId());
            bean2.setSubjectName(result.getSubjectName());
            bean2.setSubjectId(result.getSubjectId());
            bean2.setSubjectPoint(result.getSubjectScore());
            bean2.setSubjectPic(result.getSubjectPic());
            bean2.setTeacherName(result.getTeacherName());
            bean2.setTeacherPic(result.getTeacherAvatar());
            bean2.setTeacherComment(result.getTeacherComment());
            dataList.add(bean2);
        }
        return dataList;
    }

    private void init() {
        // data is read by initView, initCtrl, loadData and getRealData, so init has to run first.
        data = (ExamGradeResult) getIntent().getSerializableExtra("ExamGradeDetail");
    }

    private void initCtrl() {
        // The level from the intent's result is passed so the adapter can vary by it; noDataLayout
        // comes from initView, so this follows initView.
        examScoreAdapter = new ExamScoreAdapter(this, datas, noDataLayout, data.getLevel());
    }

    private void initModel() {
        datas = new ArrayList<ExamGradeDetailBean>();
        subjectResults = new ArrayList<SubjectResult>();
        loadData();
    }

    private void initView() {
        setTitle(data.getStudentName() + "的成绩");

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        gridLayoutManager = new GridLayoutManager(this, 3);
        // Position 0 spans all 3 columns to match the summary bean; every other position takes one
        // column, so subjects fill three per row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
    }

    private void loadData() {
        ObserverOnNextListener<BaseResults<SubjectResult>> observer = new ObserverOnNextListener<BaseResults<SubjectResult>>() {
            @Override
            public void onNext(BaseResults<SubjectResult> baseResults) {
                // Subjects are stored before the score request starts, so the dialog's subject
                // list is complete once scores appear.
                subjectResults.addAll(baseResults.getData());

                ObserverOnNextListener<BaseResults<ExamGradeDetailResult>> observer = new ObserverOnNextListener<BaseResults<ExamGradeDetailResult>>() {
                    @Override
                    public void onNext(BaseResults<ExamGradeDetailResult> baseResult) {
                        // getRealData prepends the summary bean, so the appended block starts with
                        // it, and the adapter is notified once for the whole batch.
                        datas.addAll(getRealData(baseResult.getData()));
                        examScoreAdapter.notifyDataSetChanged();
                    }
                };
                ApiMethods.getExamGradeDetailData(new LoadingObserver<BaseResults<ExamGradeDetailResult>>(ExamGradeDetailActivity.this, observer), data.getStudentId(), data.getExamId());
            }
        };
        ApiMethods.getTeacherSubjectList(new LoadingObserver<BaseResults<SubjectResult>>(this, observer), PreferenceUtil.getClassId());
    }

    private void setListener() {
        examScoreAdapter.setOnItemClickListener(new ExamScoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes datas directly, whose index 0 is the summary bean.
                ExamGradeDetailBean bean = datas.get(position);
                DialogUtil.showTeacherCommentDialog(ExamGradeDetailActivity.this, examScoreAdapter, bean, subjectResults);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_grade_detail);

        init();
        // The order matters: init supplies data, initView supplies noDataLayout for initCtrl, and
        // setListener needs the adapter built by initCtrl.
        initModel();
        initView();
        initCtrl();
        setListener();

        recyclerView.setAdapter(examScoreAdapter);
    }
}
