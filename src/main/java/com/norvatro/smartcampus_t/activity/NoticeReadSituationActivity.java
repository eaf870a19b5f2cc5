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
 * Shows how many people have read or not read a notice, as a two-slice pie chart and a list that
 * switches between the unread and read people.
 */
public class NoticeReadSituationActivity extends TitleActivity {

    /**
     * 通知 id
     */
    private String noticeId;

    private PieChart pieChart;

    /**
     * 已读数量文本
     */
    private TextView alreadyReadAmountText;

    /**
     * 未读数量文本
     */
    private TextView notReadAmountText;

    /**
     * 未读
     */
    private TextView notReadText;

    /**
     * 已读
     */
    private TextView alreadyReadText;

    private RecyclerView recyclerView;

    private NoticeReadPeopleAdapter noticeReadPeopleAdapter;

    /**
     * 已读数量
     */
    private int alreadyReadAmount;

    /**
     * 未读数量
     */
    private int notReadAmount;

    /**
     * 未读人员列表
     */
    private List<NoticeReadPeopleBean> notReadPeopleBeans;

    /**
     * 已读人员列表
     */
    private List<NoticeReadPeopleBean> alreadyReadPeopleBeans;

    /**
     * initModel starts the requests before initView and initCtrl create the views and adapter. The
     * callbacks use those fields, so they rely on the response arriving after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_read_situation);
        init();
        initModel();
        initView();
        initCtrl();
        setListener();
        // Must follow initCtrl, which is where the adapter is created.
        recyclerView.setAdapter(noticeReadPeopleAdapter);
    }

    private void init(){
        // A missing extra leaves this null, and it is passed as is to both requests.
        noticeId = getIntent().getStringExtra("NoticeId");
    }

    private void initModel(){
        notReadPeopleBeans = new ArrayList<>();
        alreadyReadPeopleBeans = new ArrayList<>();
        loadData();
    }

    private void initView(){
        setTitle(getResources().getString(R.string.read_situation));
        pieChart = findViewById(R.id.pie_chart);
        pieChart.setUsePercentValues(true);       //是否将数字转化为百分比的数字
        pieChart.getLegend().setEnabled(false);   //是否要图例
        pieChart.getDescription().setEnabled(false);   //是否添加描述
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(false);

        alreadyReadAmountText = findViewById(R.id.already_read_amount_text);
        notReadAmountText = findViewById(R.id.not_read_amount_text);
        notReadText = findViewById(R.id.not_read_text);
        alreadyReadText = findViewById(R.id.already_read_text);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initCtrl(){
        noticeReadPeopleAdapter = new NoticeReadPeopleAdapter(this);
    }

    /**
     * The tabs hand the adapter the same list instances that loadData fills, so tapping a tab
     * before loading finishes shows an empty or partial list.
     */
    private void setListener(){
        notReadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notReadText.setSelected(true);
                alreadyReadText.setSelected(false);
                noticeReadPeopleAdapter.updateData(notReadPeopleBeans);
            }
        });
        alreadyReadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notReadText.setSelected(false);
                alreadyReadText.setSelected(true);
                noticeReadPeopleAdapter.updateData(alreadyReadPeopleBeans);
            }
        });
    }

    /**
     * Two chained requests: type 0 loads the unread people, then type 1 loads the read ones. The
     * second runs only if the first succeeds, and the chart and counts are set only when both
     * succeed. addAll appends, so a second call would duplicate entries.
     */
    private void loadData(){
        ObserverOnNextListener listener = new ObserverOnNextListener<BaseResult<NoticeReadSituationResult>>() {
            @Override
            public void onNext(BaseResult<NoticeReadSituationResult> result) {
                if (result.isRequestSuccess()) {

                    // Counts come from the raw list sizes. getRealData may return fewer rows,
                    // because it drops parents and students without a class id.
                    notReadAmount = result.getData().getParentList().size()+result.getData().getStudentList().size()
                            +result.getData().getTeacherList().size();

                    notReadPeopleBeans.addAll(getRealData(result.getData()));

                    ObserverOnNextListener onNextListener = new ObserverOnNextListener<BaseResult<NoticeReadSituationResult>>() {
                        @Override
                        public void onNext(BaseResult<NoticeReadSituationResult> result) {
                            if (result.isRequestSuccess()) {
                                alreadyReadAmount = result.getData().getParentList().size()+result.getData().getStudentList().size()
                                        +result.getData().getTeacherList().size();

                                alreadyReadPeopleBeans.addAll(getRealData(result.getData()));

                                // The unread tab is the default selection once both lists are
                                // loaded.
                                notReadText.setSelected(true);
                                noticeReadPeopleAdapter.updateData(notReadPeopleBeans);
                                //pieChart
                                ArrayList<PieEntry> notCompletedEntrys = new ArrayList<PieEntry>();
                                ArrayList<Integer> colors = new ArrayList<>();

                                // Entry order must match the colour order below: grey for unread
                                // first, then blue for read.
                                PieEntry notCompletedPieEntry = new PieEntry(notReadAmount);
                                PieEntry readPieEntry = new PieEntry(alreadyReadAmount);
                                notCompletedEntrys.add(notCompletedPieEntry);
                                notCompletedEntrys.add(readPieEntry);

                                String[] PIE_COLORS = {"#C2C2C2", "#6790FE"};
                                colors.add(com.github.mikephil.charting.utils.ColorTemplate.rgb(PIE_COLORS[0]));
                                colors.add(com.github.mikephil.charting.utils.ColorTemplate.rgb(PIE_COLORS[1]));

                                PieDataSet pieDataSet = new PieDataSet(notCompletedEntrys, "");
                                pieDataSet.setColors(colors);

                                PieData pieData = new PieData(pieDataSet);
                                pieData.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter());
                                pieData.setValueTextSize(10f);
                                pieData.setValueTextColor(Color.WHITE);

                                pieChart.setData(pieData);
                                // Converting to Double avoids integer division. For example, 3
                                // read and 1 unread gives 3.0 / 4.0 = 0.75, where int division
                                // would give 0.
                                pieChart.setCenterText(CalculateUtil.getPercentData(Double.valueOf(alreadyReadAmount)/(Double.valueOf(notReadAmount)+Double.valueOf(alreadyReadAmount)))+"\n已阅");
                                pieChart.invalidate();         //刷新
                                pieChart.animateY(2000);//cart动画

                                alreadyReadAmountText.setText(String.valueOf(alreadyReadAmount));
                                notReadAmountText.setText(String.valueOf(notReadAmount));
                            }
                        }
                    };
                    ApiMethods.teacherNoticeConfirmReadPeopleList(new LoadingObserver(NoticeReadSituationActivity.this, onNextListener), noticeId, 1);

                }
            }
        };

        ApiMethods.teacherNoticeConfirmReadPeopleList(new LoadingObserver(NoticeReadSituationActivity.this, listener), noticeId, 0);
    }

    /**
     * Merges teachers, parents and students into one bean type, with userType 1, 2 and 3
     * respectively. Teachers get no class id or class name.
     */
    private List<NoticeReadPeopleBean> getRealData(NoticeReadSituationResult result){
        List<NoticeReadPeopleBean> noticeReadPeopleBeanList = new ArrayList<>();
        for (NoticeReadSituationResult.TeacherListBean teacherListBean : result.getTeacherList()){
            NoticeReadPeopleBean noticeReadPeopleBean = new NoticeReadPeopleBean();
            noticeReadPeopleBean.setAvatar(teacherListBean.getTeacherAvatar());
            noticeReadPeopleBean.setName(teacherListBean.getTeacherName());
            noticeReadPeopleBean.setUserType(1);
            noticeReadPeopleBean.setPhone(teacherListBean.getPhone());
            noticeReadPeopleBeanList.add(noticeReadPeopleBean);
        }
        for (NoticeReadSituationResult.ParentListBean parentListBean : result.getParentList()){
            NoticeReadPeopleBean noticeReadPeopleBean = new NoticeReadPeopleBean();
            noticeReadPeopleBean.setAvatar(parentListBean.getParentAvatar());
            noticeReadPeopleBean.setName(parentListBean.getDiplayName());
            noticeReadPeopleBean.setUserType(2);
            noticeReadPeopleBean.setClassName(parentListBean.getClassName());
            noticeReadPeopleBean.setClassId(parentListBean.getClassId());
            noticeReadPeopleBean.setPhone(parentListBean.getPhone());
            noticeReadPeopleBeanList.add(noticeReadPeopleBean);
        }
        for (NoticeReadSituationResult.StudentListBean studentListBean : result.getStudentList()){
            NoticeReadPeopleBean noticeReadPeopleBean = new NoticeReadPeopleBean();
            noticeReadPeopleBean.setAvatar(studentListBean.getStudentFacePicture());
            noticeReadPeopleBean.setName(studentListBean.getStudentName());
            noticeReadPeopleBean.setUserType(3);
            noticeReadPeopleBean.setClassName(studentListBean.getClassName());
            noticeReadPeopleBean.setClassId(studentListBean.getClassId());
            noticeReadPeopleBean.setPhone(studentListBean.getPhone());
            noticeReadPeopleBeanList.add(noticeReadPeopleBean);
        }

        // Distinct non-empty class ids, in order of first appearance. Parents come before students
        // in the merged list, so parent classes lead.
        List<String> classId = new ArrayList<>();
        for (NoticeReadPeopleBean noticeReadPeopleBean : noticeReadPeopleBeanList){
            if (noticeReadPeopleBean.getClassId() != null){
                if (!noticeReadPeopleBean.getClassId().isEmpty() && !classId.contains(noticeReadPeopleBean.getClassId())){
                    classId.add(noticeReadPeopleBean.getClassId());
                }
            }
        }

        // Output order: all teachers in server order, then parents grouped by class, then students
        // grouped by class. For example, parents P1(X), P2(Y), P3(X) and student S1(Y) give
        // teachers, P1, P3, P2, S1.
        List<NoticeReadPeopleBean> noticeReadPeopleBeans = new ArrayList<>();
        for (NoticeReadPeopleBean noticeReadPeopleBean : noticeReadPeopleBeanList){
            if (noticeReadPeopleBean.getUserType() == 1){
                noticeReadPeopleBeans.add(noticeReadPeopleBean);
            }
        }
        // Parents and students whose class id is null or empty match no cId here and are left out
        // of the result.
        for (String cId : classId){
            for (NoticeReadPeopleBean noticeReadPeopleBean : noticeReadPeopleBeanList){
                if (noticeReadPeopleBean.getClassId() != null){
                    if (!noticeReadPeopleBean.getClassId().isEmpty() && noticeReadPeopleBean.getClassId().equals(cId)){
                        if (noticeReadPeopleBean.getUserType() == 2){
                            noticeReadPeopleBeans.add(noticeReadPeopleBean);
                        }
                    }
                }
            }
        }

        for (String cId : classId){
            for (NoticeReadPeopleBean noticeReadPeopleBean : noticeReadPeopleBeanList){
                if (noticeReadPeopleBean.getClassId() != null){
                    if (!noticeReadPeopleBean.getClassId().isEmpty() && noticeReadPeopleBean.getClassId().equals(cId)){
                        if (noticeReadPeopleBean.getUserType() == 3){
                            noticeReadPeopleBeans.add(noticeReadPeopleBean);
                        }
                    }
                }
            }
        }

        return noticeReadPeopleBeans;
    }

}
