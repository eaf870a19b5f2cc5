/*
 * An ExpandableListView that always measures its full content height. Inside a scrolling parent,
 * every group and child row is then laid out, and the parent does the scrolling.
 */
package com.norvatro.smartcampus_t.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 高度随内容展开的ExpandableListView（用于嵌套在滚动布局中）
 */
public class CustomExpandableListView extends ExpandableListView {

    public CustomExpandableListView(Context context) {
        super(context);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest AT_MOST size makes the list measure all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // A measure spec keeps its mode in the top two bits, so the size must fit in 30 bits; that
        // is why the largest size is Integer.MAX_VALUE >> 2.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
