/*
 * Lists every student's result for one exam and opens the detail screen for a tapped entry. The
 * exam item comes from the intent, and its id drives a single request. Successful results are
 * appended to the list shared with ExamGradeListAdapter; the adapter is then refreshed and checks
 * for emptiness.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.ExamGradeListAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResults;
import com.norvatro.smartcampus_t.bean.response.ExamGradeResult;
import com.norvatro.smartcampus_t.bean.response.ExamListResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamGradeListActivity extends TitleActivity {

    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;

    /**
     * Supplies the title, the request id and the level passed to the adapter.
     */
    private ExamListResult.ListBean data;
    private List<ExamGradeResult> examGradeResults;
    private ExamGradeListAdapter examGradeListAdapter;

    private void init() {
        data = (ExamListResult.ListBean) getIntent().getSerializableExtra("ExamListData");
    }

    private void initCtrl() {
        // The adapter holds the same examGradeResults list, so appending to it in loadData is
        // enough for the adapter to see the new rows.
        examGradeListAdapter = new ExamGradeListAdapter(this, examGradeResults, noDataLayout, data.getLevel());
    }

    private void initModel() {
        examGradeResults = new ArrayList<ExamGradeResult>();
        loadData();
    }

    private void initView() {
        setTitle(data.getName());

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
    }

    private void loadData() {
        ObserverOnNextListener<BaseResults<ExamGradeResult>> observer = new ObserverOnNextListener<BaseResults<ExamGradeResult>>() {
            @Override
            public void onNext(BaseResults<ExamGradeResult> result) {
                LogUtil.x("result: " + result.toString());
                // An unsuccessful result leaves the list unchanged and skips the empty check.
                if (result.isRequestSuccess()) {
                    examGradeResults.addAll(result.getData());
                    examGradeListAdapter.notifyDataSetChanged();
                    examGradeListAdapter.checkIsEmptyData();
                }
            }
        };
        ApiMethods.getExamGradeListData(new LoadingObserver<BaseResults<ExamGradeResult>>(this, observer), data.getId());
    }

    private void setListener() {
        examGradeListAdapter.setOnItemClickListener(new ExamGradeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions line up with examGradeResults because the adapter shows that same
                // list.
                ExamGradeResult gradeResult = examGradeResults.get(position);
                Intents.launchExamGradeDetail(ExamGradeListActivity.this, gradeResult);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_grade_list);

        // init must precede initModel and initView, which read data; initCtrl needs noDataLayout
        // from initView, and setListener needs the adapter.
        init();
        initModel();
        initView();
        initCtrl();
        setListener();

        recyclerView.setAdapter(examGradeListAdapter);
    }
}
