/*
 * Shows a paged list of course files fetched through ApiMethods.getMyCourseFileList, in a
 * RecyclerView inside a SmartRefreshLayout. onCreate registers a receiver and requests the first
 * page, then finds the views, builds the adapter over courseFileList and wires the listeners. A
 * pull-down, the broadcast, a successful delete and an OK result from the update screen all end in
 * the refresh listener, which reloads page 1. Load-more asks for the page after the adapter's
 * current page number. Tapping a row opens the submit screen for that row, and the delete button
 * confirms in a dialog before calling deleteCourseFile.
 */
package com.norvatro.smartcampus_t.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.MyCourseFileAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.CourseFileResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are filled in onCreate: courseFileList in initModel, the views in initView and the
 * adapter in initCtrl. setListener and setAdapter need all of them to be set first.
 */
public class MyCourseFileActivity extends TitleActivity {

    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Created empty in initModel and handed to the adapter in initCtrl. The delete and item-click
     * handlers read rows from it by adapter position, so they rely on it being the list the
     * adapter shows.
     */
    private List<CourseFileResult.ListBean> courseFileList;
    private MyCourseFileAdapter myCourseFileAdapter;

    /**
     * Reacts to the update action registered in init() by making the same autoRefresh() call used after a
     * delete and after a RESULT_OK result for REQUEST_UPDATE_MY_COURSE_FILE.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            smartRefreshLayout.autoRefresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course_file);

        init();
        // initModel must run before initCtrl, which passes the list it creates to the adapter. It
        // also sends the first page request (loadType 0, page 1).
        initModel();
        initView();
        initCtrl();
        setListener();
        // This comes last because the adapter only exists once initCtrl has run.
        recyclerView.setAdapter(myCourseFileAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with REQUEST_UPDATE_MY_COURSE_FILE leads to the autoRefresh()
        // call; other codes and cancelled results are ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case Intents.REQUEST_UPDATE_MY_COURSE_FILE:
                        smartRefreshLayout.autoRefresh();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in init(), so the receiver is dropped together with the
        // activity.
        unregisterReceiver(receiver);
    }

    private void init() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gykjewm.wrs.intellicampusT.updatemycoursefile");
        registerReceiver(receiver, intentFilter);
    }

    private void initCtrl() {
        myCourseFileAdapter = new MyCourseFileAdapter(this, courseFileList, noDataLayout);
    }

    /**
     * loadType chooses what happens to a successful page. 0 (first load) and 1 (pull-down) hand
     * the list to pullDownUpdateData. 2 (load more) moves the adapter's page counter and then
     * hands the list and totalCount to pullUpLoadMoreData. pageNum is sent to the server as given.
     * A response with isRequestSuccess false changes nothing.
     */
    private void loadData(final int loadType, int pageNum) {
        ObserverOnNextListener<BaseResult<CourseFileResult>> observerOnNext = new ObserverOnNextListener<BaseResult<CourseFileResult>>() {
            @Override
            public void onNext(BaseResult<CourseFileResult> baseResult) {
                if (baseResult.isRequestSuccess()) {
                    switch (loadType) {
                        case 0: // 初始化
                        case 1: // 下拉刷新
                            myCourseFileAdapter.pullDownUpdateData(baseResult.getData().getList(), smartRefreshLayout);
                            break;
                        case 2: // 加载更多
                            // The counter only changes inside the success branch, before the new
                            // rows are passed on. If a load-more fails, the next attempt computes
                            // getPageNum() + 1 from the old value and asks for the same page
                            // again. For example, with page 1 shown, it requests 2 until a request
                            // for page 2 succeeds.
                            myCourseFileAdapter.changePageNum();
                            myCourseFileAdapter.pullUpLoadMoreData(baseResult.getData().getList(), baseResult.getData().getTotalCount(), smartRefreshLayout);
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        ApiMethods.getMyCourseFileList(new LoadingObserver<BaseResult<CourseFileResult>>(this, observerOnNext, true, smartRefreshLayout), pageNum);
    }

    private void initModel() {
        courseFileList = new ArrayList<>();
        // Type 0 with page 1 is handled in the same way as a pull-down refresh.
        loadData(0, 1);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.my_course_file));
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
    }

    private void setListener() {
        myCourseFileAdapter.setOnDeleteBtnClickListener(new MyCourseFileAdapter.OnDeleteBtnClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // The delete request is sent only from the dialog's confirm listener, so closing
                // the dialog any other way sends nothing.
                DialogUtil.showSingleActionDialog(MyCourseFileActivity.this,
                        "课件删除",
                        "确认删除吗？",
                        getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ObserverOnNextListener<BaseResult> observerOnNext = new ObserverOnNextListener<BaseResult>() {
                                    @Override
                                    public void onNext(BaseResult baseResult) {
                                        if (baseResult.isRequestSuccess()) {
                                            // A successful delete makes the same autoRefresh() call used by
                                            // the broadcast; a failed one changes nothing.
                                            smartRefreshLayout.autoRefresh();
                                        }
                                    }
                                };
                                // position was captured when the button was tapped, but the id is
                                // read from courseFileList only after confirmation. It is the id
                                // of whatever row sits at that index at that moment.
                                ApiMethods.deleteCourseFile(new LoadingObserver<BaseResult>(MyCourseFileActivity.this, observerOnNext), courseFileList.get(position).getId());
                            }
                        });
            }
        });

        smartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-downs and every autoRefresh() call come here and reload page 1 with
                // loadType 1.
                loadData(1, 1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.i("onLoadMore()");
                // loadData asks for the next page; the adapter's page number is advanced only
                // when that request succeeds.
                loadData(2, myCourseFileAdapter.getPageNum() + 1);
            }
        });

        myCourseFileAdapter.setOnItemClickListener(new MyCourseFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the submit screen with the tapped row's bean, taken from courseFileList at
                // the adapter position.
                Intents.launchSubmitCourseFile(MyCourseFileActivity.this, 2, null, courseFileList.get(position));
            }
        });
    }

}
