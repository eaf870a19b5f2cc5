/*
 * Shows one competition item passed in through the intent: a picture sized to the screen width,
 * its import date, title and text. Tapping the picture opens it in a preview screen. The picture
 * is loaded through PictureLoader, whose storage-finish callback records the stored file path into
 * imageItems. That path is what the tap handler hands to the preview screen, and onDestroy clears
 * the callback.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.CompetitionResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description ${竞赛详情页面}
 */

public class CompetitionDetailActivity extends TitleActivity {
    /**
     * data
     */
    private CompetitionResult.ListBean data;
    /**
     * UI
     */
    private ImageView competitionImg;
    private TextView dateText;
    private TextView titleText;
    private TextView contentText;
    /**
     * image preview data
     */
    private List<ImageItem> imageItems = new ArrayList<>();
    /**
     * Stays null until the storage callback fires, and the tap handler ignores taps while it is
     * null.
     */
    private String imgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_detail);
        init();
        initView();
        setListener();
    }

    @Override
    protected void onDestroy() {
        // Clears the callback registered in initView so a later storage event no longer reaches
        // this destroyed activity.
        PictureLoader.setOnStorageFinishCallback(null);
        super.onDestroy();
    }

    private void init() {
        // data is dereferenced without a null check in initView and in the click handler, so the
        // intent must carry this extra.
        data = (CompetitionResult.ListBean) getIntent().getSerializableExtra("CompetitionDetailData");
    }

    private void initView() {
        setTitle(getResources().getString(R.string.competition_detail));
        competitionImg = findViewById(R.id.competition_img);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) competitionImg.getLayoutParams();
        // Width is the screen width minus a 15 dp margin on each side, and height is three
        // quarters of that width. For example, on a 1080 px screen where 15 dp is 45 px, width is
        // 990 and height is 742 after integer division.
        int width = DisplayUtil.getDisplayWidth(this) - DisplayUtil.dip2px(this, 15.0F) * 2;
        params.width = width;
        params.height = width * 3 / 4;
        competitionImg.setLayoutParams(params);
        // The placeholder is set first so the view is not empty while PictureLoader fetches the
        // picture.
        competitionImg.setImageResource(R.drawable.img_notice_place_holder_big);
        PictureLoader.pointCacheDirLoad(this, data.getPic(), R.drawable.img_notice_place_holder_big, competitionImg);
        PictureLoader.setOnStorageFinishCallback(new PictureLoader.OnStorageFinishCallback() {
            @Override
            public void onFinish(String path) {
                imgPath = path;
                ImageItem item = new ImageItem();
                item.path = imgPath;
                imageItems.add(item);
            }
        });
        dateText = findViewById(R.id.date_text);
        titleText = findViewById(R.id.detail_title_text);
        contentText = findViewById(R.id.content_text);
        dateText.setText(DateUtil.millisToDateString(data.getImportTime(), 2));
        titleText.setText(data.getTitle());
        contentText.setText(data.getContent());
    }


    private void setListener() {
        competitionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No preview is shown without a picture URL or before the image has been stored
                // locally.
                if (data.getPic() == null || data.getPic().isEmpty() || imgPath == null) {
                    return;
                }

                Intent intent = new Intent(CompetitionDetailActivity.this, ImageScanActivity.class);
                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageItems);
                // The preview opens at position 0, the first stored item.
                intent.putExtra("selected_image_position", 0);
                intent.putExtra("extra_from_items", true);
                startActivityForResult(intent, Intents.REQUEST_IMAGE_PREVIEW_CODE);
            }
        });
    }

}
