/*
 * Shows a pull-to-refresh, paged list of school news items and opens a detail screen for a tapped
 * item. loadData requests one page. Its result either replaces the adapter's items (first load and
 * pull-down, always page 1) or appends to them (load-more), with the adapter holding the current
 * page number. Refresh and load-more listeners on the SmartRefreshLayout call loadData, and an
 * item tap passes that item's id to the detail screen.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.SchoolDynamicAdapter;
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
 * 校园动态界面
 */
public class SchoolDynamicActivity extends TitleActivity {

    private RecyclerView recyclerView;//总列表

    private LinearLayout noDataLayout;

    /**
     * Backing list handed to the adapter; created in initModel before the first request is sent.
     */
    private List<DynamicResult.ListBean> schoolDynamicList;
    private SchoolDynamicAdapter schoolDynamicAdapter;

    private SmartRefreshLayout smartRefreshLayout;//下拉刷新、上提加载

    private void initModel() {
        schoolDynamicList = new ArrayList<>();
        // First load is type 0 on page 1, so it is the only one that shows the loading dialog.
        loadData(0, 1);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.school_dynamic_state));
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
    }

    private void initCtrl() {
        // The adapter receives the shared list and the no-data layout together.
        schoolDynamicAdapter = new SchoolDynamicAdapter(this, schoolDynamicList, noDataLayout);
    }

    /**
     * 加载数据
     * @param loadType
     *              0: 首次加载，加载对话框
     *              1: 下拉刷新，不加载对话框
     *              2: 上拉加载更多，不加载对话框
     * @param pageNum 页码
     */
    private void loadData(final int loadType, int pageNum) {
        ObserverOnNextListener<BaseResult<DynamicResult>> observer = new ObserverOnNextListener<BaseResult<DynamicResult>>() {
            @Override
            public void onNext(BaseResult<DynamicResult> result) {
                LogUtil.x("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    // Types 0 and 1 both replace the shown items, so a refresh discards any pages
                    // loaded earlier.
                    if (loadType == 0 || loadType == 1) {
                        schoolDynamicAdapter.pullDownUpdateData(result.getData().getList(), smartRefreshLayout);

                    } else if (loadType == 2) {
                        // The page number advances only on a successful load-more and before the
                        // items are appended; e.g. after page 2 loads, the next load-more asks for
                        // page 3, while a failed request leaves it unchanged so the same page is
                        // retried.
                        schoolDynamicAdapter.changePageNum();
                        schoolDynamicAdapter.pullUpLoadMoreData(result.getData().getList(),
                                result.getData().getTotalCount(), smartRefreshLayout);

                    }
                }
            }
        };
        // The third argument is true only for type 0, matching the dialog rule in the loadType doc
        // above.
        ApiMethods.getSchoolDynamicList(new LoadingObserver<BaseResult<DynamicResult>>(this, observer,
                loadType == 0, smartRefreshLayout), pageNum);
    }

    private void setListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down always restarts from page 1.
                loadData(1, 1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.i("onLoadMore()");
                // The request asks for the page after the adapter's page number, which is changed
                // only once that page has loaded.
                loadData(2, schoolDynamicAdapter.getPageNum() + 1);
            }
        });
        //点击动态详情
        schoolDynamicAdapter.setOnItemClickListener(new SchoolDynamicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's own data, and the item at that position
                // supplies the id for the detail screen.
                Intents.launchSchoolDynamicDetail(SchoolDynamicActivity.this, ((DynamicResult.ListBean) schoolDynamicAdapter.getAllData().get(position)).getId());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_dynamic);
        initModel();
        initView();
        initCtrl();
        setListener();
        // Attached last, after setListener has registered the item click listener on the adapter.
        recyclerView.setAdapter(schoolDynamicAdapter);
    }
}
