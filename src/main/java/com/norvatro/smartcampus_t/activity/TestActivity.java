/*
 * A test screen whose single button asks the system to open a fixed remote video address in an
 * installed app that can play video.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;

public class TestActivity extends TitleActivity {
    private Button testBtn;

    private void initView() {
        setTitle("测试");
        testBtn = (Button) findViewById(R.id.test_btn);
    }

    private void setListener() {
        testBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("http://mvvideo10.meitudata.com/5aa1f354f1f23452_H264_13.mp4?k=ea9ee848919a5f573681ee4758fe077b&t=5aa9d1d6");
                intent.setDataAndType(uri, "video/*");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        initView();
        setListener();
    }
}
