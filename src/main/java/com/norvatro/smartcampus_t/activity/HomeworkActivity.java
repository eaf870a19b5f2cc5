/*
 * Shows a server-paged homework list with pull-to-refresh and pull-up load-more, opening a detail
 * screen when an item is tapped. HomeworkAdapter holds the current page number and applies each
 * response, either replacing the list or appending to it. loadData is the single request path, and
 * its loadType decides both which adapter update runs and whether a loading dialog appears.
 * onCreate's order matters: datas and noDataLayout must exist before initCtrl builds the adapter
 * with them. onPause stops any audio still playing when the screen is paused.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.HomeworkAdapter;
import com.norvatro.smartcampus_t.audio.AudioManager;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.HomeworkResult;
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
 * 作业 页面
 */
public class HomeworkActivity extends TitleActivity {

    private LinearLayout noDataLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;

    /**
     * The same list object is passed to the adapter, and item clicks index into it by position.
     */
    private List<HomeworkResult.ListBean> datas;
    private HomeworkAdapter homeworkAdapter;

    private void initCtrl() {
        // Needs datas from initModel and noDataLayout from initView, so it runs after both.
        homeworkAdapter = new HomeworkAdapter(HomeworkActivity.this, datas, noDataLayout);
    }

    private void initModel() {
        datas = new ArrayList<>();

        // The first page is requested with loadType 0, the only type that shows the loading
        // dialog.
        loadData(0, 1);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.homework));

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
    }

    /**
     * 请求作业列表
     * @param loadType 0 初始化加载,
     *                 1 下拉刷新,
     *                 2 上拉加载更多
     * @param pageIndex 服务器分页列表的页码
     */
    private void loadData(final int loadType, int pageIndex) {
        ObserverOnNextListener<BaseResult<HomeworkResult>> observerOnNextListener = new ObserverOnNextListener<BaseResult<HomeworkResult>>() {
            @Override
            public void onNext(BaseResult<HomeworkResult> baseResult) {
                LogUtil.x("result: " + baseResult.toString());
                // A result that is not a success falls through with no adapter update, so the list
                // stays as it was.
                if (baseResult.isRequestSuccess()) {
                    // An initial load and a pull-down refresh both replace the list with the
                    // returned page.
                    if (loadType == 0 || loadType == 1) {
                        homeworkAdapter.pullDownUpdateData(baseResult.getData()
                                .getList(), smartRefreshLayout);
                    } else if (loadType == 2) {
                        // For load-more, the adapter's page number is advanced before appending;
                        // the total count lets the adapter judge whether more pages remain.
                        homeworkAdapter.changePageNum();
                        homeworkAdapter.pullUpLoadMoreData(baseResult.getData()
                                .getList(), baseResult.getData()
                                .getTotalCount(), smartRefreshLayout);
                    }
                }
            }
        };

        // 仅初始化加载时显示加载框
        ApiMethods.getHomeworkList(new LoadingObserver<BaseResult<HomeworkResult>>(HomeworkActivity.this,
                observerOnNextListener, loadType == 0, smartRefreshLayout), pageIndex);
    }

    private void setListener() {
        // 下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1 rather than the adapter's current page.
                loadData(1, 1);
            }
        });
        // 上拉加载更多
        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.i("onLoadMore()");
                // The page number is kept in the adapter; the next page is requested here and the
                // counter is only advanced once that page has been returned successfully.
                loadData(2, homeworkAdapter.getPageNum() + 1);
            }
        });

        homeworkAdapter.setOnItemClickListener(new HomeworkAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen for the tapped homework, passing only its id.
                Intents.launchHomeworkDetail(HomeworkActivity.this, datas.get(position)
                        .getId());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework);

        initModel();
        initView();
        initCtrl();
        setListener();

        // The adapter is attached last, after initCtrl has created it and setListener has wired
        // its click listener.
        recyclerView.setAdapter(homeworkAdapter);
    }

    @Override
    public void onPause() {
        LogUtil.i("onPause()");
        super.onPause();
        // AudioManager is a shared singleton; playback still running is ended here so it does not
        // continue while this screen is paused.
        if (AudioManager.getInstance().isPlaying()) {
            AudioManager.getInstance().finishPlayOrPlayFail(105, null);
        }
    }
}
