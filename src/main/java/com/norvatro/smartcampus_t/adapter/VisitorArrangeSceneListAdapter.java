package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.norvatro.smartcampus_t.bean.common.ArrangeInfoBean;

import java.util.List;

/**
 * 访客预约列表（社会人士）的Adapter: the same rows as the parents' list; the fragment decides by the
 * visit state where a tap leads.
 */
public class VisitorArrangeSceneListAdapter extends VisitorArrangeOnlineListAdapter {

    public VisitorArrangeSceneListAdapter(Context context, List<ArrangeInfoBean> datas, LinearLayout noDataLayout) {
        super(context, datas, noDataLayout);
    }
}
