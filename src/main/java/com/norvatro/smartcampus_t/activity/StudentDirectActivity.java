/*
 * Shows a paged list of freshman news items with pull-down refresh and load-more, and opens a
 * detail screen when an item is tapped. loadData serves all three cases through loadType: 0 is the
 * first load and shows a loading animation, 1 is a refresh, and 2 appends the next page. The
 * adapter owns the current page number. The activity reads it to ask for the next page and tells
 * the adapter to advance it once that page has arrived.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.StudentDirectAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.StudentDirectResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 新生动向
 */
public class StudentDirectActivity extends TitleActivity {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;

    /**
     * The adapter is handed this list when it is built, and the adapter manages the rows from then
     * on.
     */
    private List<StudentDirectResult.RecordsBean> studentDirectResults;
    private StudentDirectAdapter studentDirectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_direct);

        initModel();
        initView();
        initCtrl();
        setListener();

        recyclerView.setAdapter(studentDirectAdapter);
    }

    private void initModel() {
        studentDirectResults = new ArrayList<>();
        // The first load asks for page 1 and uses loadType 0, which is the only type that shows
        // the loading animation.
        loadData(0, 1);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.student_direct));

        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = findViewById(R.id.no_data_layout);
    }

    private void initCtrl() {
        studentDirectAdapter = new StudentDirectAdapter(this, studentDirectResults, noDataLayout);
    }

    private void setListener() {
        // 下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1 and replaces the shown rows.
                loadData(1, 1);
            }
        });

        // 加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.i("onLoadMore()");

                // The fetched page is the one after the last shown; the adapter advances its page
                // number only once that page has arrived.
                loadData(2, studentDirectAdapter.getPageNum() + 1);
            }
        });

        // 点击
        studentDirectAdapter.setOnItemClickListener(new StudentDirectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int adapterPosition) {
                // Rows come from the adapter's full data and are cast to RecordsBean before being
                // passed to the detail screen.
                StudentDirectResult.RecordsBean data = (StudentDirectResult.RecordsBean) studentDirectAdapter.getAllData().get(adapterPosition);
                Intents.launchStudentDirectDetail(StudentDirectActivity.this, data);
            }
        });
    }

    private void loadData(int loadType, int pageNum) {
        ObserverOnNextListener<BaseResult<StudentDirectResult>> observerOnNextListener = new ObserverOnNextListener<BaseResult<StudentDirectResult>>() {
            @Override
            public void onNext(BaseResult<StudentDirectResult> result) {
                LogUtil.x("result: " + result.toString());
                // When the request fails, the shown rows and the adapter's page number stay as
                // they were, so the same page is asked for again on the next load-more.
                if (result.isRequestSuccess()) {
                    // The first load and a refresh both replace the list with the records of page
                    // 1.
                    if (loadType == 0 || loadType == 1) {
                        studentDirectAdapter.pullDownUpdateData(result.getData().getRecords(), smartRefreshLayout);
                    } else if (loadType == 2) {
                        studentDirectAdapter.changePageNum();
                        // The total the server reports is passed along with the new records, so
                        // the adapter can tell whether more pages are left.
                        studentDirectAdapter.pullUpLoadMoreData(result.getData().getRecords(), result.getData().getTotal(), smartRefreshLayout);
                    }
                }
            }
        };
        // 首次加载时显示加载动画
        ApiMethods.getStudentDirectData(new LoadingObserver<>(this, observerOnNextListener, loadType == 0, smartRefreshLayout), pageNum);
    }
}
