/*
 * Shows a pull-to-refresh, paged list of teacher notices requested through
 * ApiMethods.getTeacherNoticeData with the second argument fixed at 1, and opens a notice's detail
 * screen on tap. onCreateView runs a fixed sequence: it sends the first request, binds the views,
 * builds the adapter over the shared datas list, then attaches the listeners. Every response
 * passes through loadData's onNext into TeacherNoticeAdapter, which keeps the page counter and is
 * handed the refresh layout, so the fragment holds no paging state of its own. Pausing the screen
 * stops any audio that is playing.
 */
package com.norvatro.smartcampus_t.fragment;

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

public class PublishNoticeFragment extends BaseFragment {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;

    private TeacherNoticeAdapter teacherNoticeAdapter;

    /**
     * The same list instance is handed to the adapter and read by the item click handler, so
     * adapter positions index straight into it.
     */
    private List<TeacherNoticeResult.ListBean> datas;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.i("onCreateView()");
        View view = inflater.inflate(R.layout.fragment_receive_notice, container, false);
        // The first request goes out before initView and initCtrl run; onNext reads
        // teacherNoticeAdapter and smartRefreshLayout only when the response arrives, so both must
        // be assigned by then.
        initModel();
        initView(view);
        initCtrl();
        setListener();
        // The adapter is attached last because initCtrl creates it only after the views exist.
        recyclerView.setAdapter(teacherNoticeAdapter);
        return view;
    }

    private void initModel() {
        datas = new ArrayList<>();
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
                // A failed request changes nothing here, and the list keeps its current rows.
                if (result.isRequestSuccess()) {
                    // The initial load and a refresh both ask for page 1 and both go to
                    // pullDownUpdateData, which is why they share a branch.
                    if (loadType == 0 || loadType == 1) {
                        teacherNoticeAdapter.pullDownUpdateData(result.getData().getList(), smartRefreshLayout);
                    } else if (loadType == 2) {
                        // The counter advances before the rows are appended, so after page 2
                        // arrives getPageNum returns 2 and the next load-more asks for page 3.
                        teacherNoticeAdapter.changePageNum();
                        teacherNoticeAdapter.pullUpLoadMoreData(result.getData().getList(), result.getData().getTotalCount(), smartRefreshLayout);
                    }
                }

            }
        };
        // The boolean is true only for loadType 0, so the observer handles the first load
        // differently from a user-triggered refresh or load-more.
        LoadingObserver<BaseResult<TeacherNoticeResult>> observer = new LoadingObserver<>(getActivity(), onNextListener, loadType == 0, smartRefreshLayout);
        ApiMethods.getTeacherNoticeData(observer, 1, pageNum);
    }

    private void setListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, whatever page the list has reached.
                loadData(1, 1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LogUtil.i("onLoadMore()");
                // The request asks for the following page; the page counter advances only once
                // that page has arrived.
                loadData(2, teacherNoticeAdapter.getPageNum() + 1);
            }
        });
        teacherNoticeAdapter.setOnItemClickListener(new TeacherNoticeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes 1 as the last argument, matching the 1 that loadData sends with the list
                // request.
                Intents.launchTeacherNoticeDetail(getActivity(), datas.get(position).getId(), 1);
            }
        });
    }

    public static Fragment newInstance() {
        return new PublishNoticeFragment();
    }

    @Override
    public void onPause() {
        LogUtil.i("onPause()");
        super.onPause();
        // Playback is stopped only when something is playing, so pausing with no audio makes no
        // call.
        if (AudioManager.getInstance().isPlaying()) {
            AudioManager.getInstance().finishPlayOrPlayFail(105, null);
        }
    }
}
