/*
 * Shows a paged list of body-temperature check records for the teacher's own class inside a
 * pull-to-refresh layout. onCreateView creates the empty backing list and requests page 1. It then
 * finds the views, builds the adapter over that list and wires the refresh and load-more gestures.
 * Every request goes through loadData, whose callback sends a successful page to the adapter: the
 * first load and a pull-down refresh go to pullDownUpdateData, while load-more advances the
 * adapter's page counter and appends using the server's total count.
 */
package com.norvatro.smartcampus_t.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.OrgBodyTempCheckRecordAdapter;
import com.norvatro.smartcampus_t.base.BaseFragment;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.OrgBodyTempCheckRecordResult;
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
 * 本班级体温登记
 */
public class OrgBodyTempCheckFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private OrgBodyTempCheckRecordAdapter orgBodyTempCheckRecordAdapter;
    /**
     * Backing rows for the adapter; created in initModel so the list exists before initCtrl passes
     * it to the adapter constructor.
     */
    private List<OrgBodyTempCheckRecordResult.ListBean> listBeans;

    private void initCtrl() {
        orgBodyTempCheckRecordAdapter = new OrgBodyTempCheckRecordAdapter(getActivity(), listBeans, noDataLayout);
    }

    private void initModel() {
        listBeans = new ArrayList<>();
        // The first load always starts from page 1.
        loadData(0, 1);
    }

    private void initView(View view) {
        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        noDataLayout = view.findViewById(R.id.no_data_layout);
    }

    //loadType：0 首次加载，1 下拉刷新，2 上拉加载更多
    private void loadData(final int loadType, int pageNum) {
        ObserverOnNextListener<BaseResult<OrgBodyTempCheckRecordResult>> observerOnNextListener = new ObserverOnNextListener<BaseResult<OrgBodyTempCheckRecordResult>>() {

            @Override
            public void onNext(BaseResult<OrgBodyTempCheckRecordResult> orgAttendanceCheckRecordResultBaseResult) {
                // A failed response is dropped here, so neither the rows nor the page counter
                // change.
                if (orgAttendanceCheckRecordResultBaseResult.isRequestSuccess()) {
                    // The first load and a pull-down refresh both bring back page 1, so they share
                    // one path that replaces the shown rows.
                    if (loadType == 0 || loadType == 1) {
                        orgBodyTempCheckRecordAdapter.pullDownUpdateData(orgAttendanceCheckRecordResultBaseResult.getData().getList(), smartRefreshLayout);
                    } else if (loadType == 2) {
                        // The counter moves only in this success branch and before the append, so
                        // after a failed load-more the next attempt requests the same page number
                        // again.
                        orgBodyTempCheckRecordAdapter.changePageNum();
                        orgBodyTempCheckRecordAdapter.pullUpLoadMoreData(orgAttendanceCheckRecordResultBaseResult.getData().getList(), orgAttendanceCheckRecordResultBaseResult.getData().getTotalCount(), smartRefreshLayout);
                    }
                }
            }
        };
        // The third argument is true only for the first load; refresh and load-more pass false.
        // The refresh layout goes along in every case.
        LoadingObserver<BaseResult<OrgBodyTempCheckRecordResult>> loadingObserver = new LoadingObserver<>(getActivity(), observerOnNextListener, loadType == 0, smartRefreshLayout);
        ApiMethods.getOrgBodyTempCheckRecord(loadingObserver, pageNum);
    }

    public static Fragment newInstance() {
        return new OrgBodyTempCheckFragment();
    }

    private void setListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down refresh always restarts at page 1, whatever page load-more had
                // reached.
                loadData(1, 1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.i("onLoadMore()");
                // The request asks for the page after the last one loaded; the page number is
                // advanced only once that page has arrived. The adapter owns this counter.
                loadData(2, orgBodyTempCheckRecordAdapter.getPageNum() + 1);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i("onCreateView()");
        View view = inflater.inflate(R.layout.fragment_org_body_temp_check_record, container, false);
        // The order matters: initModel creates listBeans, which initCtrl needs, and initView must
        // come before setListener, which uses smartRefreshLayout.
        initModel();
        initView(view);
        initCtrl();
        setListener();
        // The adapter is attached last, once both it and the layout manager exist.
        recyclerView.setAdapter(orgBodyTempCheckRecordAdapter);
        return view;
    }
}
