/*
 * Shows the user's recharge records in a list that grows page by page, using swipe-to-refresh for
 * the first page and scroll-to-bottom for later pages. onCreate builds the data list, views and
 * adapter in a fixed order, then attaches the adapter. Every load goes through loadData, which
 * asks ApiMethods.getRechargeList for one page and, when the request succeeds, hands the rows to
 * the adapter. The scroll listener and the load callback share pageNum, lastVisibleItem and
 * isExistPullUpDistance to decide when the next page is requested.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.RechargeListAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResults;
import com.norvatro.smartcampus_t.bean.response.RechargeListResult;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;

import java.util.ArrayList;
import java.util.List;

public class RechargeListActivity extends TitleActivity {
    /**
     * The mode tells the load callback where new rows go: PULL_DOWN_LOAD puts them at the front,
     * PULL_UP_LOAD puts them at the back.
     */
    private static final int PULL_DOWN_LOAD = 0; // 下拉刷新
    private static final int PULL_UP_LOAD = 1; // 上拉加载更多
    private static final int FIRST_PAGE = 1;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;

    private LinearLayoutManager linearLayoutManager;
    private RechargeListAdapter rechargeListAdapter;
    private List<RechargeListResult> rechargeListResults;

    /**
     * Holds the last page that loaded with success. Only a successful pull-up load raises it, so a
     * failed request leaves it as it was and the same page is asked for again.
     */
    private int pageNum = FIRST_PAGE;
    /**
     * Set from the sign of the most recent scroll delta only, so a final upward scroll clears it
     * even after an earlier downward one.
     */
    private boolean isExistPullUpDistance = false; // 是否存在上拉加载的距离
    private int lastVisibleItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_list);
        initModel();
        initView();
        initCtrl();
        setListener();
        recyclerView.setAdapter(rechargeListAdapter);
    }

    /**
     * The list must exist before initCtrl, because the adapter is built around this same list
     * object. The first request for page 1 starts here, before the views exist.
     */
    private void initModel() {
        rechargeListResults = new ArrayList<>();
        loadData(pageNum, PULL_DOWN_LOAD);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.recharge_list));
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        noDataLayout = findViewById(R.id.no_data_layout);
    }

    private void initCtrl() {
        rechargeListAdapter = new RechargeListAdapter(this, rechargeListResults, noDataLayout);
    }

    /**
     * The pageNum parameter hides the field of the same name. The callback copies the parameter
     * into the field once a pull-up page succeeds, which is how the requested page becomes the
     * current one.
     */
    private void loadData(final int pageNum, final int mode) {
        ObserverOnNextListener<BaseResults<RechargeListResult>> observerOnNextListener = new ObserverOnNextListener<BaseResults<RechargeListResult>>() {
            @Override
            public void onNext(BaseResults<RechargeListResult> results) {
                // When the request does not succeed, nothing is changed: the list and pageNum stay
                // as they were.
                if (results.isRequestSuccess()) {
                    if (results.isRequestSuccess()) {
                        switch (mode) {
                            case PULL_DOWN_LOAD:
                                rechargeListAdapter.addDataFront(results.getData());
                                break;
                            case PULL_UP_LOAD:
                                RechargeListActivity.this.pageNum = pageNum;
                                rechargeListAdapter.addDataBehind(results.getData());
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        };
        ApiMethods.getRechargeList(new LoadingObserver<BaseResults<RechargeListResult>>(this, observerOnNextListener), pageNum);
    }

    private void setListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is hidden at once rather than when the data arrives.
                refreshLayout.setRefreshing(false);
                loadData(FIRST_PAGE, PULL_DOWN_LOAD);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page loads only when three things hold: the last scroll moved with dy >
                // 0, scrolling has stopped, and lastVisibleItem is the final adapter position. For
                // example, with 10 items, lastVisibleItem must be 9. The flag is cleared first, so
                // further idle events need a new scroll before they can load again. The request is
                // for pageNum + 1; pageNum goes up only once that page has loaded.
                if (isExistPullUpDistance && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == rechargeListAdapter.getItemCount()) {
                    // The flag is cleared before the request starts, so the idle event that
                    // follows the load cannot trigger a second request for the same page.
                    isExistPullUpDistance = false;
                    rechargeListAdapter.updateFooterState();
                    loadData(pageNum + 1, PULL_UP_LOAD);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isExistPullUpDistance = dy > 0;
                // Recorded on every scroll so that onScrollStateChanged can compare it with the
                // item count once scrolling stops.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }
}
