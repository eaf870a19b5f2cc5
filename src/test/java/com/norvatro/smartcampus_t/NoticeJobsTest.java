/*
 * Drives the teacher app through its screens under Robolectric to check school notices, school
 * news, teacher notices, voice notes, the message center and class messages, each time against the
 * records the server keeps. Every test logs in, opens a screen, waits for it to load, acts on
 * views, and then checks both what the screen shows and what the server stored. Helpers find rows
 * in lists, pass activity results back to the screen that started them, and write the camera and
 * recorder output into the files the app reads. Server records are shared across the helpers and
 * tests, and some tests change them before logging in.
 */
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
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norvatro.imagepicker.ui.ImageGridActivity;
import com.norvatro.smartcampus_t.activity.FavorPeopleActivity;
import com.norvatro.smartcampus_t.activity.Main2Activity;
import com.norvatro.smartcampus_t.activity.MessageCenterActivity;
import com.norvatro.smartcampus_t.activity.SystemMsgActivity;
import com.norvatro.smartcampus_t.activity.SystemMsgDetailActivity;
import com.norvatro.smartcampus_t.activity.NoticeReadSituationActivity;
import com.norvatro.smartcampus_t.activity.ImageScanActivity;
import com.norvatro.smartcampus_t.activity.NoticeDetailActivity;
import com.norvatro.smartcampus_t.activity.PublishMessageActivity;
import com.norvatro.smartcampus_t.activity.PublishNoticeActivity;
import com.norvatro.smartcampus_t.activity.PublishSchoolMessageActivity;
import com.norvatro.smartcampus_t.activity.RecordAudioActivity;
import com.norvatro.smartcampus_t.activity.SchoolDynamicActivity;
import com.norvatro.smartcampus_t.activity.SchoolMessageActivity;
import com.norvatro.smartcampus_t.activity.SchoolNoticeActivity;
import com.norvatro.smartcampus_t.activity.SchoolNoticeDetailActivity;
import com.norvatro.smartcampus_t.activity.TeacherNoticeActivity;
import com.norvatro.smartcampus_t.activity.TeacherNoticeDetailActivity;
import com.norvatro.smartcampus_t.activity.TeacherNoticeTemplateSelectActivity;
import com.norvatro.smartcampus_t.activity.ClassSelectActivity;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.norvatro.smartcampus_t.base.IntelliApplication;
import com.google.gson.Gson;
import com.norvatro.smartcampus_t.bean.adapter.ClassItemBean;
import com.norvatro.smartcampus_t.bean.adapter.NoticeBean;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.fragment.PublishNoticeFragment;
import com.norvatro.smartcampus_t.fragment.ReceiveNoticeFragment;
import com.norvatro.smartcampus_t.server.SchoolData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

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
        // The tests change these records, so each check reads the current state rather than a copy
        // taken earlier.
        return AppDriver.server().data();
    }

    /** Waits until a list shows at least the given number of rows and returns the row at that index. */
    private static View row(Activity activity, int listId, int index) {
        RecyclerView list = activity.findViewById(listId);
        // The condition is childCount > index, so index 0 waits for at least one row. The rows are
        // read from the RecyclerView's attached children, so the index counts laid-out rows, not
        // adapter positions.
        AppDriver.waitUntil("row " + index, () -> list.getChildCount() > index);
        return list.getChildAt(index);
    }

    /** Waits until a list shows a row with the given text (scrolling through it) and returns that row. */
    private static View rowShowing(RecyclerView list, String text) {
        // Arrays hold the result and the scroll cursor because the polling lambda cannot assign
        // captured locals.
        View[] found = new View[1];
        int[] next = {0};
        AppDriver.waitUntil("a row showing " + text, () -> {
            // The loop stops once a match is stored, so the first visible child showing the text
            // wins. A child with no match writes null, which leaves the search running.
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                found[0] = AppDriver.texts(list.getChildAt(i)).contains(text) ? list.getChildAt(i) : null;
            }
            // Each failed poll scrolls one position further, wrapping by item count. With 5 items
            // the positions go 0, 1, 2, 3, 4, 0, and so on, so rows that are off screen get laid
            // out and searched on later polls.
            if (found[0] == null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                list.scrollToPosition(next[0]++ % list.getAdapter().getItemCount());
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The list of a screen's fragment. */
    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> type) {
        // Only the first fragment of the given type is used, and its list must carry the id
        // recycler_view. A screen with no such fragment fails the test here instead of returning
        // null.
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
        // Notices are matched by exact content text. OUTING and MEETING are contents of notices
        // that must already be among the server's teacher notices.
        for (SchoolData.Rec notice : data().teacherNotices) {
            if (notice.s("content").equals(content)) {
                return notice;
            }
        }
        throw new AssertionError("no notice " + content);
    }

    /** Hands an activity's result back to the screen that started it. */
    private static void returnResult(Activity from, Activity to) {
        // Robolectric's receiveResult delivers onActivityResult to the receiving screen with the
        // request code under which it started the intent. It must run only after the finished
        // screen has set its result, or the receiving screen sees the default result code and no
        // data.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Taps the title bar's forward button (text or picture). */
    private static void forward(Activity activity) {
        // The title bar holds two forward controls. The button is tapped only while it is visible,
        // and otherwise the layout is tapped, so one helper serves screens that use either one.
        View button = activity.findViewById(R.id.forward_btn);
        (button.getVisibility() == View.VISIBLE ? button : activity.findViewById(R.id.forward_layout)).performClick();
    }

    /** Clicks the view showing the text in an open dialog (or its nearest clickable parent). */
    private static void clickInDialog(String text) {
        AppDriver.waitForDialogText(text);
        // The list is reversed so dialogs at its end are searched first. When several dialogs are
        // shown, that favours the one added last.
        java.util.List<View> dialogs = AppDriver.shownDialogViews();
        java.util.Collections.reverse(dialogs);
        for (View root : dialogs) {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View match : found) {
                // Text views inside dialog items are often not clickable themselves, so the search
                // climbs to the first clickable ancestor and stops at the root.
                while (!match.isClickable() && match.getParent() instanceof View) {
                    match = (View) match.getParent();
                }
                // Only the first match is clicked. Idling the main looper then runs whatever the
                // click posted, such as closing the dialog or starting a screen. If no view
                // matches, nothing is clicked and no error is raised.
                match.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
    }

    /** Takes a photo with the camera in the picture picker the screen opened and hands it back to the screen. */
    private static void photoFromPicker(Activity screen) throws IOException {
        ImageGridActivity grid = AppDriver.follow(ImageGridActivity.class);
        // When the picker was opened without the TAKE extra, position 0 of its grid is clicked.
        // The test treats that as the action that launches the camera, because the next started
        // intent is read as the camera request.
        if (!grid.getIntent().getBooleanExtra("TAKE", false)) {
            ((GridView) grid.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        }
        Intent camera = AppDriver.nextStarted();
        // The picker expects the photo in the file named by EXTRA_OUTPUT, so the test writes a
        // real 600 by 400 red JPEG at quality 90 there. It is written under cache/camera with the
        // URI's last path segment as the file name.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(new File(new File(grid.getCacheDir(), "camera"),
                output.getLastPathSegment()))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera result carries no data intent, because the photo is already in the output
        // file. The file must exist before this result is delivered, and the grid's own result is
        // then handed on to the screen.
        shadowOf(grid).receiveResult(camera, Activity.RESULT_OK, null);
        returnResult(grid, screen);
    }

    /** Opens the publish-notice screen from the home page's publish button. */
    private static PublishNoticeActivity openPublishNotice(Main2Activity main) {
        // The floating button opens a popup window instead of a screen. The latest popup's notice
        // icon is what leads to the publish screen.
        main.findViewById(R.id.primary_action_floating_action_btn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
            .findViewById(R.id.send_notice_img).performClick();
        return AppDriver.follow(PublishNoticeActivity.class);
    }

    /** Picks the first recommended template on the template screen. */
    private static void pickTemplate(PublishNoticeActivity publish) {
        publish.findViewById(R.id.notice_template_layout).performClick();
        TeacherNoticeTemplateSelectActivity templates = AppDriver.follow(TeacherNoticeTemplateSelectActivity.class);
        // The template rows live in the list with id recycler_view1. The row is found by the
        // template name, so its position in that list does not matter.
        rowShowing(templates.findViewById(R.id.recycler_view1), "家长会通知").performClick();
        returnResult(templates, publish);
    }

    /** Records a two-second voice note on the record screen; the recorder stand-in writes nothing, so the take's
     * bytes are put in the file it returns. Returns them. */
    private static byte[] recordNote(PublishNoticeActivity publish) throws Exception {
        // The permission is granted before the tap, so the record screen starts without asking for
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        publish.findViewById(R.id.record_voice_img).performClick();
        RecordAudioActivity record = AppDriver.follow(RecordAudioActivity.class);
        View recordButton = record.findViewById(R.id.record_img);
        recordButton.performClick();
        // the timer's messages are taken one at a time: a late test thread still sees the count at two
        long end = System.currentTimeMillis() + 30_000;
        // The loop polls for up to 30 seconds of wall time until the length text matches the
        // format for two seconds. Sleeping only while the looper is idle lets real time pass for
        // the timer, and running queued work one task at a time keeps the count from skipping past
        // two before the check.
        while (!text(record.getWindow().getDecorView(), R.id.record_length_text).equals(DateUtil.getDurationTimeString(2))) {
            assertTrue("timed out waiting for two seconds", System.currentTimeMillis() < end);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // A second tap stops recording, and the screen must finish itself at that point.
        recordButton.performClick();
        assertTrue(record.isFinishing());
        // The nanoTime suffix makes each take's bytes unique, so a later byte-for-byte comparison
        // with the uploaded audio proves this very file was sent.
        byte[] take = ("voice note " + System.nanoTime()).getBytes(StandardCharsets.UTF_8);
        // The file path is taken from the RecordAudioFilePath extra of the record screen's result,
        // which is the path the publish screen reads after the result is returned.
        try (OutputStream out = new FileOutputStream(shadowOf(record).getResultIntent().getStringExtra("RecordAudioFilePath"))) {
            out.write(take);
        }
        returnResult(record, publish);
        return take;
    }

    /**
     * Holds a record button down for the given seconds; the recorder stand-in writes nothing,
     * so the take's bytes are put where it writes. Returns them.
     */
    private static byte[] holdToRecord(Activity screen, View button, int seconds) throws Exception {
        // Both recording and external-storage permissions are granted before the press, so the
        // screen can start its recorder without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // MotionEvent.obtain(downTime, eventTime, action, x, y, metaState) builds a press at
        // (0,0). The button reacts to the raw touch stream, not to a click.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The recorder is created by the screen after the press, so its private mediaRecorder
        // field is read again on each poll until it holds a recorder in the recording state.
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
        // The take is written to the output path set on the recorder, which is the file the screen
        // later uploads.
        try (OutputStream out = new FileOutputStream(shadowOf(recorder[0]).getOutputPath())) {
            out.write(take);
        }
        // The hold lasts in real wall time. With 0 seconds the press is released at once, which
        // C2_publishSchoolNewsChecks relies on to trigger the too-short warning.
        Thread.sleep(seconds * 1000L);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Idling after the release runs the work the screen posted on release, such as showing the
        // toast or the voice view.
        shadowOf(Looper.getMainLooper()).idle();
        return take;
    }

    /** Fetches a URL the server handed out. */
    private static byte[] download(String url) throws IOException {
        // The URL is one the server put into a record, so the download returns exactly the bytes
        // the server stored for that field.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void C1_schoolNotices() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        // Unread notices are counted from the server before any screen opens, so the expected
        // app-wide count afterwards is this number minus one. For example, 3 unread gives an
        // expected 2.
        int unread = 0;
        for (SchoolData.Rec notice : data().schoolNotices) {
            unread += notice.readBy.contains("teacher01") ? 0 : 1;
        }
        AppDriver.openModule(main, 2);
        SchoolNoticeActivity list = AppDriver.follow(SchoolNoticeActivity.class);
        // The first row must hold the newest school notice, whose title is the first text of the
        // row.
        View first = row(list, R.id.recycler_view, 0);
        assertEquals("关于举行春季运动会的通知", AppDriver.texts(first).get(0));
        first.performClick();
        SchoolNoticeDetailActivity detail = AppDriver.follow(SchoolNoticeDetailActivity.class);
        AppDriver.waitUntil("the notice", () -> AppDriver.texts(detail.findViewById(android.R.id.content))
            .contains("学校定于下周三举行春季运动会，请各班做好准备。"));
        // Opening the detail must mark the notice read on the server for teacher01 and lower the
        // app's shared unread counter by exactly one.
        assertTrue(data().schoolNotices.get(0).readBy.contains("teacher01"));
        assertEquals(unread - 1, IntelliApplication.schoolNoticeUnreadAmount);
        // Returning the detail's result lets the list refresh its row, after which the unread dot
        // must be hidden instead of shown.
        returnResult(detail, list);
        assertEquals(View.INVISIBLE, row(list, R.id.recycler_view, 0).findViewById(R.id.msg_tip_view).getVisibility());
    }

    @Test
    public void C2_publishSchoolNews() throws Exception {
        Main2Activity main = AppDriver.login("teacher02", "123456");
        AppDriver.openModule(main, 2);
        forward(AppDriver.follow(SchoolNoticeActivity.class));
        PublishSchoolMessageActivity publish = AppDriver.follow(PublishSchoolMessageActivity.class);
        ((EditText) publish.findViewById(R.id.message_title_edit)).setText("校园开放周");
        ((EditText) publish.findViewById(R.id.message_content_edit)).setText("下周为校园开放周，欢迎家长参观。");
        // Camera permission is granted before the tap that leads to the photo option, so no prompt
        // blocks the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The first row of the picture list is tapped to open the source dialog, and the photo
        // option is then chosen in it.
        row(publish, R.id.recycler_view, 0).performClick();
        clickInDialog("拍照");
        photoFromPicker(publish);
        byte[] voice = holdToRecord(publish, publish.findViewById(R.id.record_btn), 2);
        forward(publish);
        AppDriver.waitForDialogText("发布成功");
        // The newest school news is expected at index 0 of the server's list.
        SchoolData.Rec news = data().dynamics.get(0);
        assertEquals("下周为校园开放周，欢迎家长参观。", news.s("content"));
        // The duration is stored as the text "2", matching the two-second hold.
        assertEquals("2", news.s("noticeAudioDuration"));
        assertArrayEquals(voice, download(news.s("noticeAudio")));
        byte[] picture = download(news.s("pic"));
        // The stored picture is required to decode at 450 pixels wide, unlike the 600-pixel photo
        // that was taken, so the check fails if the picture is sent unchanged.
        assertEquals(450, BitmapFactory.decodeByteArray(picture, 0, picture.length).getWidth());
        // Confirming the success dialog must close the publish screen. The news is then looked up
        // through module 3, where its title must head the news list.
        clickInDialog("确定");
        assertTrue(publish.isFinishing());
        AppDriver.openModule(main, 3);
        AppDriver.follow(SchoolMessageActivity.class).findViewById(R.id.school_news_layout).performClick();
        assertEquals("校园开放周", AppDriver.texts(row(AppDriver.follow(SchoolDynamicActivity.class), R.id.recycler_view, 0)).get(0));
    }

    @Test
    public void C2_publishSchoolNewsChecks() throws Exception {
        AppDriver.openModule(AppDriver.login("teacher02", "123456"), 2);
        forward(AppDriver.follow(SchoolNoticeActivity.class));
        PublishSchoolMessageActivity publish = AppDriver.follow(PublishSchoolMessageActivity.class);
        // Each tap of forward with a missing field must stop at a toast. The title is checked
        // before the content, so the content warning appears only once a title is set.
        forward(publish);
        assertEquals("消息标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.message_title_edit)).setText("校园开放周");
        forward(publish);
        assertEquals("消息内容不能为空", ShadowToast.getTextOfLatestToast());
        // A zero-second hold must be refused as too short, and no voice view may appear.
        holdToRecord(publish, publish.findViewById(R.id.record_btn), 0);
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, publish.findViewById(R.id.voice_img).getVisibility());
    }

    /**
     * OUTING is the content of a notice teacher01 has published, and MEETING is the content of one
     * teacher01 has received. The tests find the rows and server records by these texts.
     */
    private static final String OUTING = "明天春游，请带好水和午餐，早上七点半在校门口集合。";
    private static final String MEETING = "本周五下午三点召开家长会，请各位家长准时参加。";

    @Test
    public void C3_teacherNotices() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        AppDriver.openModule(main, 1);
        TeacherNoticeActivity notices = AppDriver.follow(TeacherNoticeActivity.class);
        // The pager must open on page 1. Both fragments are still searched, which relies on each
        // fragment's view already existing.
        assertEquals(1, ((ViewPager) notices.findViewById(R.id.view_pager)).getCurrentItem());
        rowShowing(list(notices, ReceiveNoticeFragment.class), MEETING);
        View own = rowShowing(list(notices, PublishNoticeFragment.class), OUTING);
        assertEquals(View.VISIBLE, own.findViewById(R.id.read_situation_layout).getVisibility());
        // The published row shows the read-situation area and a total count of 9 receivers.
        assertEquals("9", text(own, R.id.total_amount_text));
        SchoolData.Rec outing = teacherNotice(OUTING);
        // The like count is read before tapping, so the test holds whatever likes the seed data
        // had. The first tap must add one, stored under id 1001, which C10 expects as teacher01's
        // teacher id, and the second tap must bring it back.
        int likes = outing.likes.size();
        own.findViewById(R.id.favor_layout).performClick();
        AppDriver.waitUntil("the like", () -> text(own, R.id.favor_amount_text).equals(String.valueOf(likes + 1)));
        assertTrue(outing.likes.containsKey("1001"));
        own.findViewById(R.id.favor_layout).performClick();
        AppDriver.waitUntil("the unlike", () -> text(own, R.id.favor_amount_text).equals(String.valueOf(likes)));
        own.findViewById(R.id.read_situation_layout).performClick();
        AppDriver.follow(NoticeReadSituationActivity.class);
        // A single ACTION_UP on the favour list, with no preceding down event, is what opens the
        // list of people who liked the notice.
        own.findViewById(R.id.favor_recycler_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        AppDriver.follow(FavorPeopleActivity.class);
    }

    @Test
    public void C4_teacherNoticeDetail() {
        SchoolData.Rec meeting = teacherNotice(MEETING);
        // The read and confirmed marks for 1001 are removed before logging in, so the notice
        // starts unread and unconfirmed whatever the seed data or earlier tests left.
        meeting.readBy.remove("1001");
        meeting.confirmedBy.remove("1001");
        Main2Activity main = AppDriver.login("teacher01", "123456");
        AppDriver.openModule(main, 1);
        TeacherNoticeActivity notices = AppDriver.follow(TeacherNoticeActivity.class);
        // The counter is read once the notice list has loaded, so the expected value after opening
        // the detail is one less.
        int unread = IntelliApplication.teacherNoticeUnreadAmount;
        View row = rowShowing(list(notices, ReceiveNoticeFragment.class), MEETING);
        assertFalse(row.findViewById(R.id.look_flag_img).isSelected());
        row.performClick();
        TeacherNoticeDetailActivity detail = AppDriver.follow(TeacherNoticeDetailActivity.class);
        AppDriver.waitUntil("the notice", () -> text(detail.getWindow().getDecorView(), R.id.content_text).equals(MEETING));
        assertTrue(meeting.readBy.contains("1001"));
        assertEquals(unread - 1, IntelliApplication.teacherNoticeUnreadAmount);
        TextView badge = notices.findViewById(R.id.unread_msg_amount_text);
        // The badge shows the new count while it stays above zero, and it is hidden when the last
        // unread notice is opened. For example, unread 3 expects "2", and unread 1 expects the
        // badge to be invisible.
        assertTrue(unread > 1 ? badge.getText().toString().equals(String.valueOf(unread - 1))
            : badge.getVisibility() == View.INVISIBLE);
        // The same row view from the list is checked again, so the list must update that row's
        // read flag without rebuilding it.
        assertTrue(row.findViewById(R.id.look_flag_img).isSelected());
        View confirm = detail.findViewById(R.id.confirm_read_text);
        confirm.performClick();
        // The confirm control must disable itself once the server accepts the confirmation, and
        // the server must then list 1001 as confirmed.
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
        AppDriver.openModule(main, 1);
        TeacherNoticeActivity notices = AppDriver.follow(TeacherNoticeActivity.class);
        rowShowing(list(notices, PublishNoticeFragment.class), OUTING).findViewById(R.id.favor_recycler_view)
            .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        FavorPeopleActivity people = AppDriver.follow(FavorPeopleActivity.class);
        // The people list must include the parent display name of the first student in class 101.
        rowShowing(people.findViewById(R.id.recycler_view), data().klass("101").students.get(0).parentDisplayName);
    }

    @Test
    public void C5_noticeReadSituation() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        AppDriver.openModule(main, 1);
        TeacherNoticeActivity notices = AppDriver.follow(TeacherNoticeActivity.class);
        rowShowing(list(notices, PublishNoticeFragment.class), OUTING).performClick();
        TeacherNoticeDetailActivity detail = AppDriver.follow(TeacherNoticeDetailActivity.class);
        detail.findViewById(R.id.read_situation_layout).performClick();
        NoticeReadSituationActivity situation = AppDriver.follow(NoticeReadSituationActivity.class);
        SchoolData.Rec outing = teacherNotice(OUTING);
        // The expected read count is every teacher, parent and student id on the notice that also
        // appears in readBy. For example, 3 such ids means "3" read and 9 − 3 = 6 not read.
        java.util.List<String> read = new java.util.ArrayList<>(outing.list("teacherIds"));
        read.addAll(outing.list("parentIds"));
        read.addAll(outing.list("studentIds"));
        read.retainAll(outing.readBy);
        View screen = situation.getWindow().getDecorView();
        AppDriver.waitUntil("the counts", () -> text(screen, R.id.already_read_amount_text).equals(String.valueOf(read.size())));
        assertEquals(String.valueOf(9 - read.size()), text(screen, R.id.not_read_amount_text));
        RecyclerView people = situation.findViewById(R.id.recycler_view);
        SchoolData.Klass klass = data().klass("101");
        // The list shown before switching tabs must include the fourth student of class 101. After
        // tapping the already-read tab, the list must include the first student's parent.
        rowShowing(people, klass.students.get(3).name);
        situation.findViewById(R.id.already_read_text).performClick();
        rowShowing(people, klass.students.get(0).parentDisplayName);
    }

    @Test
    public void C6_publishTeacherNotice() throws Exception {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        PublishNoticeActivity publish = openPublishNotice(main);
        publish.findViewById(R.id.receive_class_layout).performClick();
        ClassSelectActivity receivers = AppDriver.follow(ClassSelectActivity.class);
        ListView tree = receivers.findViewById(R.id.class_member_list_view);
        AppDriver.waitUntil("the classes", () -> tree.getChildCount() > 0);
        // The first class in the tree is selected, and its name is kept so that the publish screen
        // can be checked to list it among the receivers.
        tree.getChildAt(0).findViewById(R.id.select_img).performClick();
        String className = text(tree.getChildAt(0), R.id.name_text);
        forward(receivers);
        returnResult(receivers, publish);
        rowShowing(publish.findViewById(R.id.selected_class_recycler_view), className);
        pickTemplate(publish);
        // The content is whatever the template put into the edit box, and this exact text must
        // later reach the server.
        String content = text(publish.getWindow().getDecorView(), R.id.notice_content_edit);
        // Camera and both image-read permissions are granted before the picture tap, so no prompt
        // blocks the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        publish.findViewById(R.id.add_picture_img).performClick();
        photoFromPicker(publish);
        byte[] voice = recordNote(publish);
        forward(publish);
        AppDriver.waitForDialogText("发布成功");
        // The newest teacher notice is expected at index 0. Its audio must be byte-for-byte the
        // recorded take, and its first picture must download with a non-empty body.
        SchoolData.Rec notice = data().teacherNotices.get(0);
        assertEquals(content, notice.s("content"));
        assertEquals("2", notice.s("noticeAudioDuration"));
        assertArrayEquals(voice, download(notice.s("noticeAudio")));
        assertTrue(download(notice.list("pic").get(0)).length > 0);
        assertEquals(1, notice.i("needConfirmFlag"));
        // The receivers stored for the first class are expected to be teacher 1002 and four
        // parents, and the notice must require confirmation.
        assertEquals(java.util.Arrays.asList("1002"), notice.list("teacherIds"));
        assertEquals(4, notice.list("parentIds").size());
        clickInDialog("确定");
        rowShowing(list(AppDriver.follow(TeacherNoticeActivity.class), PublishNoticeFragment.class), content);
        // Logging out and in as teacher02 checks the other side: the new notice must appear in
        // that teacher's received list.
        PreferenceUtil.logout(true);
        AppDriver.openModule(AppDriver.login("teacher02", "123456"), 1);
        rowShowing(list(AppDriver.follow(TeacherNoticeActivity.class), ReceiveNoticeFragment.class), content);
    }

    @Test
    public void C7_noticeTemplate() {
        PublishNoticeActivity publish = openPublishNotice(AppDriver.login("teacher01", "123456"));
        pickTemplate(publish);
        View screen = publish.getWindow().getDecorView();
        // Choosing the template must fill in both its name and its text on the publish screen.
        assertEquals("家长会通知", text(screen, R.id.selected_template_name_text));
        assertEquals("各位家长：本周五下午召开家长会，请准时参加。", text(screen, R.id.notice_content_edit));
    }

    @Test
    public void C8_recordVoiceNote() throws Exception {
        PublishNoticeActivity publish = openPublishNotice(AppDriver.login("teacher01", "123456"));
        recordNote(publish);
        assertEquals(View.VISIBLE, publish.findViewById(R.id.voice_layout).getVisibility());
        // The voice note must show as a visible item with the two-second duration text.
        assertEquals(DateUtil.getDurationTimeString(2), text(publish.getWindow().getDecorView(), R.id.duration_text));
        publish.findViewById(R.id.record_voice_img).performClick();
        // A second recording attempt is refused with a dialog, because the screen allows only one
        // audio note.
        AppDriver.waitForDialogText("最多可添加1条音频");
    }

    @Test
    public void C9_messageCenter() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        SchoolData.Rec message = null;
        for (SchoolData.Rec each : data().systemMsgs) {
            // The loop keeps the first message in server order that teacher01 has not read, and
            // later unread ones leave it unchanged.
            message = message == null && !each.readBy.contains("teacher01") ? each : message;
        }
        int unread = IntelliApplication.systemMsgUnreadAmount;
        // On the home screen, forward leads to the message center, whose system-message badge must
        // show the app's unread count.
        forward(main);
        MessageCenterActivity center = AppDriver.follow(MessageCenterActivity.class);
        assertEquals(String.valueOf(unread), text(center.getWindow().getDecorView(), R.id.system_msg_unread_amount_text));
        center.findViewById(R.id.system_msg_layout).performClick();
        SystemMsgActivity messages = AppDriver.follow(SystemMsgActivity.class);
        View row = rowShowing(messages.findViewById(R.id.recycler_view), message.s("sendTitle"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.msg_tip_view).getVisibility());
        row.performClick();
        SystemMsgDetailActivity detail = AppDriver.follow(SystemMsgDetailActivity.class);
        String content = message.s("sendContent");
        AppDriver.waitUntil("the message", () -> text(detail.getWindow().getDecorView(), R.id.content_text).equals(content));
        assertTrue(message.readBy.contains("teacher01"));
        assertEquals(unread - 1, IntelliApplication.systemMsgUnreadAmount);
        returnResult(detail, messages);
        // After the detail's result is returned, the same message row must hide its unread dot.
        // The center's badge follows the same rule as in C4: the new count while above zero, and
        // hidden at zero.
        assertEquals(View.INVISIBLE, rowShowing(messages.findViewById(R.id.recycler_view), message.s("sendTitle"))
            .findViewById(R.id.msg_tip_view).getVisibility());
        TextView badge = center.findViewById(R.id.system_msg_unread_amount_text);
        assertTrue(unread > 1 ? badge.getText().toString().equals(String.valueOf(unread - 1))
            : badge.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void C10_publishClassMessage() throws Exception {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        // The class is given only the id stored for the logged-in teacher, which is the one field
        // the publish screen is checked to send as classId.
        ClassItemBean klass = new ClassItemBean();
        klass.setItemId(PreferenceUtil.getClassId());
        Intents.launchPublishMessage(main, klass);
        PublishMessageActivity publish = AppDriver.follow(PublishMessageActivity.class);
        ((EditText) publish.findViewById(R.id.message_content_edit)).setText("明天上午第二节课改为体育课。");
        forward(publish);
        // The content is set before the title, so that the first publish attempt is refused for
        // the missing title.
        assertEquals("消息标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.message_title_edit)).setText("调课通知");
        // a picked picture goes with the message
        com.norvatro.imagepicker.bean.ImageItem picture = new com.norvatro.imagepicker.bean.ImageItem();
        // A three-byte file in the cache stands for the selected picture. Calling onActivityResult
        // directly with the picker's request code, result code 1004 and the extra_result_items
        // list attaches it without going through the picker screens.
        picture.path = new java.io.File(publish.getCacheDir(), "class.jpg").getAbsolutePath();
        java.nio.file.Files.write(java.nio.file.Paths.get(picture.path), new byte[] {1, 2, 3});
        publish.onActivityResult(Intents.REQUEST_IMAGE_SELECT_CODE, 1004,
            new Intent().putExtra("extra_result_items", new java.util.ArrayList<>(java.util.Arrays.asList(picture))));
        forward(publish);
        AppDriver.waitForDialogText("发布成功");
        // The newest class message is expected at index 0, carrying the class, sender, title and
        // content, with exactly one attached file.
        SchoolData.Rec message = data().classMessages.get(0);
        assertEquals(java.util.Arrays.asList("101", "1001", "调课通知", "明天上午第二节课改为体育课。"), java.util.Arrays.asList(
            message.s("classId"), message.s("teacherId"), message.s("title"), message.s("content")));
        assertEquals(1, message.list("files").size());
        clickInDialog("确定");
        // Confirming the success dialog must leave RESULT_OK as the screen's result, for whichever
        // screen started it.
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
    }

    @Test
    public void C11_noticeDetail() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        SchoolData.Rec notice = data().schoolNotices.get(0);
        // The fields are sent through Gson's JSON round trip, so NoticeBean gets them without
        // setters. imgUrl takes the first entry of the notice's comma-separated pic list.
        java.util.Map<String, String> fields = new java.util.HashMap<>();
        fields.put("content", notice.s("content"));
        fields.put("date", "2024-04-01");
        fields.put("imgUrl", notice.s("pic").split(",")[0]);
        Intents.launchNoticeDetail(main, new Gson().fromJson(new Gson().toJson(fields), NoticeBean.class));
        NoticeDetailActivity detail = AppDriver.follow(NoticeDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        assertEquals(notice.s("content"), text(screen, R.id.content_text));
        assertEquals("2024-04-01", text(screen, R.id.date_text));
        // The image is clicked again on each poll until a click queues an activity start, which
        // the test treats as the sign that the stored picture has loaded. That started screen must
        // be the image viewer.
        AppDriver.waitUntil("the stored picture", () -> {
            detail.findViewById(R.id.notice_img).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        AppDriver.follow(ImageScanActivity.class);
    }
}
