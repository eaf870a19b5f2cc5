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
import com.norvatro.smartcampus_t.adapter.SystemMsgAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.SystemMsgResult;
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
 * Lists system notices with pull-to-refresh and paged load-more. A notice opened from here is
 * marked read in place when the detail screen reports success.
 */
public class SystemMsgActivity extends TitleActivity {

    /**
     * UI相关
     */
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;

    /**
     * 数据相关
     */
    private SystemMsgAdapter systemMsgAdapter;
    private List<SystemMsgResult.ListBean> systemMsgResults;

    /**
     * 当前被点击item位置
     */
    private int clickedItemPosition = 0;

    /**
     * Registered here in onCreate and unregistered in onDestroy, so the receiver is live for as
     * long as the activity exists.
     */
    private void init() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gykjewm.wrs.intellicampusT.updatesystemnotice");
        registerReceiver(receiver, intentFilter);
    }

    private void initCtrl() {
        systemMsgAdapter = new SystemMsgAdapter(this, systemMsgResults, noDataLayout);
    }

    /**
     * The list must exist before initCtrl, which hands it to the adapter.
     */
    private void initModel() {
        systemMsgResults = new ArrayList<>();
        loadData(0, 1);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.system_notice));
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = findViewById(R.id.no_data_layout);
    }

    /**
     * 加载数据
     *
     * @param loadType 加载类型
     */
    private void loadData(final int loadType, int pageNum) {
        // loadType 0 is the first load and 1 a pull-down refresh. Both replace the list with page
        // 1. Type 2 appends a page and also passes the total count. Results for any other type are
        // dropped.
        ObserverOnNextListener<BaseResult<SystemMsgResult>> observerOnNextListener = new ObserverOnNextListener<BaseResult<SystemMsgResult>>() {
            @Override
            public void onNext(BaseResult<SystemMsgResult> result) {
                LogUtil.x("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    if (result.isRequestSuccess()) {
                        if (loadType == 0 || loadType == 1) {
                            systemMsgAdapter.pullDownUpdateData(result.getData().getList(), smartRefreshLayout);
                        } else if (loadType == 2) {
                            systemMsgAdapter.changePageNum();
                            systemMsgAdapter.pullUpLoadMoreData(result.getData().getList(), result.getData().getTotalCount(), smartRefreshLayout);
                        }
                    }
                }
            }
        };
        // Only the first load (type 0) passes true here. Refreshes and load-more pass false.
        LoadingObserver<BaseResult<SystemMsgResult>> loadingObserver = new
                LoadingObserver<>(this, observerOnNextListener, loadType == 0, smartRefreshLayout);
        ApiMethods.getSystemMsgData(loadingObserver, pageNum);
    }

    private void setListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(1, 1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.i("onLoadMore()");
                // The request below asks for the next page; the page number is advanced only when
                // that page is loaded successfully.
                loadData(2, systemMsgAdapter.getPageNum() + 1);
            }
        });
        systemMsgAdapter.setOnItemClickListener(new SystemMsgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Kept so onActivityResult can update the same row after the detail screen closes.
                clickedItemPosition = position;
                SystemMsgResult.ListBean bean = (SystemMsgResult.ListBean) systemMsgAdapter.getAllData().get(position);
                Intents.launchSystemMsgDetail(SystemMsgActivity.this, bean.getId(), bean.getNewsType());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg);

        init();
        initModel();
        // initView must run before initCtrl, because the adapter is given noDataLayout, which is
        // null until it is found there.
        initView();
        initCtrl();
        setListener();

        recyclerView.setAdapter(systemMsgAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Intents.REQUEST_UPDATE_SYSTEM_MSG_LIST:
                // 成功显示详情之后, 该系统消息变为已读状态, 更新item
                if (resultCode == RESULT_OK) {
                    // The detail screen sets RESULT_OK only after loading a notice that was
                    // unread, so rows that were already read are left unchanged.
                    systemMsgAdapter.updateItemState(clickedItemPosition);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * Fires for each broadcast of the update-notice action registered in init.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            smartRefreshLayout.autoRefresh();
        }
    };
}
