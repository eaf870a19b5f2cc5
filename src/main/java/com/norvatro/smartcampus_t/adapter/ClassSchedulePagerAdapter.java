/*
 * Supplies the class schedule pages from a fixed list of fragments. When the pager asks for a
 * page, its fragment gets its page number and the shared schedule list as arguments.
 */
package com.norvatro.smartcampus_t.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norvatro.smartcampus_t.bean.response.ClassScheduleTimeResult;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.io.Serializable;
import java.util.List;

/**
 * ClassSchedule的分页器
 */
public class ClassSchedulePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;
    private List<ClassScheduleTimeResult> classScheduleTimeResults;

    public ClassSchedulePagerAdapter(FragmentManager fm, List<Fragment> list, List<ClassScheduleTimeResult> classScheduleTimeResults) {
        super(fm);
        this.list = list;
        this.classScheduleTimeResults = classScheduleTimeResults;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        LogUtil.i("getItem(): " + position);

        Fragment fragment = list.get(position);

        Bundle bundle = new Bundle();
        // Page numbers start at 1: position 0 gets flag 1, position 4 gets flag 5.
        bundle.putInt("ClassScheduleFlag", position + 1);
        // The whole shared list goes to every page; the cast requires its runtime class to be
        // Serializable.
        bundle.putSerializable("ClassScheduleTime", (Serializable) classScheduleTimeResults);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Because super is not called, a fragment stays attached after it leaves the pager's range.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // 不销毁Fragment
    }
}
