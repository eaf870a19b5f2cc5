/*
 * Lists school notices page by page in a pull-to-refresh RecyclerView. The first page is fetched
 * on every onResume, including the first one after onCreate, and again whenever a broadcast with
 * the notice update action arrives. Pulling down reloads page 1, and load-more asks for the page
 * after the adapter's current one. User type 2 gets an add button that opens the publish screen,
 * while tapping an item opens its detail, and a matching result from there updates that single
 * item through the adapter.
 */
package com.norvatro.smartcampus_t.activity;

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
import com.norvatro.smartcampus_t.adapter.SchoolNoticeAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.SchoolNoticeResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SchoolNoticeActivity extends TitleActivity {
    /**
     * 全局控件
     */
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;
    private SchoolNoticeAdapter noticeAdapter;
    private List<SchoolNoticeResult.ListBean> noticeList;

    /**
     * Registered in init during onCreate and unregistered in onDestroy. It therefore reloads the
     * first page whenever the action arrives while the activity exists, even when the activity is
     * not in front.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
           loadData(0, 1);
        }
    };

    private void init() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gykjewm.wrs.intellicampusT.updateschoolnotice");
        registerReceiver(receiver, intentFilter);
    }

    private void initCtrl() {
        // Needs noticeList from initModel and noDataLayout from initView, so it must run after
        // both.
        noticeAdapter = new SchoolNoticeAdapter(this, noticeList, noDataLayout);
    }

    private void initModel() {
        noticeList = new ArrayList<>();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.school_notice));
        // showForwardImg is called only for user type 2, but setListener registers the forward
        // click listener for every user.
        if (PreferenceUtil.getUserType() == 2) {
            showForwardImg(R.drawable.ic_baseline_add_48);
        }
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
    }

    private void setListener() {
        setOnForwardBtnClickListener(new OnForwardBtnClickListener() {
            @Override
            public void onClick(View view) {
                Intents.launchSchoolPublishMessage(SchoolNoticeActivity.this);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // 下拉刷新
                loadData(1, 1);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.i("onLoadMore()");
                // The next page is requested; the adapter's page number is advanced once it arrives.
                loadData(2, noticeAdapter.getPageNum() + 1);
            }
        });

        // Needs the adapter, which is why setListener runs after initCtrl.
        noticeAdapter.setOnItemClickListener(new SchoolNoticeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's full data list, and each item is cast to the
                // notice bean. Its id and news type decide which detail is opened.
                SchoolNoticeResult.ListBean result = (SchoolNoticeResult.ListBean) noticeAdapter.getAllData().get(position);
                Intents.launchSchoolNoticeDetail(SchoolNoticeActivity.this, result.getId(), result.getNewsType());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_notice);
        // Nothing is loaded in onCreate; the first page comes from onResume, which runs after it.
        init();
        initModel();
        initView();
        initCtrl();
        setListener();
        recyclerView.setAdapter(noticeAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_UPDATE_SCHOOL_MSG_LIST with RESULT_OK and a "NoticeId" extra updates only that
        // notice's item through the adapter.
        if (requestCode == Intents.REQUEST_UPDATE_SCHOOL_MSG_LIST) {
            if (resultCode == RESULT_OK && null != data) {
                String noticeId = data.getStringExtra("NoticeId");
                noticeAdapter.updateItemState(noticeId);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen and replaces the list with page 1 through
        // pullDownUpdateData.
        loadData(0, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in init, ending the receiver's registration along with the
        // activity.
        unregisterReceiver(receiver);
    }

    /**
     * loadType 0 is the first load, 1 a pull-down refresh and 2 load more. Types 0 and 1 replace
     * the list, while type 2 advances the adapter's page number before appending with the total
     * count. Only type 0 passes true to LoadingObserver. A failed response leaves the list as it
     * is.
     */
    private void loadData(final int loadType, int pageNum) {
        ObserverOnNextListener<BaseResult<SchoolNoticeResult>> observer = new ObserverOnNextListener<BaseResult<SchoolNoticeResult>>() {
            @Override
            public void onNext(BaseResult<SchoolNoticeResult> result) {
                LogUtil.x("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    if (loadType == 0 || loadType == 1) {
                        noticeAdapter.pullDownUpdateData(result.getData().getList(), smartRefreshLayout);
                    } else if (loadType == 2) {
                        noticeAdapter.changePageNum();
                        noticeAdapter.pullUpLoadMoreData(result.getData().getList(), result.getData().getTotalCount(), smartRefreshLayout);
                    }
                }
            }
        };
        ApiMethods.getSchoolNoticeData(new LoadingObserver<BaseResult<SchoolNoticeResult>>(this, observer, (loadType == 0), smartRefreshLayout), pageNum);
    }
}
