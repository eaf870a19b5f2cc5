/*
 * Shows course files in three swipeable pages, each a separate CourseFileFragment, with a
 * TabLayout above them. The fragment list is built before the adapter that holds it. The adapter
 * is attached before the tabs are linked. The search button opens a search screen for whichever
 * tab is selected.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.CourseFileAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.fragment.CourseFileFragment;

import java.util.ArrayList;
import java.util.List;

public class CourseFileActivity extends TitleActivity {
    /**
     * Number of fragments made in initModel. It has to match the three tabs added in onCreate, in
     * the same order.
     */
    private static final int COURSE_FILE_TAB_NUM = 3;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private CourseFileAdapter courseFileAdapter;
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_file);
        initModel();
        initView();
        initCtrl();
        setListener();
        viewPager.setAdapter(courseFileAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager first fills the tabs from the adapter. They are removed here and
        // replaced with three hand-labelled tabs for pages 0, 1 and 2: in-class, in-school and
        // out-of-school course files.
        tabLayout.removeAllTabs();
        TabLayout.Tab classTab = tabLayout.newTab();
        classTab.setText("班内课件");
        tabLayout.addTab(classTab);
        TabLayout.Tab schoolTab = tabLayout.newTab();
        schoolTab.setText("校内课件");
        tabLayout.addTab(schoolTab);
        TabLayout.Tab otherTab = tabLayout.newTab();
        otherTab.setText("校外课件");
        tabLayout.addTab(otherTab);

    }

    private void initModel() {
        fragments = new ArrayList<>();
        for (int i = 0; i < COURSE_FILE_TAB_NUM; i++) {
            fragments.add(CourseFileFragment.newInstance());
        }
    }

    private void initView() {
        setTitle(getResources().getString(R.string.course_file));
        showForwardImg(R.drawable.icon_search);
        tabLayout = findViewById(R.id.course_file_tab_layout);
        viewPager = findViewById(R.id.view_pager);
    }

    private void initCtrl() {
        courseFileAdapter = new CourseFileAdapter(getSupportFragmentManager(),
                fragments);
    }

    private void setListener() {
        setOnForwardBtnClickListener(new OnForwardBtnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the selected tab index, 0 to 2, so the search screen knows which of the
                // three categories to search.
                Intents.launchCourseFileSearch(CourseFileActivity.this, tabLayout.getSelectedTabPosition());
            }
        });
    }
}
