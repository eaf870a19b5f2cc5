/*
 * Shows one picture per String item through a layout-resource quick adapter. Each image is sized
 * to the screen width less a 15dp margin on both sides, at a 4:3 ratio, and loaded with a large
 * placeholder.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.DisplayUtil;

public class SchoolNoticeDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public SchoolNoticeDetailAdapter(Context context) {

        super(R.layout.adapter_school_notice_detail);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView imageView = helper.getView(R.id.notice_img);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // For example, a 1080 px wide display with dip2px(15) returning 45 gives a width of 1080 -
        // 90 = 990 and a height of 990 * 3 / 4 = 742 after integer division. The cast above
        // requires the image's parent to be a RelativeLayout.
        linearParams.width = DisplayUtil.getDisplayWidth(mContext) - DisplayUtil.dip2px(mContext, 15) * 2;
        linearParams.height = linearParams.width * 3 / 4;
        PictureLoader.pointCacheDirLoad(mContext, item, R.drawable.img_notice_place_holder_big, imageView);
    }
}
