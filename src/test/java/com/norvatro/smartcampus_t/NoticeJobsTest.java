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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norvatro.imagepicker.ui.ImageGridActivity;
import com.norvatro.smartcampus_t.activity.FavorPeopleActivity;
import com.norvatro.smartcampus_t.activity.Main2Activity;
import com.norvatro.smartcampus_t.activity.NoticeReadSituationActivity;
import com.norvatro.smartcampus_t.activity.PublishSchoolMessageActivity;
import com.norvatro.smartcampus_t.activity.SchoolDynamicActivity;
import com.norvatro.smartcampus_t.activity.SchoolMessageActivity;
import com.norvatro.smartcampus_t.activity.SchoolNoticeActivity;
import com.norvatro.smartcampus_t.activity.SchoolNoticeDetailActivity;
import com.norvatro.smartcampus_t.activity.TeacherNoticeActivity;
import com.norvatro.smartcampus_t.activity.TeacherNoticeDetailActivity;
import com.norvatro.smartcampus_t.base.IntelliApplication;
import com.norvatro.smartcampus_t.fragment.PublishNoticeFragment;
import com.norvatro.smartcampus_t.fragment.ReceiveNoticeFragment;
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
import static org.junit.Assert.assertFalse;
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

    /** Waits until a list shows a row with the given text and returns that row. */
    private static View rowShowing(RecyclerView list, String text) {
        View[] found = new View[1];
        AppDriver.waitUntil("a row showing " + text, () -> {
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                found[0] = AppDriver.texts(list.getChildAt(i)).contains(text) ? list.getChildAt(i) : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The list of a screen's fragment. */
    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static SchoolData.Rec teacherNotice(String content) {
        for (SchoolData.Rec notice : data().teacherNotices) {
            if (notice.s("content").equals(content)) {
                return notice;
            }
        }
        throw new AssertionError("no notice " + content);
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

    private static final String OUTING = "明天春游，请带好水和午餐，早上七点半在校门口集合。";
    private static final String MEETING = "本周五下午三点召开家长会，请各位家长准时参加。";

    @Test
    public void C3_teacherNotices() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        tapTile(main, 1);
        TeacherNoticeActivity notices = AppDriver.follow(TeacherNoticeActivity.class);
        assertEquals(1, ((ViewPager) notices.findViewById(R.id.view_pager)).getCurrentItem());
        rowShowing(list(notices, ReceiveNoticeFragment.class), MEETING);
        View own = rowShowing(list(notices, PublishNoticeFragment.class), OUTING);
        assertEquals(View.VISIBLE, own.findViewById(R.id.read_situation_layout).getVisibility());
        assertEquals("9", text(own, R.id.total_amount_text));
        SchoolData.Rec outing = teacherNotice(OUTING);
        int likes = outing.likes.size();
        own.findViewById(R.id.favor_layout).performClick();
        AppDriver.waitUntil("the like", () -> text(own, R.id.favor_amount_text).equals(String.valueOf(likes + 1)));
        assertTrue(outing.likes.containsKey("1001"));
        own.findViewById(R.id.favor_layout).performClick();
        AppDriver.waitUntil("the unlike", () -> text(own, R.id.favor_amount_text).equals(String.valueOf(likes)));
        own.findViewById(R.id.read_situation_layout).performClick();
        AppDriver.follow(NoticeReadSituationActivity.class);
        own.findViewById(R.id.favor_recycler_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        AppDriver.follow(FavorPeopleActivity.class);
    }

    @Test
    public void C4_teacherNoticeDetail() {
        SchoolData.Rec meeting = teacherNotice(MEETING);
        meeting.readBy.remove("1001");
        meeting.confirmedBy.remove("1001");
        Main2Activity main = AppDriver.login("teacher01", "123456");
        tapTile(main, 1);
        TeacherNoticeActivity notices = AppDriver.follow(TeacherNoticeActivity.class);
        int unread = IntelliApplication.teacherNoticeUnreadAmount;
        View row = rowShowing(list(notices, ReceiveNoticeFragment.class), MEETING);
        assertFalse(row.findViewById(R.id.look_flag_img).isSelected());
        row.performClick();
        TeacherNoticeDetailActivity detail = AppDriver.follow(TeacherNoticeDetailActivity.class);
        AppDriver.waitUntil("the notice", () -> text(detail.getWindow().getDecorView(), R.id.content_text).equals(MEETING));
        assertTrue(meeting.readBy.contains("1001"));
        assertEquals(unread - 1, IntelliApplication.teacherNoticeUnreadAmount);
        TextView badge = notices.findViewById(R.id.unread_msg_amount_text);
        assertTrue(unread > 1 ? badge.getText().toString().equals(String.valueOf(unread - 1))
            : badge.getVisibility() == View.INVISIBLE);
        assertTrue(row.findViewById(R.id.look_flag_img).isSelected());
        View confirm = detail.findViewById(R.id.confirm_read_text);
        confirm.performClick();
        AppDriver.waitUntil("the confirmation", () -> !confirm.isEnabled());
        assertTrue(meeting.confirmedBy.contains("1001"));
        int likes = meeting.likes.size();
        detail.findViewById(R.id.favor_layout).performClick();
        AppDriver.waitUntil("the like", () -> text(detail.getWindow().getDecorView(), R.id.favor_amount_text).equals(String.valueOf(likes + 1)));
        detail.findViewById(R.id.favor_recycler_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        AppDriver.follow(FavorPeopleActivity.class);
    }

    @Test
    public void C12_favorPeople() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        tapTile(main, 1);
        TeacherNoticeActivity notices = AppDriver.follow(TeacherNoticeActivity.class);
        rowShowing(list(notices, PublishNoticeFragment.class), OUTING).findViewById(R.id.favor_recycler_view)
            .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        FavorPeopleActivity people = AppDriver.follow(FavorPeopleActivity.class);
        rowShowing(people.findViewById(R.id.recycler_view), data().klass("101").students.get(0).parentDisplayName);
    }
}
