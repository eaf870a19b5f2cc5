package com.norvatro.smartcampus_t;

import android.content.Intent;
import android.view.View;

import com.norvatro.smartcampus_t.activity.CourseFileActivity;
import com.norvatro.smartcampus_t.activity.CourseFileContentActivity;
import com.norvatro.smartcampus_t.activity.ImageScanActivity;
import com.norvatro.smartcampus_t.activity.Main2Activity;
import com.norvatro.smartcampus_t.activity.VideoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs I: course files, through the app's own screens against the server stand-in. */
public class CourseFileJobsTest extends AppTest {

    private static CourseFileContentActivity courseFileContent() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        AppDriver.openModule(main, 9);
        return AppDriver.follow(CourseFileContentActivity.class);
    }

    @Test
    public void I1_courseFileBrowse() {
        CourseFileContentActivity content = courseFileContent();
        content.findViewById(R.id.course_file_list_layout).performClick();
        CourseFileActivity files = AppDriver.follow(CourseFileActivity.class);
        View root = files.getWindow().getDecorView();
        AppDriver.tapText(root, "第一单元复习");
        Intent open = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/plain", open.getType());
        AppDriver.tapText(root, "课堂图片");
        assertEquals(ImageScanActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        AppDriver.tapText(root, "实验视频");
        assertEquals(VideoActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        AppDriver.tapText(root, "校外课件");
        AppDriver.waitUntil("the outside tab's files", () -> AppDriver.texts(root).contains("英语语法"));
    }
}
