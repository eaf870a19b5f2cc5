/*
 * Shows the teacher a paged list of students' time-off requests, with pull-to-refresh and
 * load-more. loadData fetches one page and hands its records to the adapter, which either replaces
 * its contents or appends to them and tracks the current page. Tapping a record opens either the
 * approval screen or the read-only detail screen. A broadcast on the update action, or a RESULT_OK
 * return for REQUEST_UPDATE_TIME_OFF_LIST, triggers a fresh refresh. onCreate's call order
 * matters, because the list, the views and the adapter are created in separate steps.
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
import com.norvatro.smartcampus_t.adapter.TimeOffMsgAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.TimeOffMsgResult;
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

/**
 * 加工消息 - 学生请假提醒
 */
public class TimeOffMsgActivity extends TitleActivity {

    private SmartRefreshLayout smartRefreshLayout;      //刷新布局
    private RecyclerView recyclerView;                  //声明RecyclerView
    private LinearLayout noDataLayout;                  //没有数据布局

    private TimeOffMsgAdapter timeOffMsgAdapter;    //声明适配器
    /**
     * The same list instance is given to the adapter in initCtrl, and item clicks look up records
     * here by the clicked position.
     */
    private List<TimeOffMsgResult.RecordsBean> allTimeOffStudentList;    //声明所有学生列表

    //接收列表广播，刷新列表
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            smartRefreshLayout.autoRefresh();
        }
    };

    private void init() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gykjewm.wrs.intellicampusT.updatetimeoffmsg");
        registerReceiver(receiver, intentFilter);
    }

    //初始化控件控制层
    private void initCtrl() {
        timeOffMsgAdapter = new TimeOffMsgAdapter(this, allTimeOffStudentList, noDataLayout);
    }

    /**
     * The list is created here, so it exists before initCtrl passes it to the adapter.
     */
    private void initModel() {
        loadData(0,1);

        allTimeOffStudentList = new ArrayList<>();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.time_off_msg));

        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = findViewById(R.id.no_data_layout);
    }

    //加载数据
    private void loadData(final int loadType, int pageNum) {
        ObserverOnNextListener<BaseResult<TimeOffMsgResult>> listener = new ObserverOnNextListener<BaseResult<TimeOffMsgResult>>() {
            @Override
            public void onNext(BaseResult<TimeOffMsgResult> timeOffMsgResultBaseResult) {
                // An unsuccessful reply changes neither the records nor the page number, so the
                // next load-more asks for the same page again.
                if (timeOffMsgResultBaseResult.isRequestSuccess()) {
                    if (loadType == 0 || loadType == 1) {
                        timeOffMsgAdapter.pullDownUpdateData(timeOffMsgResultBaseResult.getData().getRecords(), smartRefreshLayout);
                    } else if (loadType == 2) {
                        timeOffMsgAdapter.changePageNum();
                        timeOffMsgAdapter.pullUpLoadMoreData(timeOffMsgResultBaseResult.getData().getRecords(), timeOffMsgResultBaseResult.getData().getTotal(), smartRefreshLayout);
                    }

                }
            }
        };

        ApiMethods.getTimeOffApproveList(new LoadingObserver<>(this, listener, true, smartRefreshLayout), pageNum);
    }

    //设置监听器
    private void setListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down restarts from page 1 with loadType 1.
                loadData(1, 1);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                LogUtil.i("onLoadMore()");
                // The request asks for the next page; the adapter advances its page number only
                // when that page arrives.
                loadData(2, timeOffMsgAdapter.getPageNum() + 1);
            }
        });

        timeOffMsgAdapter.setOnItemClickListener(new TimeOffMsgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TimeOffMsgResult.RecordsBean data = allTimeOffStudentList.get(position);
                //待审核且教师类型为1时进入请假审核，否则查看请假详情
                if (data.getApproveState() == 1 && PreferenceUtil.getTeacherType() == 1) {
                    Intents.launchTimeOffHandle(TimeOffMsgActivity.this, data);
                } else {
                    Intents.launchTimeOffDetail(TimeOffMsgActivity.this, data);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("onActivityResult()");

        // Only a successful result on REQUEST_UPDATE_TIME_OFF_LIST refreshes the list. Other
        // results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Intents.REQUEST_UPDATE_TIME_OFF_LIST:
                    smartRefreshLayout.autoRefresh();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_off_msg);
        init();
        initModel();
        initView();
        initCtrl();
        setListener();
        // The adapter is attached last, after initCtrl has created it and setListener has given it
        // the item click listener.
        recyclerView.setAdapter(timeOffMsgAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解注册广播
        unregisterReceiver(receiver);
    }
}
