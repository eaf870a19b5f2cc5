/*
 * Shows a paged list of company news items with pull-to-refresh and load-more, and opens a detail
 * screen for a tapped item. onCreate creates the empty list and sends the first page-1 request. It
 * then finds the views, builds the adapter around that list and the empty-state layout, and
 * registers the refresh, load-more and click listeners. Every request goes through loadData. Its
 * callback sends load types 0 and 1 to pullDownUpdateData, and type 2 to changePageNum followed by
 * pullUpLoadMoreData. The adapter reports the current page through getPageNum, which load-more
 * uses to choose the next page.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.CompanyDynamicAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.DynamicResult;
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
 * description ${企业动态列表页面}
 */

public class CompanyDynamicActivity extends TitleActivity {
    /**
     * refresh layout
     */
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * UI view
     */
    private RecyclerView recyclerView;
    /**
     * Handed to the adapter in initCtrl, so initView must find it before the adapter is built.
     */
    private LinearLayout noDataLayout;
    /**
     * data
     */
    private List<DynamicResult.ListBean> newsList;
    /**
     * adapter
     */
    private CompanyDynamicAdapter companyDynamicAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_dynamic);
        // initModel sends the first request before initView and initCtrl assign smartRefreshLayout
        // and companyDynamicAdapter. The callback reads those fields only when it runs, so it
        // relies on the response arriving after onCreate has finished.
        initModel();
        initView();
        // initCtrl needs noDataLayout from initView, and setListener needs both the refresh layout
        // and the adapter, so these calls must stay in this order.
        initCtrl();
        setListener();
        recyclerView.setAdapter(companyDynamicAdapter);
    }

    private void initCtrl() {
        companyDynamicAdapter = new CompanyDynamicAdapter(this, newsList, noDataLayout);
    }

    private void initModel() {
        newsList = new ArrayList<>();
        loadData(0, 1);
    }


    private void initView() {
        setTitle(getResources().getString(R.string.company_dynamic_state));
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = findViewById(R.id.no_data_layout);
    }

    /**
     * @param loadType 0 直接加载 1 下拉刷新 2 上拉加载更多
     */
    private void loadData(final int loadType, int pageNum) {
        ObserverOnNextListener<BaseResult<DynamicResult>> observer = new ObserverOnNextListener<BaseResult<DynamicResult>>() {
            @Override
            public void onNext(BaseResult<DynamicResult> result) {
                LogUtil.x("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    // The initial load (0) and pull-down refresh (1) both request page 1 and share
                    // the same update path. A result that is not a success, or any other loadType,
                    // leaves the adapter untouched.
                    if (loadType == 0 || loadType == 1) {
                        companyDynamicAdapter.pullDownUpdateData(result.getData().getList(), smartRefreshLayout);
                    } else if (loadType == 2) {
                        // This activity calls changePageNum only on a successful load-more. After
                        // a failed request, getPageNum is unchanged here, so the next load-more
                        // asks for the same page again. For example, with getPageNum at 1, page 2
                        // is requested until one attempt succeeds.
                        companyDynamicAdapter.changePageNum();
                        companyDynamicAdapter.pullUpLoadMoreData(result.getData().getList(), result.getData().getTotalCount(), smartRefreshLayout);
                    }
                }
            }
        };
        // pageNum is the only request input; the same observer settings, true and the refresh
        // layout, are used for all three load types.
        ApiMethods.getCompanyNewsData(new LoadingObserver<>(this, observer, true, smartRefreshLayout), pageNum);
    }

    private void setListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1 regardless of how many pages are shown.
                loadData(1, 1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.i("onLoadMore()");
                // The request asks for the page after the adapter's current one; changePageNum runs
                // only once that page has arrived.
                loadData(2, companyDynamicAdapter.getPageNum() + 1);
            }
        });
        companyDynamicAdapter.setOnItemClickListener(new CompanyDynamicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's full data list, and the element is cast to
                // ListBean; only its id is passed on, so the detail screen fetches the rest
                // itself.
                Intents.launchCompanyDynamicDetail(CompanyDynamicActivity.this,
                        ((DynamicResult.ListBean) companyDynamicAdapter.getAllData().get(position)).getId());
            }
        });
    }

}
