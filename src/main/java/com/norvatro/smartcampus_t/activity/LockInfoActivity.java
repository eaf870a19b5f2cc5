/*
 * Shows lock information as two tabs, no_lock and locked, over a ViewPager that holds two
 * LockInfoFragment pages. onCreate builds the fragment list, then the views, the adapter and the
 * tab listener in that order, attaches the adapter and rebuilds the tabs. Only when the teacher
 * type is 1 does the title bar show edit buttons. For that type, selecting a tab shows one button,
 * hides the other and notifies whichever listener is registered for that tab. Listeners are
 * registered through public setters, and a null listener is skipped.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.LockInfoPagerAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.fragment.LockInfoFragment;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class LockInfoActivity extends TitleActivity {

    /**
     * Page count; it must match the two tabs added in onCreate so each tab has a page.
     */
    private static final int LOCK_TAB_COUNT = 2;

    private ViewPager viewPager;
    private TabLayout lockTabLayout;

    private List<Fragment> fragments;
    private LockInfoPagerAdapter pagerAdapter;

    /**
     * Stays null until a setter is called; the tab handler checks for null before calling it.
     */
    public OnSelectLockTabListener onSelectLockTabListener;
    public OnSelectUnlockTabListener onSelectUnlockTabListener;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_info);

        initModel();
        initView();
        initCtrl();
        // initModel must run before initCtrl because the adapter takes the fragment list.
        // setListener needs lockTabLayout, which initView assigns.
        setListener();

        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds tabs from the adapter, and the lines below replace them with
        // the two labelled tabs.
        lockTabLayout.setupWithViewPager(viewPager);
        // Tabs are built from the no_lock and locked strings in that order. The selection handler
        // branches on getPosition() values 0 and 1 in the same order.
        lockTabLayout.removeAllTabs();
        TabLayout.Tab noLockTab = lockTabLayout.newTab();
        noLockTab.setText(getResources().getString(R.string.no_lock));
        lockTabLayout.addTab(noLockTab);
        TabLayout.Tab lockedTab = lockTabLayout.newTab();
        lockedTab.setText(getResources().getString(R.string.locked));
        lockTabLayout.addTab(lockedTab);
    }

    private void initModel() {
        fragments = new ArrayList<>();
        for (int i = 0; i < LOCK_TAB_COUNT; i++) {
            fragments.add(LockInfoFragment.newInstance());
        }
    }

    private void initView() {
        setTitle(getResources().getString(R.string.lock_info));
        // Both edit buttons start visible. Selecting a tab later hides the one that does not
        // belong to that tab.
        if (PreferenceUtil.getTeacherType() == 1) {
            showForwardBtn(getResources().getString(R.string.edit));
            showForwardExtraBtn(getResources().getString(R.string.edit));
        }


        viewPager = (ViewPager) findViewById(R.id.view_pager);
        lockTabLayout = (TabLayout) findViewById(R.id.lock_tab_layout);
    }

    private void initCtrl() {
        pagerAdapter = new LockInfoPagerAdapter(getSupportFragmentManager(), fragments);
    }

    private void setListener() {
        lockTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // For any other teacher type, tab changes neither toggle buttons nor fire
                // callbacks.
                if (PreferenceUtil.getTeacherType() == 1) {
                    if (tab.getPosition() == 0) {
                        showForwardBtn();
                        dismissForwardExtraBtn();
                        // Position 0 is the no_lock tab, so the unlock listener fires here, while
                        // position 1 fires the lock listener.
                        if (null != onSelectUnlockTabListener) {
                            onSelectUnlockTabListener.onTabSelected();
                        }
                    } else if (tab.getPosition() == 1) {
                        showForwardExtraBtn();
                        dismissForwardBtn();
                        if (null != onSelectLockTabListener) {
                            onSelectLockTabListener.onTabSelected();
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnSelectLockTabListener(OnSelectLockTabListener onSelectLockTabListener) {
        this.onSelectLockTabListener = onSelectLockTabListener;
    }

    public interface OnSelectLockTabListener {
        void onTabSelected();
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks for the no_lock tab.
     */
    public void setOnSelectUnlockTabListener(OnSelectUnlockTabListener onSelectUnlockTabListener) {
        this.onSelectUnlockTabListener = onSelectUnlockTabListener;
    }

    public interface OnSelectUnlockTabListener {
        void onTabSelected();
    }
}
