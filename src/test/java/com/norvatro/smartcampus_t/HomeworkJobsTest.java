/*
 * Drives the homework screens (list, detail, submit situation and publishing) through the app
 * under Robolectric and checks them against the server records. homework(title) reads the expected
 * values from AppDriver.server().data(). clickText and row force a fixed-size measure and layout
 * on every poll, so that lists which fill in asynchronously create their rows before the search.
 * The publish tests chain openPublish, which picks the first class's receivers, then pickPicture
 * and publish, and publishedPictureWidth downloads the stored picture to check that it was shrunk.
 * The @Before hook gives every voice source a playable duration.
 */
package com.norvatro.smartcampus_t;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.imagepicker.ui.ImagePreviewDelActivity;
import com.norvatro.smartcampus_t.activity.ClassSelectActivity;
import com.norvatro.smartcampus_t.activity.FavorPeopleActivity;
import com.norvatro.smartcampus_t.activity.HomeworkActivity;
import com.norvatro.smartcampus_t.activity.HomeworkDetailActivity;
import com.norvatro.smartcampus_t.activity.HomeworkSubmitSituationActivity;
import com.norvatro.smartcampus_t.activity.Main2Activity;
import com.norvatro.smartcampus_t.activity.PublishHomeworkActivity;
import com.norvatro.smartcampus_t.audio.AudioManager;
import com.norvatro.smartcampus_t.server.SchoolData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs D: homework, from the home screen's "作业" tile and the publish button, against the server stand-in. */
public class HomeworkJobsTest extends AppTest {

    @Before
    public void playableVoices() {
        // ShadowMediaPlayer needs media info for each data source, or preparing the player fails;
        // every source here gets 3000 ms of duration and 0 ms of preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    private static SchoolData.Rec homework(String title) {
        // A linear search by title that throws AssertionError when nothing matches, so a missing
        // record fails the test and names the title.
        for (SchoolData.Rec work : AppDriver.server().data().homework) {
            if (title.equals(work.s("title"))) {
                return work;
            }
        }
        throw new AssertionError("no homework " + title);
    }

    /** Logs in and taps the home screen's "作业" tile. */
    private static HomeworkActivity openHomework() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        clickText(main.getWindow().getDecorView(), "作业");
        return AppDriver.follow(HomeworkActivity.class);
    }

    /** Waits for a view that shows the text and clicks it or its nearest clickable parent. */
    static void clickText(View root, String text) {
        View[] found = new View[1];
        AppDriver.waitUntil("a view showing " + text, () -> {
            // Measuring and laying out at 1080×1920 on each poll matters because RecyclerView
            // creates its row views only during layout; without it, withText would not find rows
            // that loaded later.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            found[0] = AppDriver.withText(root, text);
            return found[0] != null;
        });
        View view = found[0];
        // Climbs from the found text to the first ancestor with a click listener, so the matched
        // view must have one somewhere above it.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Running the main looper's queue lets the work posted by the click finish before the
        // caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row that shows the text, once the list has laid it out. */
    private static View row(Activity activity, int listId, String text) {
        View list = activity.findViewById(listId);
        View[] row = new View[1];
        AppDriver.waitUntil("a row showing " + text, () -> {
            // A 5000 px height lays out more rows than one screen would hold; only the list's
            // direct children are tested, so the returned view is the whole row.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 5000);
            for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
                if (AppDriver.withText(((ViewGroup) list).getChildAt(i), text) != null) {
                    row[0] = ((ViewGroup) list).getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void assertStarted(Class<?> activityClass) {
        assertEquals(activityClass.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }

    @Test
    public void D1_homeworkList() {
        SchoolData.Rec recite = homework("语文：背诵《春》");
        HomeworkActivity list = openHomework();
        View row = row(list, R.id.recycler_view, "语文：背诵《春》");
        // The row's submitted count must equal the number of submissions on the server record.
        assertEquals(String.valueOf(recite.items.size()), text(row, R.id.already_submit_amount_text));
        // the voice note downloads and plays
        row.findViewById(R.id.voice_layout).performClick();
        // Playback goes through the AudioManager singleton; the voice becomes playable thanks to
        // the media info set in @Before.
        AppDriver.waitUntil("the voice to play", () -> AudioManager.getInstance().isPlaying());
        assertTrue(row.findViewById(R.id.voice_play_img).isSelected());
        // like: the server counts it, and the row shows it again after it is redrawn
        int likes = recite.likes.size();
        row.findViewById(R.id.favor_layout).performClick();
        AppDriver.waitUntil("the like", () -> recite.likes.size() == likes + 1);
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        // Rebinding the list forces each row to redraw from data, so the following lookups find
        // fresh row views. Example: with 2 likes, the count must show 3 after the like and go back
        // to 2 after the unlike.
        recycler.getAdapter().notifyDataSetChanged();
        row = row(list, R.id.recycler_view, "语文：背诵《春》");
        AppDriver.waitUntil("the like shown", () -> text(row(list, R.id.recycler_view, "语文：背诵《春》"),
            R.id.favor_amount_text).equals(String.valueOf(likes + 1)));
        assertTrue(row(list, R.id.recycler_view, "语文：背诵《春》").findViewById(R.id.favor_img).isSelected());
        row(list, R.id.recycler_view, "语文：背诵《春》").findViewById(R.id.favor_layout).performClick();
        AppDriver.waitUntil("the unlike", () -> recite.likes.size() == likes);
        // the favor avatars, the submit count and the row open their screens
        row = row(list, R.id.recycler_view, "语文：背诵《春》");
        // The avatar list is sent a single ACTION_UP at (1,1), with the same down and event time,
        // instead of performClick; this touch is what opens FavorPeopleActivity.
        long now = android.os.SystemClock.uptimeMillis();
        row.findViewById(R.id.favor_recycler_view).dispatchTouchEvent(
            MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertStarted(FavorPeopleActivity.class);
        row.findViewById(R.id.submit_situation_layout).performClick();
        assertStarted(HomeworkSubmitSituationActivity.class);
        row.performClick();
        assertStarted(HomeworkDetailActivity.class);
    }

    /** From the list, the homework with that title opened. */
    private static HomeworkDetailActivity openDetail(String title) {
        row(openHomework(), R.id.recycler_view, title).performClick();
        HomeworkDetailActivity detail = AppDriver.follow(HomeworkDetailActivity.class);
        // The detail loads asynchronously, so the title is compared until it matches.
        AppDriver.waitUntil("the detail", () -> title.equals(text(detail.getWindow().getDecorView(), R.id.homework_title_text)));
        return detail;
    }

    @Test
    public void D2_homeworkDetail() {
        SchoolData.Rec words = homework("英语：抄写第三单元单词");
        List<String> names = new ArrayList<>();
        // Submitter names are collected in server order, the same order the detail's summary uses.
        for (SchoolData.Rec submission : words.items) {
            names.add(submission.s("submitUserName"));
        }
        HomeworkDetailActivity detail = openDetail("英语：抄写第三单元单词");
        assertEquals("每个单词抄写三遍。", ((TextView) detail.findViewById(R.id.content_text)).getText().toString());
        // The summary joins the first two names with 丶 and states the total, so the record must
        // have exactly two submissions.
        assertEquals(names.get(0) + "丶" + names.get(1) + "等2人已经提交了作业",
            ((TextView) detail.findViewById(R.id.already_submit_situation_text)).getText().toString());
        View onTime = row(detail, R.id.submit_recycler_view, "按时抄写完成。");
        View late = row(detail, R.id.submit_recycler_view, "补交作业。");
        // The time flag is selected only on the late submission.
        assertFalse(onTime.findViewById(R.id.submit_time_flag_img).isSelected());
        assertTrue(late.findViewById(R.id.submit_time_flag_img).isSelected());
        assertEquals(View.VISIBLE, onTime.findViewById(R.id.voice_layout).getVisibility());
        onTime.findViewById(R.id.voice_layout).performClick();
        AppDriver.waitUntil("the submission's voice to play", () -> AudioManager.getInstance().isPlaying());
    }

    @Test
    public void D3_homeworkSubmitSituation() {
        SchoolData.Rec words = homework("英语：抄写第三单元单词");
        HomeworkDetailActivity detail = openDetail("英语：抄写第三单元单词");
        detail.findViewById(R.id.submit_situation_layout).performClick();
        HomeworkSubmitSituationActivity situation = AppDriver.follow(HomeworkSubmitSituationActivity.class);
        AppDriver.waitUntil("the counts", () -> text(situation.getWindow().getDecorView(),
            R.id.already_submit_amount_text).length() > 0);
        int submitted = Integer.parseInt(text(situation.getWindow().getDecorView(), R.id.already_submit_amount_text));
        int notSubmitted = Integer.parseInt(text(situation.getWindow().getDecorView(), R.id.not_submit_amount_text));
        // With the 2 submissions above, submitted is 4; for n students, not submitted is 2n − 4.
        assertEquals(2 * words.items.size(), submitted); // each family: its parent and its student
        assertEquals(2 * words.list("studentIds").size() - submitted, notSubmitted);
        PieChart chart = situation.findViewById(R.id.pie_chart);
        // The chart's data and center text are private fields, so they are read by reflection.
        assertTrue(ReflectionHelpers.getField(chart, "data") != null);
        assertTrue(ReflectionHelpers.getField(chart, "centerText").toString().endsWith("已提交"));
        // the submitted tab lists who submitted; the SMS button asks its permission first
        String submitter = words.items.get(0).s("submitUserName");
        clickText(situation.getWindow().getDecorView(), "已提交");
        View row = row(situation, R.id.recycler_view, submitter);
        row.findViewById(R.id.send_msg_img).performClick();
        assertEquals(android.Manifest.permission.SEND_SMS, shadowOf(situation).getLastRequestedPermission()
            .requestedPermissions[0]);
        shadowOf(situation.getApplication()).grantPermissions(android.Manifest.permission.SEND_SMS,
            android.Manifest.permission.CALL_PHONE);
        // Robolectric records the permission request but does not answer it, so the test calls the
        // callback with request code 5 and a grant; CALL_PHONE is granted too, so dialling needs
        // no request later.
        situation.onRequestPermissionsResult(5, new String[] {android.Manifest.permission.SEND_SMS},
            new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_SENDTO, AppDriver.nextStarted().getAction());
        row.findViewById(R.id.dial_img).performClick();
        // The dial button's choice is in the last shown dialog.
        clickText(AppDriver.shownDialogViews().get(AppDriver.shownDialogViews().size() - 1), situation.getString(R.string.call));
        assertEquals(Intent.ACTION_CALL, AppDriver.nextStarted().getAction());
    }

    /** From the home screen's publish button to the publish-homework screen, with the receivers of the first class. */
    private static PublishHomeworkActivity openPublish() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        main.findViewById(R.id.primary_action_floating_action_btn).performClick();
        // The floating button opens a popup window, and the homework entry is found in that
        // popup's content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
            .findViewById(R.id.arrange_homework_img).performClick();
        PublishHomeworkActivity publish = AppDriver.follow(PublishHomeworkActivity.class);
        publish.findViewById(R.id.forward_btn).performClick();
        // Sending with no receivers only shows a toast, which checks the receiver rule before any
        // class is picked.
        assertEquals("请选择接收对象", ShadowToast.getTextOfLatestToast());
        publish.findViewById(R.id.receive_class_layout).performClick();
        Intent select = AppDriver.nextStarted();
        ClassSelectActivity classes = Robolectric.buildActivity(ClassSelectActivity.class, select).setup().get();
        ListView tree = classes.findViewById(R.id.class_member_list_view);
        AppDriver.waitUntil("the classes", () -> tree.getAdapter() != null && tree.getAdapter().getCount() > 0);
        // getView creates a fresh view for row 0; clicking its select image has to change the
        // adapter's data, since that view is never attached to the list.
        tree.getAdapter().getView(0, null, tree).findViewById(R.id.select_img).performClick();
        classes.findViewById(R.id.forward_btn).performClick();
        shadowOf(publish).receiveResult(select, shadowOf(classes).getResultCode(), shadowOf(classes).getResultIntent());
        return publish;
    }

    /** Answers the picture picker with one large picture, as the picker returns it. */
    private static File pickPicture(PublishHomeworkActivity publish) throws IOException {
        File picture = new File(publish.getCacheDir(), "homework.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 1200×900 JPEG at quality 100, large enough for publishedPictureWidth to tell
            // whether the app shrank it before uploading.
            Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        publish.findViewById(R.id.add_picture_img).performClick();
        ImageItem item = new ImageItem();
        item.path = picture.getAbsolutePath();
        // Result code 1004 and the extra_result_items list of ImageItem are the form in which the
        // screen reads a picker answer.
        shadowOf(publish).receiveResult(AppDriver.nextStarted(), 1004,
            new Intent().putExtra("extra_result_items", new ArrayList<>(java.util.Arrays.asList(item))));
        return picture;
    }

    private static void publish(PublishHomeworkActivity publish, String title, String content) {
        ((EditText) publish.findViewById(R.id.homework_title_edit)).setText(title);
        ((EditText) publish.findViewById(R.id.homework_content_edit)).setText(content);
        publish.findViewById(R.id.forward_btn).performClick();
    }

    private static int publishedPictureWidth(String title) throws IOException {
        AppDriver.waitForDialogText("发布成功");
        // Decoding bounds only gives the width without building the full bitmap; the caller
        // expects it to be under the 1200 px of the picked file.
        byte[] bytes = new java.net.URL(homework(title).list("pic").get(0)).openStream().readAllBytes();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        return bounds.outWidth;
    }

    @Test
    public void D4_publishHomework() throws IOException {
        PublishHomeworkActivity publish = openPublish();
        pickPicture(publish);
        File voice = new File(publish.getCacheDir(), "voice.m4a");
        Files.write(voice.toPath(), new byte[] {1, 2, 3});
        publish.findViewById(R.id.record_voice_img).performClick();
        shadowOf(publish).receiveResult(AppDriver.nextStarted(), Activity.RESULT_OK, new Intent()
            .putExtra("RecordAudioFilePath", voice.getAbsolutePath()).putExtra("RecordAudioDuration", "5"));
        publish(publish, "物理：预习第一章", "阅读第一章并完成课后思考题。");
        assertTrue(publishedPictureWidth("物理：预习第一章") < 1200);
        SchoolData.Rec work = homework("物理：预习第一章");
        assertEquals("5", work.s("homeworkAudioDuration"));
        // The parent receivers come from the class picked in openPublish.
        assertFalse(work.list("parentIds").isEmpty());
        // Confirming the success dialog returns to the homework list, which must then show the new
        // title.
        clickText(AppDriver.shownDialogViews().get(0), publish.getString(R.string.sure));
        row(AppDriver.follow(HomeworkActivity.class), R.id.recycler_view, "物理：预习第一章");
    }

    @Test
    public void D4_publishChecksAndPicturesWithoutVoice() throws IOException {
        PublishHomeworkActivity publish = openPublish();
        // Title is checked before content: an empty title reports only the title.
        publish(publish, "", "");
        assertEquals("请填写作业标题", ShadowToast.getTextOfLatestToast());
        publish(publish, "化学：复习", "");
        assertEquals("请填写作业内容", ShadowToast.getTextOfLatestToast());
        // a recorded voice, then deleted
        File voice = new File(publish.getCacheDir(), "voice.m4a");
        Files.write(voice.toPath(), new byte[] {1, 2, 3});
        publish.findViewById(R.id.record_voice_img).performClick();
        shadowOf(publish).receiveResult(AppDriver.nextStarted(), Activity.RESULT_OK, new Intent()
            .putExtra("RecordAudioFilePath", voice.getAbsolutePath()).putExtra("RecordAudioDuration", "5"));
        // Deleting the voice asks for confirmation; after 删除 the published record's audio duration
        // must be empty.
        publish.findViewById(R.id.delete_voice_img).performClick();
        AppDriver.tapInDialog("删除");
        pickPicture(publish);
        // the picture, previewed and back, stays
        RecyclerView pictures = publish.findViewById(R.id.recycler_view);
        // The picture grid must be laid out so that child 0 exists to click.
        pictures.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pictures.layout(0, 0, 1080, 400);
        pictures.getChildAt(0).performClick();
        Intent preview = AppDriver.nextStarted();
        ImagePreviewDelActivity previewed = Robolectric.buildActivity(ImagePreviewDelActivity.class, preview).setup().get();
        // Going back from the preview without deleting returns a result that must leave the single
        // picture in place.
        previewed.onBackPressed();
        shadowOf(publish).receiveResult(preview, shadowOf(previewed).getResultCode(), shadowOf(previewed).getResultIntent());
        assertEquals(1, pictures.getAdapter().getItemCount());
        publish(publish, "化学：复习", "复习第二章。");
        assertTrue(publishedPictureWidth("化学：复习") < 1200);
        assertEquals("", homework("化学：复习").s("homeworkAudioDuration"));
    }
}
