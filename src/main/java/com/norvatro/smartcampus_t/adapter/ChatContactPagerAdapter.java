/*
 * Supplies a fixed list of fragments to a ViewPager and gives each one the class id as an argument
 * when it is requested. destroyItem is overridden to do nothing, so a page stays attached once it
 * has been created.
 */
package com.norvatro.smartcampus_t.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ChatContactActivity的PageAdapter
 */
public class ChatContactPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> list;
    private String classId;

    public ChatContactPagerAdapter(@NonNull FragmentManager fm, List<Fragment> list, String classId) {
        super(fm);
        this.list = list;
        this.classId = classId;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = list.get(position);
        // Each call to getItem builds a new Bundle that replaces the fragment's earlier arguments,
        // with the id stored under the key "ClassId".
        Bundle bundle = new Bundle();
        bundle.putString("ClassId", classId);
        fragment.setArguments(bundle);
        return list.get(position);
    }

    /**
     * 保持均不销毁
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
