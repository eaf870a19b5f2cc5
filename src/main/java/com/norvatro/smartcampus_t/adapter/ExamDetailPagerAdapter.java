/*
 * Serves a fixed list of fragments to a view pager. Only the first page receives the exam grade
 * result, as an argument.
 */
package com.norvatro.smartcampus_t.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norvatro.smartcampus_t.bean.response.ExamGradeResult;

import java.util.List;

public class ExamDetailPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> list;
    private ExamGradeResult data;

    public ExamDetailPagerAdapter(FragmentManager fm, List<Fragment> list, ExamGradeResult data) {
        super(fm);
        this.list = list;
        this.data = data;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = list.get(position);
        Bundle bundle = new Bundle();
        // Position 0 receives the result under the key ExamGradeDetail. Every other position still
        // gets a new empty bundle, which replaces whatever arguments that fragment had before.
        switch (position) {
            case 0:
                bundle.putSerializable("ExamGradeDetail", data);
                break;
        }
        fragment.setArguments(bundle);
        return fragment;
    }

}
