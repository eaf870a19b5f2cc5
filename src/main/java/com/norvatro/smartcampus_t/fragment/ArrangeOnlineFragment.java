/*
 * Shows a pull-to-refresh list of visitor arrangements fetched with the "家长" argument and opens a
 * detail screen for a tapped entry. onCreateView runs initView, then initModel, then initListener;
 * initModel needs the views found by initView, since it gives the recycler view a new adapter and
 * passes the no-data layout to that adapter. loadData starts the request, fills the adapter from
 * the response and sets the tap handler. A pull refresh calls initModel again, so each refresh
 * starts over with a fresh list, adapter and request rather than appending to the old ones.
 */
package com.norvatro.smartcampus_t.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.activity.VisitorArrangeOnlineDetailsActivity;
import com.norvatro.smartcampus_t.adapter.VisitorArrangeOnlineListAdapter;
import com.norvatro.smartcampus_t.base.BaseFragment;
import com.norvatro.smartcampus_t.bean.common.ArrangeInfoBean;
import com.norvatro.smartcampus_t.bean.response.VisitorArrangeInfoListEntity;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ArrangeOnlineFragment extends BaseFragment {

    private View rootView = null;                                               // 根布局View
    private PullLoadMoreRecyclerView recyclerView;
    /**
     * Backing list given to the adapter; initModel replaces it with a new empty list on every load
     * or refresh.
     */
    private List<ArrangeInfoBean> datas;
    private VisitorArrangeOnlineListAdapter arrangeOnlineListAdapter;
    private LinearLayout noDataLayout;

    private void initListener() {
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                initModel();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    private void initModel() {
        datas = new ArrayList<>();
        arrangeOnlineListAdapter = new VisitorArrangeOnlineListAdapter(getActivity(), datas, noDataLayout);
        recyclerView.setAdapter(arrangeOnlineListAdapter);
        loadData();
    }

    private void initView(View rootView) {
        recyclerView = (PullLoadMoreRecyclerView) rootView.findViewById(R.id.arrange_online_recycler_view);
        recyclerView.setLinearLayout();
        // Push-up loading is turned off here, so only the pull-down refresh path drives reloading.
        recyclerView.setPushRefreshEnable(false);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.no_data_layout);
    }

    private void loadData() {
        ObserverOnNextListener<VisitorArrangeInfoListEntity> observerOnNextListener = new ObserverOnNextListener<VisitorArrangeInfoListEntity>() {
            @Override
            public void onNext(VisitorArrangeInfoListEntity result) {
                ArrayList<ArrangeInfoBean> arrangeInfoBeanList = result.getData().getList();
                arrangeOnlineListAdapter.addAllData(arrangeInfoBeanList);
                // Stops the pull indicator only when a pull refresh is in progress, which is the
                // case for loads started from onRefresh.
                if (recyclerView.isRefresh())
                    recyclerView.setPullLoadMoreCompleted();
            }
        };
        ApiMethods.getVisitorList(new LoadingObserver(getContext(), observerOnNextListener), "家长");

        // The tap handler is set right after the request starts, on the adapter created in the
        // same initModel call, so it is reinstalled on every refresh.
        arrangeOnlineListAdapter.setOnClickItemListener(new VisitorArrangeOnlineListAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(ArrangeInfoBean arrangeInfoBean) {
                Intent intent = new Intent(getContext(), VisitorArrangeOnlineDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen receives the whole entry serialized under the key
                // "ArrangeInfoBean", so both sides must use that key.
                bundle.putSerializable("ArrangeInfoBean", arrangeInfoBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Creates the fragment without arguments; nothing here reads any.
     */
    public static ArrangeOnlineFragment newInstance() {
        ArrangeOnlineFragment fragment = new ArrangeOnlineFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_arrange_online, container, false);
        initView(rootView);
        initModel();
        initListener();
        return rootView;
    }
}
