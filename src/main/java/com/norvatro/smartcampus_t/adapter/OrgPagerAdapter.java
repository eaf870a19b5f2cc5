/*
 * Serves a fixed, caller-built list of fragments to a ViewPager, one page per entry, with an empty
 * destroyItem.
 */
package com.norvatro.smartcampus_t.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

public class OrgPagerAdapter extends FragmentPagerAdapter {
    
    private List<Fragment> list;
    
    public OrgPagerAdapter(FragmentManager fm, List<Fragment> list) {
        
        super(fm);
        
        this.list = list;
    }
    
    // Pages are kept alive instead of being destroyed
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        
    }
    
    @Override
    public int getCount() {
        return list.size();
    }
    
    @Override
    public Fragment getItem(int i) {
        LogUtil.i("getItem(): " + i);
        // Returns the prebuilt instance rather than a new one; FragmentPagerAdapter calls this
        // only for a position it holds no fragment for yet.
        return list.get(i);
    }
}
