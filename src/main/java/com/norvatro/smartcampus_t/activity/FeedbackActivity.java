/*
 * Shows the user's feedback list with pull-to-refresh and paged load-more, and opens a detail
 * screen or a new-feedback screen. Every load goes through loadData. Types 0 and 1 pass the first
 * page to pullDownUpdateData, and type 2 advances the adapter's page number and then passes the
 * rows and total count to pullUpLoadMoreData. A reload of page 1 is also started by a broadcast
 * registered in init and unregistered in onDestroy, and by a RESULT_OK return for
 * REQUEST_UPDATE_FEEDBACK.
 */
package com.norvatro.smartcampus_t.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.FeedbackAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.FeedbackResult;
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
 * 功能：意见反馈。
 */
public class FeedbackActivity extends TitleActivity {

    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout noDataLayout;
    private RecyclerView recyclerView;

    private FeedbackAdapter feedbackAdapter;
    private List<FeedbackResult.ListBean> feedbackResults;

    /**
     * Any broadcast with the filtered action reloads page 1 as loadType 0. It stays registered
     * from init until onDestroy unregisters it.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData(0, 1);
        }
    };

    private void init() {
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this action reach the receiver.
        filter.addAction("com.gykjewm.wrs.intellicampusT.updatesystemnotice");
        registerReceiver(receiver, filter);
    }

    private void initModel() {
        feedbackResults = new ArrayList<>();

        // 加载数据。
        loadData(0, 1);
    }

    private void initCtrl() {
        feedbackAdapter = new FeedbackAdapter(FeedbackActivity.this, feedbackResults, noDataLayout);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.advice_feedback));

        showForwardBtn(getResources().getString(R.string.i_want_feedback));

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(FeedbackActivity.this));

        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
    }

    /**
     * loadType 0 is a full reload (on start, on the broadcast or after new feedback), 1 is
     * pull-to-refresh and 2 is load-more; only 0 passes true to LoadingObserver. pageNum is the
     * page requested and is 1 for every reload.
     */
    private void loadData(final int loadType, int pageNum) {
        ObserverOnNextListener<BaseResult<FeedbackResult>> observerOnNextListener = new ObserverOnNextListener<BaseResult<FeedbackResult>>() {
            @Override
            public void onNext(BaseResult<FeedbackResult> result) {
                LogUtil.x("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    if (loadType == 0 || loadType == 1) {
                        feedbackAdapter.pullDownUpdateData(result.getData().getList(), smartRefreshLayout);
                    } else if (loadType == 2) {
                        // The page number advances only on a successful result and before the new
                        // rows are added, so a failed load-more asks for the same page again next
                        // time.
                        feedbackAdapter.changePageNum();
                        feedbackAdapter.pullUpLoadMoreData(result.getData().getList(), result.getData().getTotalCount(), smartRefreshLayout);
                    }
                }
            }
        };
        ApiMethods.getFeedbackListData(new LoadingObserver(FeedbackActivity.this, observerOnNextListener, loadType == 0, smartRefreshLayout), pageNum);
    }

    private void setListener() {
        setOnForwardBtnClickListener(new OnForwardBtnClickListener() {
            @Override
            public void onClick(View view) {
                Intents.launchIWantFeedback(FeedbackActivity.this);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(1, 1);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.i("onLoadMore()");
                // Load-more asks for the next page, such as 2 after the first load; the page number
                // is advanced only when that page is loaded successfully.
                loadData(2, feedbackAdapter.getPageNum() + 1);
            }
        });

        feedbackAdapter.setOnItemClickListener(new FeedbackAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads from the adapter's full data rather than from feedbackResults, and casts
                // the row to ListBean to get the id for the detail screen.
                FeedbackResult.ListBean listBean = (FeedbackResult.ListBean) feedbackAdapter.getAllData().get(position);
                Intents.launchFeedbackDetail(FeedbackActivity.this, listBean.getId());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads from page 1 only when that screen returns RESULT_OK; a cancelled return leaves
        // the list as it is.
        if (requestCode == Intents.REQUEST_UPDATE_FEEDBACK) { // 我想反馈。
            if (resultCode == Activity.RESULT_OK) {
                loadData(0, 1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        // init registers the receiver, which pairs with the unregisterReceiver call in onDestroy.
        init();
        initModel();
        initView();
        initCtrl();
        setListener();

        recyclerView.setAdapter(feedbackAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

}
