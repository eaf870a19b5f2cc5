/*
 * Shows a small menu of course file entries, each of which opens its own screen through Intents.
 * initView looks the layouts up before setListener attaches click handlers to them, since the
 * handlers need those views to exist.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.common.Intents;

public class CourseFileContentActivity extends TitleActivity {
    private RelativeLayout courseFileListLayout;
    private LinearLayout recordCourseFileLayout;
    private LinearLayout myCourseFileLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_file_content);

        initView();
        setListener();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.on_class_course_file));
        courseFileListLayout = findViewById(R.id.course_file_list_layout);
        recordCourseFileLayout = findViewById(R.id.record_course_file_layout);
        // The record entry starts hidden. Its click handler is still set below, so making it
        // visible again is all it takes for it to open the record screen.
        recordCourseFileLayout.setVisibility(View.GONE);
        myCourseFileLayout = findViewById(R.id.my_course_file_layout);
    }

    private void setListener() {
        courseFileListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intents.launchCourseFile(CourseFileContentActivity.this);
            }
        });
        recordCourseFileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intents.launchCourseFileRecord(CourseFileContentActivity.this);
            }
        });
        myCourseFileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intents.launchMyCourseFile(CourseFileContentActivity.this);
            }
        });
    }
}
