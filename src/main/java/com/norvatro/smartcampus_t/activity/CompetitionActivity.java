/*
 * Shows a paged list of competitions with pull-to-refresh and load-more, and opens a detail screen
 * with the tapped item. onCreate creates the empty list and sends the page-1 request, then finds
 * the views, builds the adapter and registers the listeners. loadData sends load types 0 and 1 to
 * pullDownUpdateData, and type 2 to changePageNum followed by pullUpLoadMoreData. Load-more asks
 * for the page after the adapter's getPageNum.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.CompetitionAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.CompetitionResult;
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

public class CompetitionActivity extends TitleActivity {
    /**
     * refresh layout
     */
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * view
     */
    private RecyclerView recyclerView;
    /**
     * Passed to the adapter in initCtrl, so initView must assign it first.
     */
    private LinearLayout noDataLayout;
    /**
     * data
     */
    private List<CompetitionResult.ListBean> competitionList;
    /**
     * CompetitionAdapter
     */
    private CompetitionAdapter competitionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition);
        // The first request goes out before initView and initCtrl assign smartRefreshLayout and
        // competitionAdapter. The callback reads them only when it runs, so it relies on the
        // response arriving after onCreate completes.
        initModel();
        initView();
        // initCtrl needs noDataLayout, and setListener needs the refresh layout and the adapter,
        // so these calls must keep this order.
        initCtrl();
        setListener();
        recyclerView.setAdapter(competitionAdapter);
    }

    private void initCtrl() {
        competitionAdapter = new CompetitionAdapter(this, competitionList, noDataLayout);
    }

    private void initModel() {
        competitionList = new ArrayList<>();
        loadData(0, 1);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.competition));
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = findViewById(R.id.no_data_layout);
    }

    /**
     * @param loadType 0 直接加载 1 下拉刷新 2 上拉加载更多
     */
    private void loadData(final int loadType, int pageNum) {
        ObserverOnNextListener<BaseResult<CompetitionResult>> observer = new ObserverOnNextListener<BaseResult<CompetitionResult>>() {
            @Override
            public void onNext(BaseResult<CompetitionResult> result) {
                LogUtil.x("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    if (result.isRequestSuccess()) {
                        // Initial load (0) and refresh (1) both fetch page 1 through the same
                        // path; any other type or an unsuccessful result changes nothing.
                        if (loadType == 0 || loadType == 1) {
                            competitionAdapter.pullDownUpdateData(result.getData().getList(), smartRefreshLayout);
                        } else if (loadType == 2) {
                            // changePageNum is reached only after a successful load-more. If a
                            // request fails, getPageNum stays as it was here, so the next
                            // load-more requests the same page again. For example, at page 1 it
                            // keeps asking for page 2.
                            competitionAdapter.changePageNum();
                            competitionAdapter.pullUpLoadMoreData(result.getData().getList(), result.getData().getTotalCount(), smartRefreshLayout);
                        }
                    }
                }
            }
        };
        // Only the first load (type 0) passes true to the loading observer; refresh and load-more
        // pass false. The refresh layout is passed in all cases.
        ApiMethods.getCompetitionList(new LoadingObserver<>(this, observer, loadType == 0, smartRefreshLayout), pageNum);
    }

    private void setListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always goes back to page 1.
                loadData(1, 1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.i("onLoadMore()");
                // The request asks for the next page; the page number is advanced only when that
                // page is loaded successfully.
                loadData(2, competitionAdapter.getPageNum() + 1);
            }
        });
        competitionAdapter.setOnItemClickListener(new CompetitionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The element at position in the adapter's full data is cast to ListBean and
                // passed whole. The detail screen then reads it from its intent and makes no
                // request of its own.
                CompetitionResult.ListBean data = (CompetitionResult.ListBean) competitionAdapter.getAllData().get(position);
                Intents.launchCompetitionDetail(CompetitionActivity.this, data);
            }
        });
    }

}
