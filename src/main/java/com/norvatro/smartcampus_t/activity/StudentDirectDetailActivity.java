/*
 * Shows one freshman news item that arrives in the launching Intent: its title, its text and a
 * picture scaled to the screen width. PictureLoader loads the picture and reports a stored file
 * path through a callback. Once that path exists, tapping the picture opens a full-screen preview
 * of it. init must run before initView, because initView reads the received item.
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
import com.norvatro.smartcampus_t.bean.response.StudentDirectResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class StudentDirectDetailActivity extends TitleActivity {
    private ImageView studentDirectImg;
    private TextView titleText;
    private TextView contentText;

    private StudentDirectResult.RecordsBean data;

    private String imgPath;
    /**
     * Filled by the storage callback and passed to the preview screen. Each onFinish call adds one
     * more item.
     */
    private List<ImageItem> imageItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_direct_detail);

        init();

        initView();

        setListener();
    }

    @Override
    protected void onDestroy() {
        // The callback is registered through a static PictureLoader method, so it is cleared here
        // so the loader no longer calls into this closed activity.
        PictureLoader.setOnStorageFinishCallback(null);
        super.onDestroy();
    }

    private void init() {
        // The item comes through the "StudentDirectDetailData" extra. If that extra is missing,
        // data is null and initView fails when it reads the title.
        data = (StudentDirectResult.RecordsBean) getIntent().getSerializableExtra("StudentDirectDetailData");
    }

    private void initView() {
        setTitle(data.getTitle());

        studentDirectImg = findViewById(R.id.student_direct_img);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) studentDirectImg.getLayoutParams();
        // The picture spans the screen width minus a 15dp margin on each side, at a 4:3 ratio. For
        // example, 1080px wide at density 3 gives 1080 - 90 = 990px wide and 990 * 3 / 4 = 742px
        // high.
        layoutParams.width = DisplayUtil.getDisplayWidth(this) - DisplayUtil.dip2px(this, 15) * 2;
        layoutParams.height = layoutParams.width * 3 / 4;
        studentDirectImg.setLayoutParams(layoutParams);

        // The placeholder stays visible until the loader replaces it, and it is also the image the
        // loader is given to show on failure.
        studentDirectImg.setImageResource(R.drawable.img_notice_place_holder_big);

        PictureLoader.pointCacheDirLoad(this, data.getFreshmanpic(), R.drawable.img_notice_place_holder_big, studentDirectImg);
        PictureLoader.setOnStorageFinishCallback(new PictureLoader.OnStorageFinishCallback() {
            @Override
            public void onFinish(String path) {
                // The stored path is kept so a tap can preview the local file.
                imgPath = path;
                ImageItem imageItem = new ImageItem();
                imageItem.path = imgPath;
                imageItems.add(imageItem);
            }
        });

        titleText = findViewById(R.id.detail_title_text);
        contentText = findViewById(R.id.content_text);
        titleText.setText(data.getTitle());
        contentText.setText(data.getContent());
    }

    private void setListener() {
        studentDirectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty picture address leaves the tap with no effect.
                if (data.getFreshmanpic() != null) {

                    if (data.getFreshmanpic().isEmpty()) {
                        return;
                    }

                    // The preview opens only after the storage callback has delivered a path,
                    // starting at the first image.
                    if (imgPath != null) {
                        Intent intent = new Intent(StudentDirectDetailActivity.this, ImageScanActivity.class);
                        intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageItems);
                        intent.putExtra("selected_image_position", 0);
                        intent.putExtra("extra_from_items", true);
                        startActivityForResult(intent, Intents.REQUEST_IMAGE_PREVIEW_CODE);
                    }
                }
            }
        });
    }
}
