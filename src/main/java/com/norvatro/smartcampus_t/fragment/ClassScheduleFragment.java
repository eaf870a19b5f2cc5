/*
 * Shows one day's class schedule as a row for each time slot, filling in the class and subject of
 * any course that falls in that slot. onCreateView runs init, initModel, initView, initCtrl and
 * then sets the adapter: init reads the date flag and time slots from the arguments, initModel
 * creates the data list and starts the request, and initCtrl builds the adapter over that same
 * list. When the courses arrive, onNext merges them with the slots through getRealData and hands
 * the rows to the adapter.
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
import com.norvatro.smartcampus_t.adapter.ClassScheduleAdapter;
import com.norvatro.smartcampus_t.base.BaseFragment;
import com.norvatro.smartcampus_t.bean.response.BaseResults;
import com.norvatro.smartcampus_t.bean.response.ClassScheduleResult;
import com.norvatro.smartcampus_t.bean.response.ClassScheduleTimeResult;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassScheduleFragment extends BaseFragment {

    private RecyclerView recyclerView;

    private int classScheduleFlag;                           // 课程表日期标记

    private List< ClassScheduleTimeResult > classScheduleTimeResults;  // 课程表时间段信息

    private List< ClassScheduleTimeResult > datas;       // 课程表数据
    private ClassScheduleAdapter classScheduleAdapter; // 课程表列表Adapter

    private LinearLayout noDataLayout;                // 暂无数据布局

    /**
     * 获取适配器的数据源
     * @param classScheduleResults 课程信息
     * @param classScheduleTimeResults 课程时间信息
     */
    private List< ClassScheduleTimeResult > getRealData( List< ClassScheduleResult > classScheduleResults,
                                                         List< ClassScheduleTimeResult > classScheduleTimeResults ) {
        // Builds one new row per time slot, in the slots' order, so the result always has as many
        // rows as there are slots. Example: slots with ids 1 and 2 and a single course whose class
        // time id is 2 give a first row with only times and order number, and a second row that
        // also carries that course's class and subject names.
        List< ClassScheduleTimeResult > passedDataList = new ArrayList<>();
        for ( ClassScheduleTimeResult classScheduleTimeResult : classScheduleTimeResults ) {
            ClassScheduleTimeResult realData = new ClassScheduleTimeResult();

            realData.setStartTime( classScheduleTimeResult.getStartTime() );
            realData.setEndTime( classScheduleTimeResult.getEndTime() );

            realData.setOrderNumber( classScheduleTimeResult.getOrderNumber() );

            for ( ClassScheduleResult classScheduleResult : classScheduleResults ) {
                // The first course matching the slot's id wins; break skips any later course for
                // the same slot, and courses matching no slot are dropped.
                if ( classScheduleResult.getClassTimeId().equals( classScheduleTimeResult.getId() ) ) {
                    realData.setClassName( classScheduleResult.getClassName() );
                    realData.setSubjectName( classScheduleResult.getSubjectName() );
                    break;
                }
            }
            passedDataList.add( realData );
        }

        return passedDataList;
    }

    /**
     * 初始化: 获取参数
     */
    private void init() {
        // newInstance sets no arguments, so the caller must supply a Bundle holding
        // "ClassScheduleFlag" and "ClassScheduleTime" before the view is created.
        Bundle bundle = getArguments();
        classScheduleFlag = bundle.getInt( "ClassScheduleFlag" );            /* 课程表日期标记 */
        // The stored Serializable must be a List of ClassScheduleTimeResult; the cast is
        // unchecked.
        classScheduleTimeResults = (List<ClassScheduleTimeResult>)bundle.getSerializable( "ClassScheduleTime" );   /* 课程表时间段信息 */
    }

    /**
     * 初始化：控制逻辑
     */
    private void initCtrl() {
        // Must run after initModel, because the adapter is given the datas list that onNext later
        // clears.
        classScheduleAdapter = new ClassScheduleAdapter( getActivity(), datas, noDataLayout );
    }

    /**
     * 初始化：数据
     */
    private void initModel() {
        datas = new ArrayList<>();
        loadData();
    }

    /**
     * 初始化：布局
     * @param rootView 根布局
     */
    private void initView( View rootView ) {
        recyclerView = (RecyclerView)rootView.findViewById( R.id.recycler_view );
        recyclerView.setLayoutManager( new LinearLayoutManager( getActivity() ) );

        noDataLayout = (LinearLayout) rootView.findViewById( R.id.no_data_layout );
    }

    /**
     * 加载数据. The activity calls it again once the time slots arrive, for a page made before them.
     */
    public void loadData() {
        ObserverOnNextListener< BaseResults< ClassScheduleResult >> observerOnNextListener = new ObserverOnNextListener<BaseResults<ClassScheduleResult>>() {
            @Override
            public void onNext(BaseResults<ClassScheduleResult> result) {
                LogUtil.x( "result: " + result.toString() );
                // A failed request adds nothing, so the list stays empty. A later answer replaces
                // an earlier one.
                if ( result.isRequestSuccess() ) {
                    // Clears the list the adapter was built with before the merged rows go to
                    // addAllData.
                    datas.clear();
                    classScheduleAdapter.addAllData( getRealData( result.getData(), classScheduleTimeResults ) );
                }
            }
        };
        // The date flag from the arguments is sent unchanged as the request parameter.
        ApiMethods.getClassSchedule( new LoadingObserver< BaseResults< ClassScheduleResult >>( getActivity(), observerOnNextListener ), classScheduleFlag );
    }

    public static Fragment newInstance() {
        Fragment f = new ClassScheduleFragment();
        return f;
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        LogUtil.i( "onCreateView()" );
        View v = inflater.inflate( R.layout.fragment_class_schedule, container, false );
        init();
        initModel();
        initView( v );
        initCtrl();
        recyclerView.setAdapter( classScheduleAdapter );
        return v;
    }

}
