/*
 * Shows the list of common questions with pull-to-refresh and load-more. Every request goes
 * through loadData, whose loadType decides how the result is applied. A first load or a refresh
 * hands the page to the adapter to replace its data. A load-more first advances the adapter's page
 * number, then appends the page using the total count. The adapter keeps the page number and is
 * given the no-data layout and the refresh layout; questionList is the same list object given to
 * the adapter and indexed by the tap listener.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.UsualQuestionAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.UsualQuestionResult;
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
 * 常见问题：the school's question list, ten per page, pull to refresh and load more; a tap opens the
 * answer.
 */
public class UsualQuestionActivity extends TitleActivity {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;
    /**
     * Passed to the adapter's constructor and read by position when a row is tapped, so it must
     * match what the adapter shows.
     */
    private List<UsualQuestionResult.ListBean> questionList;
    private UsualQuestionAdapter usualQuestionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usual_question);

        initModel();
        initView();
        initCtrl();
        setListener();
        recyclerView.setAdapter(usualQuestionAdapter);
        // The first load asks for page 1 with loadType 0.
        loadData(0, 1);
    }

    private void initModel() {
        questionList = new ArrayList<>();
    }

    private void initView() {
        setTitle("常见问题");
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = findViewById(R.id.no_data_layout);
    }

    private void initCtrl() {
        usualQuestionAdapter = new UsualQuestionAdapter(this, questionList, noDataLayout);
    }

    /**
     * @param loadType 0 直接加载 1 下拉刷新 2 上拉加载更多
     */
    private void loadData(final int loadType, int pageNum) {
        ObserverOnNextListener<BaseResult<UsualQuestionResult>> observer = new ObserverOnNextListener<BaseResult<UsualQuestionResult>>() {
            @Override
            public void onNext(BaseResult<UsualQuestionResult> result) {
                LogUtil.x("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    // A first load and a refresh are applied the same way; they differ only in the
                    // request, where just the first load sets the observer's boolean flag.
                    if (loadType == 0 || loadType == 1) {
                        usualQuestionAdapter.pullDownUpdateData(result.getData().getList(), smartRefreshLayout);
                    } else {
                        // The page number advances only after a successful load-more. After page 2
                        // has loaded, the next pull asks for page 3; a failed request leaves it at
                        // 2, so the same page is asked for again.
                        usualQuestionAdapter.changePageNum();
                        usualQuestionAdapter.pullUpLoadMoreData(result.getData().getList(),
                                result.getData().getTotalCount(), smartRefreshLayout);
                    }
                }
            }
        };
        // The boolean passed to the observer is true only for loadType 0.
        ApiMethods.getUsualQuestionList(new LoadingObserver<>(this, observer, loadType == 0, smartRefreshLayout), pageNum);
    }

    private void setListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1.
                loadData(1, 1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is one past the adapter's current page; the adapter's count
                // changes only in the success branch of loadData.
                loadData(2, usualQuestionAdapter.getPageNum() + 1);
            }
        });
        usualQuestionAdapter.setOnItemClickListener(new UsualQuestionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The tap position indexes questionList directly, so the rows must be in the same
                // order as the list.
                Intents.launchUsualQuestionDetail(UsualQuestionActivity.this, questionList.get(position));
            }
        });
    }
}
