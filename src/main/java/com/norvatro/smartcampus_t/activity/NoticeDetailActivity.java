/*
 * Shows one notice passed in the "NoticeDetailData" extra: an image sized to the screen, its
 * content and its date. PictureLoader loads the image into a cache directory, and a storage
 * callback set through a static method records the saved file path as an ImageItem. Tapping the
 * image opens ImageScanActivity with that list, but only once a path has arrived and the notice
 * has a non-empty image URL. onDestroy clears the callback so it does not keep pointing at this
 * activity.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.adapter.NoticeBean;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.treelistview.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class NoticeDetailActivity extends TitleActivity {

    private NoticeBean data;
    private ImageView noticeImg;
    private TextView contentText, dateText;
    /**
     * Stays null until the storage callback runs. The click handler treats a non-null value as the
     * sign that imageItems holds a saved picture.
     */
    private String imgPath;
    private List<ImageItem> imageItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);

        init();
        initView();
        setListener();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so a storage result that arrives late no longer reaches
        // this finished activity.
        PictureLoader.setOnStorageFinishCallback(null);
        super.onDestroy();
    }

    private void init() {
        data = (NoticeBean) getIntent().getSerializableExtra("NoticeDetailData");
    }

    private void initView() {
        setTitle(getResources().getString(R.string.notice_detail));

        noticeImg = (ImageView) findViewById(R.id.notice_img);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) noticeImg.getLayoutParams();
        // The width is the screen width minus 15dp of margin on each side, and the height keeps a
        // 4:3 ratio. For example, on a 1080px screen at density 3, 15dp is 45px, so the width is
        // 990 and the height is 990 * 3 / 4 = 742 (integer division).
        int width = DisplayUtil.getDisplayWidth(this) - DisplayUtil.dip2px(this, 15.0F) * 2;
        layoutParams.width = width;
        layoutParams.height = width * 3 / 4;
        noticeImg.setLayoutParams(layoutParams);
        noticeImg.setImageResource(R.drawable.img_notice_place_holder_big);

        PictureLoader.setOnStorageFinishCallback(new PictureLoader.OnStorageFinishCallback() {
            @Override
            public void onFinish(String imgPath) {
                // Each call appends another item. The viewer is always opened at position 0, so it
                // starts on the first stored path.
                NoticeDetailActivity.this.imgPath = imgPath;
                ImageItem imageItem = new ImageItem();
                imageItem.path = NoticeDetailActivity.this.imgPath;
                imageItems.add(imageItem);
            }
        });
        // set after the callback: a picture Glide already holds in memory is delivered at once
        PictureLoader.pointCacheDirLoad(this, data.getImgUrl(), R.drawable.img_notice_place_holder_big, noticeImg);

        contentText = (TextView) findViewById(R.id.content_text);
        contentText.setText(data.getContent());

        dateText = (TextView) findViewById(R.id.date_text);
        dateText.setText(data.getDate());
    }

    private void setListener() {
        noticeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getImgUrl() != null && !data.getImgUrl().isEmpty() && imgPath != null) {
                    Intent intent = new Intent(NoticeDetailActivity.this, ImageScanActivity.class);
                    // The field is created as an ArrayList, so the cast holds, and the list can go
                    // in as a Serializable extra.
                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageItems);
                    intent.putExtra("selected_image_position", 0);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, Intents.REQUEST_IMAGE_PREVIEW_CODE);
                }
            }
        });
    }

}
