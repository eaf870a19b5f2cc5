package com.norvatro.smartcampus_t;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.norvatro.smartcampus_t.activity.CourseFileActivity;
import com.norvatro.smartcampus_t.activity.CourseFileContentActivity;
import com.norvatro.smartcampus_t.activity.CourseFileSearchActivity;
import com.norvatro.smartcampus_t.activity.ImageScanActivity;
import com.norvatro.smartcampus_t.activity.Main2Activity;
import com.norvatro.smartcampus_t.activity.VideoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs I: course files, through the app's own screens against the server stand-in. */
public class CourseFileJobsTest extends AppTest {

    private static CourseFileContentActivity courseFileContent() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        AppDriver.openModule(main, 9);
        return AppDriver.follow(CourseFileContentActivity.class);
    }

    private static CourseFileActivity courseFiles() {
        courseFileContent().findViewById(R.id.course_file_list_layout).performClick();
        return AppDriver.follow(CourseFileActivity.class);
    }

    @Test
    public void I1_courseFileBrowse() {
        CourseFileActivity files = courseFiles();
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

    @Test
    public void I2_courseFileSearch() {
        courseFiles().findViewById(R.id.forward_layout).performClick();
        CourseFileSearchActivity search = AppDriver.follow(CourseFileSearchActivity.class);
        search.findViewById(R.id.search_btn).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_edit)).setText("图片");
        search.findViewById(R.id.search_btn).performClick();
        View root = search.getWindow().getDecorView();
        AppDriver.waitUntil("the search results", () -> AppDriver.texts(root).contains("课堂图片"));
        assertFalse(AppDriver.texts(root).contains("第一单元复习"));
    }
}
