/*
 * Runs the same paged notice-list flow as the publishing screen, but it requests with 0 as the
 * type argument and opens details with 0. It also registers a broadcast receiver that updates one
 * item's read state. The receiver is registered on the host activity in onCreateView before the
 * first request and unregistered in onDestroy, so those two calls must stay paired. Responses go
 * through loadData's onNext into TeacherNoticeAdapter: the initial load and a refresh go to
 * pullDownUpdateData, and load-more goes to pullUpLoadMoreData, with the adapter tracking the
 * current page. Pausing the screen stops any audio that is playing.
 */
package com.norvatro.smartcampus_t.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.TeacherNoticeAdapter;
import com.norvatro.smartcampus_t.audio.AudioManager;
import com.norvatro.smartcampus_t.base.BaseFragment;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.TeacherNoticeResult;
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

public class ReceiveNoticeFragment extends BaseFragment {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;

    private TeacherNoticeAdapter teacherNoticeAdapter;

    private List<TeacherNoticeResult.ListBean> datas;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.i("onCreateView()");
        View view = inflater.inflate(R.layout.fragment_receive_notice, container, false);
        // Registration comes first, but the receiver calls teacherNoticeAdapter, which is only
        // assigned later in initCtrl.
        init();
        initModel();
        initView(view);
        initCtrl();
        setListener();
        recyclerView.setAdapter(teacherNoticeAdapter);
        return view;
    }

    private void init() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gykjewm.wrs.intellicampusT.updateteachernotice");
        // The receiver is registered on the activity rather than on the fragment, so onDestroy
        // must unregister it from that same activity.
        getActivity().registerReceiver(updateMsgReadStateReceiver, intentFilter);
    }

    private void initModel() {
        datas = new ArrayList<>();
        // The first request goes out before the views and the adapter exist; onNext reads those
        // fields when the response arrives, not when the request is made.
        loadData(0, 1);
    }

    private void initView(View view) {
        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        noDataLayout = view.findViewById(R.id.no_data_layout);
    }

    private void initCtrl() {
        teacherNoticeAdapter = new TeacherNoticeAdapter(getActivity(), datas, noDataLayout);
    }

    // loadType: 0 = initial load, 1 = pull-down refresh, 2 = pull-up load more
    private void loadData(int loadType, int pageNum) {
        ObserverOnNextListener<BaseResult<TeacherNoticeResult>> onNextListener = new ObserverOnNextListener<BaseResult<TeacherNoticeResult>>() {
            @Override
            public void onNext(BaseResult<TeacherNoticeResult> result) {
                LogUtil.x("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    if (loadType == 0 || loadType == 1) {
                        // The initial load and a refresh both fetch page 1 and both go to
                        // pullDownUpdateData.
                        teacherNoticeAdapter.pullDownUpdateData(result.getData().getList(), smartRefreshLayout);
                    } else if (loadType == 2) {
                        // The page counter advances before the rows are appended, so when page 3
                        // arrives it becomes 3 and the next load-more asks for page 4.
                        teacherNoticeAdapter.changePageNum();
                        teacherNoticeAdapter.pullUpLoadMoreData(result.getData().getList(), result.getData().getTotalCount(), smartRefreshLayout);
                    }
                }

            }
        };
        // The flag is true only for loadType 0, which separates the first load from user gestures.
        LoadingObserver<BaseResult<TeacherNoticeResult>> observer = new LoadingObserver<>(getActivity(), onNextListener, loadType == 0, smartRefreshLayout);
        // The 0 here differs from the 1 the publish list sends, and the detail launch below passes
        // the same 0.
        ApiMethods.getTeacherNoticeData(observer, 0, pageNum);
    }

    private void setListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(1, 1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LogUtil.i("onLoadMore()");
                // Load-more requests the following page; the page counter advances only once that
                // page has arrived. A refresh always asks for page 1.
                loadData(2, teacherNoticeAdapter.getPageNum() + 1);
            }
        });
        teacherNoticeAdapter.setOnItemClickListener(new TeacherNoticeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // datas is the list the adapter was built with, so position indexes it directly.
                Intents.launchTeacherNoticeDetail(getActivity(), datas.get(position).getId(), 0);
            }
        });
    }

    public static Fragment newInstance() {
        return new ReceiveNoticeFragment();
    }

    /**
     * Reads the notice id from the "MessageId" extra and passes it to the adapter's
     * updateItemState; if the extra is absent, getStringExtra yields null.
     */
    private BroadcastReceiver updateMsgReadStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d("onReceive()");
            String noticeId = intent.getStringExtra("MessageId");
            teacherNoticeAdapter.updateItemState(noticeId);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in init, so getActivity must still return the same
        // host here.
        getActivity().unregisterReceiver(updateMsgReadStateReceiver);
    }

    @Override
    public void onPause() {
        LogUtil.i("onPause()");
        super.onPause();
        // Stops only audio that is playing.
        if (AudioManager.getInstance().isPlaying()) {
            AudioManager.getInstance().finishPlayOrPlayFail(105, null);
        }
    }
}
