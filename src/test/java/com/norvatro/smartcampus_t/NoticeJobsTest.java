package com.norvatro.smartcampus_t;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.imagepicker.ui.ImageGridActivity;
import com.norvatro.smartcampus_t.activity.Main2Activity;
import com.norvatro.smartcampus_t.activity.PublishSchoolMessageActivity;
import com.norvatro.smartcampus_t.activity.SchoolDynamicActivity;
import com.norvatro.smartcampus_t.activity.SchoolMessageActivity;
import com.norvatro.smartcampus_t.activity.SchoolNoticeActivity;
import com.norvatro.smartcampus_t.activity.SchoolNoticeDetailActivity;
import com.norvatro.smartcampus_t.base.IntelliApplication;
import com.norvatro.smartcampus_t.server.SchoolData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs C: notices and messages, through the app's own screens against the server stand-in. */
public class NoticeJobsTest extends AppTest {

    private static SchoolData data() {
        return AppDriver.server().data();
    }

    /** Taps the home grid tile of the given module id. */
    private static void tapTile(Main2Activity main, int moduleId) {
        RecyclerView grid = main.findViewById(R.id.base_function_recycler_view);
        AppDriver.waitUntil("tile " + moduleId, () -> grid.findViewWithTag(moduleId) != null);
        grid.findViewWithTag(moduleId).performClick();
    }

    /** Waits until a list shows at least the given number of rows and returns the row at that index. */
    private static View row(Activity activity, int listId, int index) {
        RecyclerView list = activity.findViewById(listId);
        AppDriver.waitUntil("row " + index, () -> list.getChildCount() > index);
        return list.getChildAt(index);
    }

    /** Hands an activity's result back to the screen that started it. */
    private static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Taps the title bar's forward button (text or picture). */
    private static void forward(Activity activity) {
        View button = activity.findViewById(R.id.forward_btn);
        (button.getVisibility() == View.VISIBLE ? button : activity.findViewById(R.id.forward_layout)).performClick();
    }

    /** Clicks the view showing the text in an open dialog (or its nearest clickable parent). */
    private static void clickInDialog(String text) {
        AppDriver.waitForDialogText(text);
        java.util.List<View> dialogs = AppDriver.shownDialogViews();
        java.util.Collections.reverse(dialogs);
        for (View root : dialogs) {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View match : found) {
                while (!match.isClickable() && match.getParent() instanceof View) {
                    match = (View) match.getParent();
                }
                match.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
    }

    /** Taps a picture list's add slot, takes a photo with the camera and hands it back to the screen. */
    private static void takePhoto(Activity screen, View addSlot) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        addSlot.performClick();
        clickInDialog("拍照");
        ImageGridActivity grid = AppDriver.follow(ImageGridActivity.class);
        Intent camera = AppDriver.nextStarted();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(new File(new File(grid.getCacheDir(), "camera"),
                output.getLastPathSegment()))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(grid).receiveResult(camera, Activity.RESULT_OK, null);
        returnResult(grid, screen);
    }

    /**
     * Holds a record button down for the given seconds; the recorder stand-in writes nothing,
     * so the take's bytes are put where it writes. Returns them.
     */
    private static byte[] holdToRecord(Activity screen, View button, int seconds) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Field field = screen.getClass().getDeclaredField("mediaRecorder");
        field.setAccessible(true);
        MediaRecorder[] recorder = new MediaRecorder[1];
        AppDriver.waitUntil("recording", () -> {
            try {
                recorder[0] = (MediaRecorder) field.get(screen);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            return recorder[0] != null && shadowOf(recorder[0]).getState() == ShadowMediaRecorder.STATE_RECORDING;
        });
        byte[] take = ("voice take " + System.nanoTime()).getBytes(StandardCharsets.UTF_8);
        try (OutputStream out = new FileOutputStream(shadowOf(recorder[0]).getOutputPath())) {
            out.write(take);
        }
        Thread.sleep(seconds * 1000L);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return take;
    }

    /** Fetches a URL the server handed out. */
    private static byte[] download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void C1_schoolNotices() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        int unread = 0;
        for (SchoolData.Rec notice : data().schoolNotices) {
            unread += notice.readBy.contains("teacher01") ? 0 : 1;
        }
        tapTile(main, 2);
        SchoolNoticeActivity list = AppDriver.follow(SchoolNoticeActivity.class);
        View first = row(list, R.id.recycler_view, 0);
        assertEquals("关于举行春季运动会的通知", AppDriver.texts(first).get(0));
        first.performClick();
        SchoolNoticeDetailActivity detail = AppDriver.follow(SchoolNoticeDetailActivity.class);
        AppDriver.waitUntil("the notice", () -> AppDriver.texts(detail.findViewById(android.R.id.content))
            .contains("学校定于下周三举行春季运动会，请各班做好准备。"));
        assertTrue(data().schoolNotices.get(0).readBy.contains("teacher01"));
        assertEquals(unread - 1, IntelliApplication.schoolNoticeUnreadAmount);
        returnResult(detail, list);
        assertEquals(View.INVISIBLE, row(list, R.id.recycler_view, 0).findViewById(R.id.msg_tip_view).getVisibility());
    }

    @Test
    public void C2_publishSchoolNews() throws Exception {
        Main2Activity main = AppDriver.login("teacher02", "123456");
        tapTile(main, 2);
        forward(AppDriver.follow(SchoolNoticeActivity.class));
        PublishSchoolMessageActivity publish = AppDriver.follow(PublishSchoolMessageActivity.class);
        ((EditText) publish.findViewById(R.id.message_title_edit)).setText("校园开放周");
        ((EditText) publish.findViewById(R.id.message_content_edit)).setText("下周为校园开放周，欢迎家长参观。");
        takePhoto(publish, row(publish, R.id.recycler_view, 0));
        byte[] voice = holdToRecord(publish, publish.findViewById(R.id.record_btn), 2);
        forward(publish);
        AppDriver.waitForDialogText("发布成功");
        SchoolData.Rec news = data().dynamics.get(0);
        assertEquals("下周为校园开放周，欢迎家长参观。", news.s("content"));
        assertEquals("2", news.s("noticeAudioDuration"));
        assertArrayEquals(voice, download(news.s("noticeAudio")));
        byte[] picture = download(news.s("pic"));
        assertEquals(450, BitmapFactory.decodeByteArray(picture, 0, picture.length).getWidth());
        clickInDialog("确定");
        assertTrue(publish.isFinishing());
        tapTile(main, 3);
        AppDriver.follow(SchoolMessageActivity.class).findViewById(R.id.school_news_layout).performClick();
        assertEquals("校园开放周", AppDriver.texts(row(AppDriver.follow(SchoolDynamicActivity.class), R.id.recycler_view, 0)).get(0));
    }
}
