/*
 * Shows a class timetable as seven swipeable pages under a tab strip, with one tab label per
 * weekday. onCreate builds seven fragment pages and an empty time-slot list, and starts the
 * time-slot request. It then finds the views and creates a pager adapter holding both lists. When
 * the request succeeds, the slots are appended to that same list, pages that already have a view
 * reload, and the pager jumps to the page index given by the current-week helper.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.ClassSchedulePagerAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResults;
import com.norvatro.smartcampus_t.bean.response.ClassScheduleTimeResult;
import com.norvatro.smartcampus_t.fragment.ClassScheduleFragment;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassScheduleActivity extends TitleActivity {
    /**
     * Sets both the number of fragment pages created in initModel and the seven weekday tabs added
     * in onCreate; changing one without the other misaligns tabs and pages.
     */
    private static final int CLASS_SCHEDULE_TAB_COUNT = 7;
    private TabLayout classScheduleTabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private ClassSchedulePagerAdapter pagerAdapter;
    private List<ClassScheduleTimeResult> classScheduleTimeResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_schedule);

        // initModel must run before initCtrl, because the adapter is built from the fragment and
        // time-slot lists that initModel creates.
        initModel();

        initView();

        initCtrl();

        viewPager.setAdapter(pagerAdapter);

        classScheduleTabLayout.setupWithViewPager(viewPager);

        // Replace the tabs created from the adapter with weekday labels
        classScheduleTabLayout.removeAllTabs();

        // Tabs are added in page order, so the first label sits over page 0, the second over page
        // 1, and so on through page 6.
        classScheduleTabLayout.addTab(classScheduleTabLayout.newTab().setText(getResources().getString(R.string.monday)));
        classScheduleTabLayout.addTab(classScheduleTabLayout.newTab().setText(getResources().getString(R.string.tuesday)));
        classScheduleTabLayout.addTab(classScheduleTabLayout.newTab().setText(getResources().getString(R.string.wednesday)));
        classScheduleTabLayout.addTab(classScheduleTabLayout.newTab().setText(getResources().getString(R.string.thursday)));
        classScheduleTabLayout.addTab(classScheduleTabLayout.newTab().setText(getResources().getString(R.string.friday)));
        classScheduleTabLayout.addTab(classScheduleTabLayout.newTab().setText(getResources().getString(R.string.saturday)));
        classScheduleTabLayout.addTab(classScheduleTabLayout.newTab().setText(getResources().getString(R.string.sunday)));
    }

    private void initModel() {
        fragments = new ArrayList<>();
        for (int i = 0; i < CLASS_SCHEDULE_TAB_COUNT; i++) {
            fragments.add(ClassScheduleFragment.newInstance());
        }
        classScheduleTimeResults = new ArrayList<>();
        // The request starts here, before initView has looked up the pager that its success
        // callback uses.
        loadData();
    }

    private void loadData() {
        ObserverOnNextListener<BaseResults<ClassScheduleTimeResult>> observer = new ObserverOnNextListener<BaseResults<ClassScheduleTimeResult>>() {
            @Override
            public void onNext(BaseResults<ClassScheduleTimeResult> baseResults) {
                // On a failed response nothing changes: the slot list stays empty and the pager
                // keeps its current page.
                if (baseResults.isRequestSuccess()) {
                    // Appends into the list instance passed to the adapter in initCtrl rather than
                    // reassigning the field.
                    classScheduleTimeResults.addAll(baseResults.getData());
                    // A page whose schedule came before the time slots showed no rows: it loads again.
                    for (Fragment fragment : fragments) {
                        // Pages the pager has not built yet have no view and are skipped here.
                        if (fragment.getView() != null) {
                            ((ClassScheduleFragment) fragment).loadData();
                        }
                    }
                    LogUtil.i("DateUtil.getCurrentDateWeekNumber(): " + DateUtil.getCurrentDateWeekNumber());
                    viewPager.setCurrentItem(DateUtil.getCurrentDateWeekNumber());
                }
            }
        };
        // LoadingObserver wraps the listener, and only onNext is handled in this class.
        ApiMethods.getClassScheduleTime(new LoadingObserver<>(this, observer));
    }

    private void initView() {
        setTitle(getResources().getString(R.string.class_schedule));
        classScheduleTabLayout = findViewById(R.id.class_schedule_tab_layout);
        viewPager = findViewById(R.id.view_pager);
    }

    private void initCtrl() {
        // Receives the same list objects that loadData later fills.
        pagerAdapter = new ClassSchedulePagerAdapter(getSupportFragmentManager(), fragments, classScheduleTimeResults);
    }
}
