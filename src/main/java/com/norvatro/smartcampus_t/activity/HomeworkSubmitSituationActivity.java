/*
 * Shows who has and has not submitted one homework. The homework id is read from the launching
 * intent, then two requests run one after the other: the first fills the not-submitted count and
 * people list, and the second (sent only after the first succeeds) fills the submitted ones, then
 * draws the pie chart and the count labels. Two tab-like labels switch the shared adapter between
 * the two people lists, and getRealData turns each response into one ordered, typed list.
 */
package com.norvatro.smartcampus_t.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.PieData;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.NoticeReadPeopleAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.adapter.NoticeReadPeopleBean;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.NoticeReadSituationResult;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.CalculateUtil;


import java.util.ArrayList;
import java.util.List;

/**
 * 作业提交情况
 */

public class HomeworkSubmitSituationActivity extends TitleActivity {

    /**
     * Read from the "HomeworkId" intent extra and sent with both people-list requests; null when
     * the extra is absent.
     */
    private String homeworkId;

    private PieChart pieChart;
    /**
     * Total of parents, students and teachers in the first response, which is taken before the
     * adapter list is built.
     */
    private int notSubmitAmount;
    private int alreadySubmitAmount;
    private TextView alreadySubmitAmountText;
    private TextView notSubmitAmountText;

    private RecyclerView recyclerView;

    private TextView notSubmitText;
    private TextView alreadySubmitText;

    /**
     * Filled by the first response's callback and shown when the not-submitted label is selected;
     * despite the "read" names, both lists hold homework submission data.
     */
    private List<NoticeReadPeopleBean> notReadPeopleBeans;
    /**
     * Filled only when the second response succeeds; until then the submitted label shows an empty
     * list.
     */
    private List<NoticeReadPeopleBean> alreadyReadPeopleBeans;

    private NoticeReadPeopleAdapter noticeReadPeopleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_submit_situation);

        // The order matters: initModel starts loading before initView and initCtrl create the
        // views and adapter that the response callbacks use, so the callbacks rely on the
        // responses arriving after onCreate returns.
        init();
        initModel();
        initView();
        initCtrl();
        setListener();

        // The adapter is attached here, after initCtrl has created it; its contents are pushed
        // later through updateData.
        recyclerView.setAdapter(noticeReadPeopleAdapter);
    }

    private void init() {
        homeworkId = getIntent().getStringExtra("HomeworkId");
    }

    private void initModel() {
        notReadPeopleBeans = new ArrayList<>();
        alreadyReadPeopleBeans = new ArrayList<>();

        loadData();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.submit_situation));

        pieChart = (PieChart) findViewById(R.id.pie_chart);
        // With percent values on, each slice is drawn from its share of the total rather than its
        // raw count, and the PercentFormatter set in loadData labels it with a percent sign.
        pieChart.setUsePercentValues(true);
        pieChart.getLegend().setEnabled(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(false);

        alreadySubmitAmountText = (TextView) findViewById(R.id.already_submit_amount_text);
        notSubmitAmountText = (TextView) findViewById(R.id.not_submit_amount_text);
        notSubmitText = (TextView) findViewById(R.id.not_submit_text);
        alreadySubmitText = (TextView) findViewById(R.id.already_submit_text);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initCtrl() {
        noticeReadPeopleAdapter = new NoticeReadPeopleAdapter(this);
    }

    /**
     * Chains two calls to the same endpoint: the last argument 0 gets the not-submitted people and
     * 1 gets the submitted ones. Because the second call is made inside the first callback, a
     * failed first request leaves the chart, counts and list empty.
     */
    private void loadData() {
        ObserverOnNextListener<BaseResult<NoticeReadSituationResult>> notSubmitListener = new ObserverOnNextListener<BaseResult<NoticeReadSituationResult>>() {
            @Override
            public void onNext(BaseResult<NoticeReadSituationResult> result) {
                if (result.isRequestSuccess()) {
                    // The count is the sum of the three raw response lists, taken before
                    // getRealData filters and reorders them.
                    notSubmitAmount = result.getData().getParentList().size() + result.getData().getStudentList().size() +
                            result.getData().getTeacherList().size();
                    notReadPeopleBeans.addAll(getRealData(result.getData()));

                    ObserverOnNextListener<BaseResult<NoticeReadSituationResult>> alreadySubmitListener = new ObserverOnNextListener<BaseResult<NoticeReadSituationResult>>() {
                        @Override
                        public void onNext(BaseResult<NoticeReadSituationResult> result) {
                            if (result.isRequestSuccess()) {
                                alreadySubmitAmount = result.getData().getParentList().size() + result.getData().getStudentList().size() +
                                        result.getData().getTeacherList().size();
                                alreadyReadPeopleBeans.addAll(getRealData(result.getData()));


                                // Marks the not-submitted label as selected and loads its list, so
                                // the screen opens on that view once both responses are in.
                                notSubmitText.setSelected(true);
                                noticeReadPeopleAdapter.updateData(notReadPeopleBeans);

                                ArrayList<PieEntry> entries = new ArrayList<>();
                                ArrayList<Integer> colors = new ArrayList<>();
                                // Entry order fixes the colours: the first slice (not submitted)
                                // uses the first code and the second slice (submitted) the second.
                                PieEntry pe1 = new PieEntry(notSubmitAmount);
                                PieEntry pe2 = new PieEntry(alreadySubmitAmount);
                                entries.add(pe1);
                                entries.add(pe2);
                                String[] coloeCodes = {"#C2C2C2", "#6790FE"};
                                colors.add(com.github.mikephil.charting.utils.ColorTemplate.rgb(coloeCodes[0]));
                                colors.add(com.github.mikephil.charting.utils.ColorTemplate.rgb(coloeCodes[1]));
                                PieDataSet set = new PieDataSet(entries, "");
                                set.setColors(colors);
                                PieData data = new PieData(set);
                                data.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter());
                                data.setValueTextSize(10f);
                                data.setValueTextColor(Color.WHITE);
                                pieChart.setData(data);
                                // The centre text is the submitted share of everyone counted. For
                                // example, 30 not submitted and 10 submitted pass 10 / 40.0 = 0.25
                                // to CalculateUtil.getPercentData, and the slices show 75% and
                                // 25%. The Double conversion keeps the division from being integer
                                // division, which would give 0.
                                pieChart.setCenterText(CalculateUtil.getPercentData(alreadySubmitAmount / (Double.valueOf(notSubmitAmount) + Double.valueOf(alreadySubmitAmount))) + "\n" +
                                        "已提交");
                                pieChart.invalidate();
                                // Redraws with the new data, then runs a two-second vertical
                                // animation.
                                pieChart.animateY(2000);

                                alreadySubmitAmountText.setText(String.valueOf(alreadySubmitAmount));
                                notSubmitAmountText.setText(String.valueOf(notSubmitAmount));
                            }
                        }
                    };
                    // The second request is started from inside the first one's success branch, so
                    // the not-submitted data is always in place before the chart is built.
                    ApiMethods.submitHomeworkPeopleList(new LoadingObserver<BaseResult<NoticeReadSituationResult>>(HomeworkSubmitSituationActivity.this,
                            alreadySubmitListener), homeworkId, 1);
                }
            }
        };
        ApiMethods.submitHomeworkPeopleList(new LoadingObserver<BaseResult<NoticeReadSituationResult>>(this,
                notSubmitListener), homeworkId, 0);
    }

    private void setListener() {
        // Each label sets itself selected and clears the other, so only one is highlighted. It
        // then hands its list to the shared adapter. Both lists are built once in loadData, so
        // switching makes no request.
        notSubmitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notSubmitText.setSelected(true);
                alreadySubmitText.setSelected(false);
                noticeReadPeopleAdapter.updateData(notReadPeopleBeans);
            }
        });
        alreadySubmitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notSubmitText.setSelected(false);
                alreadySubmitText.setSelected(true);
                noticeReadPeopleAdapter.updateData(alreadyReadPeopleBeans);
            }
        });
    }

    /**
     * Turns one response into a flat list tagged by user type (1 for teachers, 2 for parents, 3
     * for students) and orders it: every teacher first, then parents grouped by class, then
     * students grouped by class. For example, if class B is met before class A, the result is
     * teachers, B parents, A parents, B students, A students.
     */
    private List<NoticeReadPeopleBean> getRealData(NoticeReadSituationResult data) {
        List<NoticeReadPeopleBean> noticeReadPeopleBeans = new ArrayList<>();
        for (NoticeReadSituationResult.TeacherListBean teacherListBean : data.getTeacherList()) {
            NoticeReadPeopleBean noticeReadPeopleBean = new NoticeReadPeopleBean();
            noticeReadPeopleBean.setAvatar(teacherListBean.getTeacherAvatar());
            noticeReadPeopleBean.setName(teacherListBean.getTeacherName());
            noticeReadPeopleBean.setUserType(1);
            noticeReadPeopleBean.setPhone(teacherListBean.getPhone());
            noticeReadPeopleBeans.add(noticeReadPeopleBean);
        }
        for (NoticeReadSituationResult.ParentListBean parentListBean : data.getParentList()) {
            NoticeReadPeopleBean noticeReadPeopleBean = new NoticeReadPeopleBean();
            noticeReadPeopleBean.setAvatar(parentListBean.getParentAvatar());
            noticeReadPeopleBean.setName(parentListBean.getDiplayName());
            noticeReadPeopleBean.setUserType(2);
            noticeReadPeopleBean.setClassName(parentListBean.getClassName());
            noticeReadPeopleBean.setClassId(parentListBean.getClassId());
            noticeReadPeopleBean.setPhone(parentListBean.getPhone());
            noticeReadPeopleBeans.add(noticeReadPeopleBean);
        }
        for (NoticeReadSituationResult.StudentListBean studentListBean : data.getStudentList()) {
            NoticeReadPeopleBean noticeReadPeopleBean = new NoticeReadPeopleBean();
            noticeReadPeopleBean.setAvatar(studentListBean.getStudentFacePicture());
            noticeReadPeopleBean.setName(studentListBean.getStudentName());
            noticeReadPeopleBean.setUserType(3);
            noticeReadPeopleBean.setClassName(studentListBean.getClassName());
            noticeReadPeopleBean.setClassId(studentListBean.getClassId());
            noticeReadPeopleBean.setPhone(studentListBean.getPhone());
            noticeReadPeopleBeans.add(noticeReadPeopleBean);
        }

        // Gathers distinct non-empty class ids in first-seen order over the combined list. Parents
        // come before students there, so a class with only students is placed after every class
        // that has parents.
        List<String> classIds = new ArrayList<>();
        for (NoticeReadPeopleBean noticeReadPeopleBean : noticeReadPeopleBeans) {
            if (null != noticeReadPeopleBean.getClassId() && !noticeReadPeopleBean.getClassId().isEmpty()) {
                if (!classIds.contains(noticeReadPeopleBean.getClassId())) {
                    classIds.add(noticeReadPeopleBean.getClassId());
                }
            }
        }

        // Teachers are added in response order whatever their class id. Parents and students are
        // picked up only in the class loops below, so any whose class id is null or empty are not
        // in the returned list.
        List<NoticeReadPeopleBean> peopleBeans = new ArrayList<>();
        for (NoticeReadPeopleBean noticeReadPeopleBean : noticeReadPeopleBeans) {
            if (noticeReadPeopleBean.getUserType() == 1) {
                peopleBeans.add(noticeReadPeopleBean);
            }
        }
        // This is a nested scan over all entries once per class, so its cost grows with the number
        // of classes times the number of people.
        for (String classId : classIds) {
            for (NoticeReadPeopleBean noticeReadPeopleBean : noticeReadPeopleBeans) {
                if (null != noticeReadPeopleBean.getClassId() && !noticeReadPeopleBean.getClassId().isEmpty()) {
                    if (noticeReadPeopleBean.getClassId().equals(classId)) {
                        if (noticeReadPeopleBean.getUserType() == 2) {
                            peopleBeans.add(noticeReadPeopleBean);
                        }
                    }
                }
            }
        }
        // Same pass as above but for students, so within each class entries keep their response
        // order.
        for (String classId : classIds) {
            for (NoticeReadPeopleBean noticeReadPeopleBean : noticeReadPeopleBeans) {
                if (null != noticeReadPeopleBean.getClassId() && !noticeReadPeopleBean.getClassId().isEmpty()) {
                    if (noticeReadPeopleBean.getClassId().equals(classId)) {
                        if (noticeReadPeopleBean.getUserType() == 3) {
                            peopleBeans.add(noticeReadPeopleBean);
                        }
                    }
                }
            }
        }

        return peopleBeans;
    }
}
