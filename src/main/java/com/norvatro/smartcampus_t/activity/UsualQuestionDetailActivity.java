/*
 * Shows one frequently asked question that the caller passed as a serializable
 * UsualQuestionResult.ListBean extra: its title, its import time formatted as a date, its answer
 * text and, when present, a picture loaded through PictureLoader.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.UsualQuestionResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.DateUtil;

/**
 * 常见问题详情：shows the question the list passed (title, date, answer and its picture, if any).
 */
public class UsualQuestionDetailActivity extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usual_question_detail);
        setTitle("问题详情");

        UsualQuestionResult.ListBean bean = (UsualQuestionResult.ListBean)
                getIntent().getSerializableExtra(Intents.EXTRA_PSYCHOLOGY_DETAIL_DATA);
        // Without the extra, the title bar is still set but every field keeps its layout defaults.
        if (bean == null) {
            return;
        }
        ((TextView) findViewById(R.id.title_text_view)).setText(bean.getTitle());
        ((TextView) findViewById(R.id.publish_date_text)).setText(DateUtil.millisToDateString(bean.getImportTime(), 2));
        ((TextView) findViewById(R.id.content_text)).setText(bean.getContent());
        ImageView picImg = (ImageView) findViewById(R.id.pic_img);
        // A null or empty picture address leaves the image view with the visibility the layout
        // gives it; only a non-empty one makes the view visible and loads the picture.
        if (bean.getPic() != null && !bean.getPic().isEmpty()) {
            picImg.setVisibility(View.VISIBLE);
            PictureLoader.simpleLoad(this, bean.getPic(), picImg);
        }
    }
}
