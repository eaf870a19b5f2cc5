package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 首页学校通知轮播（竖向）的Adapter：one single-line notice title per page. The click handler
 * reads the page position from the view's tag.
 */
public class IndexNoticeAdapter extends PagerAdapter {

    private Context context;
    private List<TextView> views;
    private View.OnClickListener onClickListener;

    public IndexNoticeAdapter(Context context, List<TextView> views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        TextView view = views.get(position);

        // A view can have only one parent, so it is detached from an earlier one first.
        ViewParent vp = view.getParent();
        if (vp != null) {
            ((ViewGroup) vp).removeView(view);
        }
        view.setSingleLine(true);
        view.setGravity(Gravity.CENTER_VERTICAL);

        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setTag(position);
        view.setOnClickListener(onClickListener);
        return view;
    }

    /**
     * Pages are kept, as in AdvertisementAdapter; instantiateItem detaches a view that is still attached.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
