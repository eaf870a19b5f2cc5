/*
 * Serves a fixed list of fragments as ViewPager pages, and before returning a page it gives that
 * fragment a Bundle whose "CourseFileFlag" int is the page's position.
 */
package com.norvatro.smartcampus_t.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 课程文件ViewPager Adapter
 */
public class CourseFileAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;// Fragment队列

    public CourseFileAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);

        this.list = list;
    }

    /**
     * 获取Fragment数量
     */
    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * 获取指定ViewPager Fragment
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = list.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("CourseFileFlag", position);
        fragment.setArguments(bundle);

        return list.get(position);
    }

    /**
     * Left empty, so the base class's own destroyItem is not run for pages scrolled out of range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
