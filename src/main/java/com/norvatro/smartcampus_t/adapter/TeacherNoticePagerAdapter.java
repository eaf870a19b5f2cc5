/*
 * Serves a list of fragments to a ViewPager, one page per fragment in list order; the adapter
 * keeps the caller's list and reads it on every call.
 */
package com.norvatro.smartcampus_t.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * TeacherNoticeActivity的分页器：收到的通知 and 发布的通知, in the order of the list.
 */
public class TeacherNoticePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public TeacherNoticePagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
