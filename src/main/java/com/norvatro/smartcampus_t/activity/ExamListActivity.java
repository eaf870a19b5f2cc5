/*
 * Shows a pull-to-refresh list of exam plans, loaded page by page from the network and handed to
 * ExamListAdapter. onCreate starts the first load, then builds the views, the adapter and the
 * listeners. Every load goes through loadData: a load type selects whether a successful result
 * replaces the list or is appended to it. Tapping an item opens that exam's grade list.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.ExamListAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.ExamListResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试计划
 */
public class ExamListActivity extends TitleActivity {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;

    /**
     * The list passed to the adapter's constructor; item clicks look up the tapped entry here by
     * position.
     */
    private List<ExamListResult.ListBean> examListResults;
    private ExamListAdapter examListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_list);

        // initView must run before initCtrl, because the adapter takes noDataLayout. setListener
        // needs the adapter, since it registers the item-click listener on it.
        initModel();
        initView();
        initCtrl();
        setListener();

        recyclerView.setAdapter(examListAdapter);
    }

    private void initCtrl() {
        // noDataLayout goes to the adapter along with the data list.
        examListAdapter = new ExamListAdapter(this,examListResults,noDataLayout);
    }

    private void initModel() {
        // The first load is type 0 and always asks for page 1.
        loadData(0,1);
        examListResults = new ArrayList<>();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.exam_list));

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
    }

    /**
     * 加载数据
     * @param loadType 加载方式 0:首次加载 1:下拉刷新 2:上拉加载更多
     * @param pageNo 页码
     */
    private void loadData(final int loadType, int pageNo){
        ObserverOnNextListener<BaseResult<ExamListResult>> listener = new ObserverOnNextListener<BaseResult<ExamListResult>>() {
            @Override
            public void onNext(BaseResult<ExamListResult> result) {
                // Results that fail isRequestSuccess are ignored, leaving the list and page number
                // as they were.
                if (result.isRequestSuccess()){
                    // First load and pull-down refresh both fetch page 1, so both replace the
                    // whole list through pullDownUpdateData.
                    if (loadType==0||loadType==1){
                        examListAdapter.pullDownUpdateData(result.getData().getList(),smartRefreshLayout);
                    }else if (loadType==2){
                        // This runs only for a successful load-more. If the adapter is on page 3,
                        // a failed request for page 4 leaves getPageNum at 3, so the next pull
                        // asks for page 4 again.
                        examListAdapter.changePageNum();
                        examListAdapter.pullUpLoadMoreData(result.getData().getList(),result.getData().getTotalCount(),smartRefreshLayout);
                    }
                }
            }
        };
        // The observer gets smartRefreshLayout along with the listener; pageNo is the only request
        // parameter.
        ApiMethods.getExamListData(new LoadingObserver<>(this, listener, true, smartRefreshLayout), pageNo);
    }

    private void setListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 with type 1.
                loadData(1,1);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.i("onLoadMore()");
                // The request asks for the next page; the page number is advanced only when that
                // page is loaded successfully.
                loadData(2,examListAdapter.getPageNum()+1);

            }
        });

        examListAdapter.setOnItemClickListener(new ExamListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes examListResults, and the entry found there is passed to
                // launchExamGradeList.
                Intents.launchExamGradeList(ExamListActivity.this,examListResults.get(position));
            }
        });
    }
}
