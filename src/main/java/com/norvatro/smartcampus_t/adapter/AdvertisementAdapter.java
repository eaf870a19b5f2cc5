/*
 * Feeds a fixed list of ImageViews to a ViewPager as advertisement pages. A page stays in the
 * container once added, since destroyItem does nothing. Each time a page is instantiated, it is
 * moved into the container and receives the current touch and click listeners, plus its position
 * as tag.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 显示广告的Adapter
 */
public class AdvertisementAdapter extends PagerAdapter {

    private Context context;
    private List<ImageView> views;
    private View.OnClickListener onClickListener;
    private View.OnTouchListener onTouchListener;

    public AdvertisementAdapter(Context context, List<ImageView> views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;                                  //view是否来自object
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        ImageView view = views.get(position);

        //校验父控件是否有效
        ViewParent vp = view.getParent();
        // A view can have only one parent, and pages are never removed in destroyItem, so a view
        // that is already attached is detached before addView.
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(view);
        }

        container.addView(view);

        view.setOnTouchListener(onTouchListener);
        // The listeners are read at this point, so they must be set before pages are created; the
        // tag lets the shared click listener tell the pages apart.
        view.setTag(position);
        view.setOnClickListener(onClickListener);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        //页面不销毁
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }


}
