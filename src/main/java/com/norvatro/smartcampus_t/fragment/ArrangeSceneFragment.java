/*
 * Shows a pull-to-refresh list of visitor arrangements fetched with the "社会人士" argument and routes
 * a tapped entry to one of two screens depending on its visit type. onCreateView calls initView,
 * initModel and initListener in that order, because initModel gives the found recycler view a new
 * adapter built with the found no-data layout. loadData starts the request, feeds the response
 * into the adapter and sets the tap handler. A pull refresh reruns initModel, replacing list,
 * adapter and handler and fetching again.
 */
package com.norvatro.smartcampus_t.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.activity.VisitorArrangeSceneDetailsActivity;
import com.norvatro.smartcampus_t.activity.VisitorInfoConfirmActivity;
import com.norvatro.smartcampus_t.adapter.VisitorArrangeSceneListAdapter;
import com.norvatro.smartcampus_t.base.BaseFragment;
import com.norvatro.smartcampus_t.bean.common.ArrangeInfoBean;
import com.norvatro.smartcampus_t.bean.response.VisitorArrangeInfoListEntity;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

public class ArrangeSceneFragment extends BaseFragment {

    private View rootView = null;                                               // 根布局View
    private PullLoadMoreRecyclerView recyclerView;
    /**
     * Backing list for the adapter, newly created by each initModel call.
     */
    private ArrayList< ArrangeInfoBean > datas;
    private VisitorArrangeSceneListAdapter arrangeSceneListAdapter;
    private LinearLayout noDataLayout;

    private void initListener() {
        recyclerView.setOnPullLoadMoreListener( new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                initModel();
            }

            @Override
            public void onLoadMore() {

            }
        } );
    }

    private void initModel() {
        datas = new ArrayList<>();
        arrangeSceneListAdapter = new VisitorArrangeSceneListAdapter( getActivity() , datas ,noDataLayout );
        recyclerView.setAdapter( arrangeSceneListAdapter );
        loadData();
    }

    private void initView( View rootView ) {
        recyclerView = (PullLoadMoreRecyclerView)rootView.findViewById( R.id.arrange_scene_recycler_view );
        recyclerView.setLinearLayout();
        // Pull-up loading is disabled, leaving pull-down refresh as the only way to reload.
        recyclerView.setPushRefreshEnable( false );
        noDataLayout = (LinearLayout) rootView.findViewById( R.id.no_data_layout );
    }

    private void loadData() {
        ObserverOnNextListener<VisitorArrangeInfoListEntity> observerOnNextListener = new ObserverOnNextListener<VisitorArrangeInfoListEntity>() {
            @Override
            public void onNext(VisitorArrangeInfoListEntity result ) {
                ArrayList< ArrangeInfoBean > arrangeInfoBeanList =  result.getData().getList();
                arrangeSceneListAdapter.addAllData( arrangeInfoBeanList );
                // Stops the pull indicator only if this load came from a refresh.
                if ( recyclerView.isRefresh() )
                    recyclerView.setPullLoadMoreCompleted();
            }
        };

        ApiMethods.getVisitorList( new LoadingObserver<>( getContext() , observerOnNextListener ) , "社会人士" );
        arrangeSceneListAdapter.setOnClickItemListener( new VisitorArrangeSceneListAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(ArrangeInfoBean arrangeInfoBean) {
                Intent intent = null;
                Bundle bundle = new Bundle();
                // An entry whose visit type equals "已预约" opens the confirmation screen with just
                // its id; every other type opens the detail screen with the whole entry.
                if ( arrangeInfoBean.getVisitType().equals( "已预约" )) {
                    intent = new Intent( getContext() , VisitorInfoConfirmActivity.class );
                    // The id is concatenated to an empty string so it is stored as a String under
                    // "visitorId"; the receiving screen must read it with getString.
                    bundle.putString( "visitorId" , ""+arrangeInfoBean.getId() );
                }
                else {
                    intent = new Intent( getContext() , VisitorArrangeSceneDetailsActivity.class );
                    // Any other entry is serialized under "ArrangeInfoBean", which must match the
                    // key the detail screen looks up.
                    bundle.putSerializable( "ArrangeInfoBean" , arrangeInfoBean );
                }
                // intent is always assigned by one of the two branches before the bundle is
                // attached.
                intent.putExtras( bundle );
                startActivity( intent );
            }
        });
    }

    /**
     * Builds the fragment with no arguments.
     */
    public static ArrangeSceneFragment newInstance() {
        ArrangeSceneFragment fragment = new ArrangeSceneFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        rootView = inflater.inflate( R.layout.fragment_arrange_scene, container, false );
        initView( rootView );
        initModel();
        initListener();
        return rootView;
    }
}
