/*
 * Pages a fixed list of fragments. Each fragment, when the pager asks for it, gets an argument
 * LockFlag equal to its page index, so page 0 gets 0 and page 1 gets 1.
 */
package com.norvatro.smartcampus_t.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class LockInfoPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> list;

    public LockInfoPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The stored instance is returned rather than a new one, and its arguments are replaced on
        // each call.
        Fragment fragment = list.get(position);
        Bundle bundle = new Bundle();             //传递禁听模式标记
        bundle.putInt("LockFlag", position);
        fragment.setArguments(bundle);            //通过setArguments 传递bundle数据
        return fragment;
    }

}
