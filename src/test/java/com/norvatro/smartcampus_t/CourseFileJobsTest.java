/*
 * Walks the course file screens end to end under Robolectric as teacher01. It covers browsing and
 * searching the file lists, editing and deleting the teacher's own files, picking pictures to
 * upload, recording a lesson, and viewing images and video. Each test enters through
 * courseFileContent or an Intents launcher and follows the started activities with AppDriver. It
 * then checks the next started intent, the screen's texts, or the matching record in
 * AppDriver.server().data().courseFiles, which storedFile finds by name. Popups are reached
 * through Robolectric's record of the latest popup window, and results are handed back with
 * receiveResult wherever a screen was started for one.
 */
package com.norvatro.smartcampus_t;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.imagepicker.ui.ImageGridActivity;
import com.norvatro.imagepicker.ui.ImagePreviewDelActivity;
import com.norvatro.smartcampus_t.activity.CourseFileActivity;
import com.norvatro.smartcampus_t.activity.CourseFileContentActivity;
import com.norvatro.smartcampus_t.activity.CourseFileRecordActivity;
import com.norvatro.smartcampus_t.activity.CourseFileSearchActivity;
import com.norvatro.smartcampus_t.activity.ImageScanActivity;
import com.norvatro.smartcampus_t.activity.Main2Activity;
import com.norvatro.smartcampus_t.activity.MyCourseFileActivity;
import com.norvatro.smartcampus_t.activity.SubmitCourseFileActivity;
import com.norvatro.smartcampus_t.activity.UploadCourseFileActivity;
import com.norvatro.smartcampus_t.activity.VideoActivity;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.server.SchoolData;

import com.zyyoona7.wheel.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs I: course files, through the app's own screens against the server stand-in. */
public class CourseFileJobsTest extends AppTest {

    private static CourseFileContentActivity courseFileContent() {
        // Every course file path begins with a fresh login followed by module 9, which must lead
        // to the content screen.
        Main2Activity main = AppDriver.login("teacher01", "123456");
        AppDriver.openModule(main, 9);
        return AppDriver.follow(CourseFileContentActivity.class);
    }

    private static CourseFileActivity courseFiles() {
        // The list layout on the content screen opens the full course file list.
        courseFileContent().findViewById(R.id.course_file_list_layout).performClick();
        return AppDriver.follow(CourseFileActivity.class);
    }

    @Test
    public void I1_courseFileBrowse() {
        CourseFileActivity files = courseFiles();
        View root = files.getWindow().getDecorView();
        // A text file opens through a view intent of type text/plain rather than through one of
        // the app's screens.
        AppDriver.tapText(root, "第一单元复习");
        Intent open = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/plain", open.getType());
        AppDriver.tapText(root, "课堂图片");
        assertEquals(ImageScanActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        AppDriver.tapText(root, "实验视频");
        assertEquals(VideoActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        // The second tab loads its own files, so the test waits for one of them to show.
        AppDriver.tapText(root, "校外课件");
        AppDriver.waitUntil("the outside tab's files", () -> AppDriver.texts(root).contains("英语语法"));
    }

    @Test
    public void I2_courseFileSearch() {
        courseFiles().findViewById(R.id.forward_layout).performClick();
        CourseFileSearchActivity search = AppDriver.follow(CourseFileSearchActivity.class);
        // An empty search is refused with a toast.
        search.findViewById(R.id.search_btn).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_edit)).setText("图片");
        search.findViewById(R.id.search_btn).performClick();
        View root = search.getWindow().getDecorView();
        AppDriver.waitUntil("the search results", () -> AppDriver.texts(root).contains("课堂图片"));
        // Results follow the search text, so a file whose name lacks it is absent.
        assertFalse(AppDriver.texts(root).contains("第一单元复习"));
    }

    private static MyCourseFileActivity myCourseFiles() {
        courseFileContent().findViewById(R.id.my_course_file_layout).performClick();
        return AppDriver.follow(MyCourseFileActivity.class);
    }

    @Test
    public void I3_myCourseFiles() {
        MyCourseFileActivity mine = myCourseFiles();
        View root = mine.getWindow().getDecorView();
        // The edit link on a row gives skip flag 1, while tapping the row itself opens the submit
        // screen with flag 2. The default of -1 makes a missing extra fail the check.
        AppDriver.clickableWithText(root, "函数入门").findViewById(R.id.edit_text).performClick();
        Intent edit = AppDriver.nextStarted();
        assertEquals(1, edit.getIntExtra(Intents.EXTRA_COURSE_FILE_SKIP_FLAG, -1));
        AppDriver.tapText(root, "函数入门");
        Intent view = AppDriver.nextStarted();
        assertEquals(SubmitCourseFileActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(2, view.getIntExtra(Intents.EXTRA_COURSE_FILE_SKIP_FLAG, -1));
        // Only the teacher's own files are listed here, so a file from the outside tab is absent.
        assertFalse(AppDriver.texts(root).contains("英语语法"));
        // Deleting has to be confirmed in a dialog before the list reloads without the file.
        AppDriver.clickableWithText(root, "几何初步").findViewById(R.id.delete_text).performClick();
        AppDriver.tapInDialog("确定");
        AppDriver.waitUntil("the list without the deleted file", () -> !AppDriver.texts(root).contains("几何初步"));
    }

    @Test
    public void I4_courseFileInfo() {
        MyCourseFileActivity mine = myCourseFiles();
        View root = mine.getWindow().getDecorView();
        AppDriver.clickableWithText(root, "第一单元复习").findViewById(R.id.edit_text).performClick();
        SubmitCourseFileActivity edit = AppDriver.follow(SubmitCourseFileActivity.class);
        // The edit screen opens on the stored visibility, which here is the class-inner choice.
        assertTrue(((RadioButton) edit.findViewById(R.id.class_inner_visible_radio_btn)).isChecked());
        EditText title = edit.findViewById(R.id.title_edit);
        // An empty title is refused with a toast.
        title.setText("");
        edit.findViewById(R.id.submit_btn).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        title.setText("第一单元复习提纲");
        // Choosing district visibility opens a popup that lists the regions.
        edit.findViewById(R.id.district_visible_radio_btn).performClick();
        ListView districts = AppDriver.find(popup().getContentView(), ListView.class);
        AppDriver.waitUntil("the district tree", () -> districts.getAdapter().getCount() > 0);
        // Builds the row view for position 0 from the adapter and ticks its check box, which picks
        // the first region.
        districts.getAdapter().getView(0, null, districts).findViewById(R.id.check_box).performClick();
        // The confirm button is in the popup's view tree, reached through the list's root view.
        districts.getRootView().findViewById(R.id.sure_text).performClick();
        edit.findViewById(R.id.submit_btn).performClick();
        AppDriver.waitForDialogText("编辑成功");
        SchoolData.Rec stored = storedFile("第一单元复习提纲");
        // District visibility is stored as sharedScope 4, with the ticked region's code in
        // regionList.
        assertEquals(4, stored.i("sharedScope"));
        assertEquals(Arrays.asList("110000"), stored.list("regionList"));
        AppDriver.tapInDialog("确定");
        // Hands the edit's OK result back to the my-files screen, after which the renamed file can
        // be tapped in its list.
        shadowOf(mine).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);

        AppDriver.tapText(root, "第一单元复习提纲");
        SubmitCourseFileActivity view = AppDriver.follow(SubmitCourseFileActivity.class);
        // the stored regions load as the screen opens, before a user could tap
        AppDriver.waitUntil("the stored regions", () -> AppDriver.shownDialogViews().isEmpty());
        assertEquals("课件信息", ((TextView) view.findViewById(R.id.title_text)).getText().toString());
        assertTrue(((RadioButton) view.findViewById(R.id.district_visible_radio_btn)).isChecked());
        // Opening the region popup again in view mode must show the stored region already ticked.
        view.findViewById(R.id.district_visible_radio_btn).performClick();
        ListView regions = AppDriver.find(popup().getContentView(), ListView.class);
        AppDriver.waitUntil("the stored region ticked", () -> regions.getAdapter().getCount() > 0
                && ((CheckBox) regions.getAdapter().getView(0, null, regions).findViewById(R.id.check_box)).isChecked());
        // The popup is dismissed unchanged before the forward button opens the file itself.
        popup().dismiss();
        view.findViewById(R.id.forward_btn).performClick();
        assertEquals("text/plain", AppDriver.nextStarted().getType());
    }

    @Test
    public void I5_uploadCourseFile() throws Exception {
        Intents.launchUploadCourseFile(AppDriver.login("teacher01", "123456"));
        UploadCourseFileActivity upload = AppDriver.follow(UploadCourseFileActivity.class);
        RecyclerView grid = upload.findViewById(R.id.recycler_view);
        // Before any pick, the grid holds only the add tile.
        AppDriver.waitUntil("the add tile", () -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        AppDriver.tapInDialog("从相册选择");
        Intent pick = AppDriver.nextStarted();
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        ImageItem picked = new ImageItem();
        // An empty temporary png in the cache dir gives the picked item a path that exists.
        picked.path = File.createTempFile("lesson", ".png", upload.getCacheDir()).getAbsolutePath();
        ArrayList<ImageItem> picks = new ArrayList<>(Arrays.asList(picked));
        // Delivers the picker's result the way the framework would, with result code 1004 and the
        // picked items under extra_result_items.
        shadowOf(upload).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", picks));
        // The count alone cannot tell the picture from the add tile, so the wait also needs the
        // tile's tag to be 0.
        AppDriver.waitUntil("the picked picture", () -> grid.getChildCount() == 1 && grid.getChildAt(0).getTag().equals(0));
        grid.getChildAt(0).performClick();
        Intent preview = AppDriver.nextStarted();
        assertEquals(ImagePreviewDelActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the picked item with the same path.
        assertEquals(picked.path, ((List<ImageItem>) preview.getSerializableExtra("extra_image_items")).get(0).path);
    }

    /** Creates the camera preview's surface and taps the start button once the push address is there. */
    private static CheckBox startRecording(CourseFileRecordActivity record) {
        SurfaceView preview = record.findViewById(R.id.preview_view);
        // The surface view never gets a real surface here, so the test calls surfaceCreated on
        // every callback registered with the shadow's surface holder.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        CheckBox start = record.findViewById(R.id.record_start_check_box);
        // The start box stays disabled until the push address has arrived.
        AppDriver.waitUntil("the push address", start::isEnabled);
        start.performClick();
        return start;
    }

    @Test
    public void I6_courseFileRecordLive() throws Exception {
        Intents.launchCourseFileRecord(courseFileContent());
        CourseFileRecordActivity record = AppDriver.follow(CourseFileRecordActivity.class);
        CheckBox start = startRecording(record);
        TextView time = record.findViewById(R.id.record_time_text);
        // The timer text fills in once recording runs.
        AppDriver.waitUntil("a recorded second", () -> time.getText().length() > 0);
        // A second tap on the same check box stops the recording.
        start.performClick();
        String stoppedAt = time.getText().toString();
        // 1.5 seconds after the stop, the timer text must not have moved on.
        Thread.sleep(1500);
        AppDriver.waitUntil("the stop", () -> true);
        assertEquals(stoppedAt, time.getText().toString());

        // Stopping leads on to the submit screen for the recording.
        SubmitCourseFileActivity submit = AppDriver.follow(SubmitCourseFileActivity.class);
        submit.findViewById(R.id.class_edit).performClick();
        // Each wheel dialog is confirmed with its first entry, which gives class 101 and subject 1
        // in the stored record.
        AppDriver.tapText(AppDriver.inDialog(WheelView.class).getRootView(), "确定");
        submit.findViewById(R.id.subject_edit).performClick();
        AppDriver.tapText(AppDriver.inDialog(WheelView.class).getRootView(), "确定");
        ((EditText) submit.findViewById(R.id.title_edit)).setText("课堂实录");
        // Personal visibility is stored as sharedScope 1.
        submit.findViewById(R.id.personal_visible_radio_btn).performClick();
        submit.findViewById(R.id.submit_btn).performClick();
        AppDriver.waitForDialogText("发布成功");
        SchoolData.Rec stored = storedFile("课堂实录");
        assertEquals("101", stored.s("classId"));
        assertEquals("1", stored.s("subjectId"));
        assertEquals(2, stored.i("type"));
        assertEquals(1, stored.i("sharedScope"));
    }

    @Test
    public void I6_recordingGoesOnAfterTheBackground() {
        Intents.launchCourseFileRecord(courseFileContent());
        ActivityController<CourseFileRecordActivity> controller =
            Robolectric.buildActivity(CourseFileRecordActivity.class, AppDriver.nextStarted()).setup();
        CourseFileRecordActivity record = controller.get();
        CheckBox start = startRecording(record);
        CheckBox pause = record.findViewById(R.id.record_play_check_box);
        AppDriver.waitUntil("the push", pause::isEnabled);
        // Pausing and resuming the activity, as happens when the app goes to the background, must
        // leave the pause box unchecked.
        controller.pause().resume();
        assertFalse(pause.isChecked());
        // Taps start again, which stops the recording as it does in the live test.
        start.performClick();
    }

    @Test
    public void I7_imageViewer() {
        AppDriver.tapText(courseFiles().getWindow().getDecorView(), "课堂图片");
        ImageScanActivity scan = AppDriver.follow(ImageScanActivity.class);
        // A single picture is shown as position 1 of 1.
        assertEquals("1/1", ((TextView) scan.findViewById(R.id.tv_des)).getText().toString());
        assertEquals(View.GONE, scan.findViewById(R.id.look_video_btn).getVisibility());
        ((ViewPager) scan.findViewById(R.id.viewpager)).getChildAt(0).performClick();
        assertEquals(View.GONE, scan.findViewById(R.id.top_bar).getVisibility());
        scan.findViewById(R.id.btn_back).performClick();
        // Back ends with result code 1005 and the one-picture list in extra_image_items.
        assertEquals(1005, shadowOf(scan).getResultCode());
        assertEquals(1, ((List<?>) shadowOf(scan).getResultIntent().getSerializableExtra("extra_image_items")).size());
    }

    @Test
    public void I7_imageViewerOpensAtTheTappedIndexAndLooksVideo() {
        ArrayList<ImageItem> pictures = new ArrayList<>();
        for (int n = 0; n < 3; n++) {
            pictures.add(new ImageItem());
        }
        final boolean[] lookedVideo = new boolean[1];
        // The listener is static and so outlives this activity. It is set back to null at the end
        // to keep it out of other tests.
        ImageScanActivity.setOnLookVideoClickListener(view -> lookedVideo[0] = true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageScanActivity.class)
                .putExtra("extra_image_items", pictures).putExtra("selected_image_position", 1)
                .putExtra("extra_is_show_look_video", true);
        ImageScanActivity scan = Robolectric.buildActivity(ImageScanActivity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) scan.findViewById(R.id.viewpager)).getCurrentItem());
        // Position 1 is shown 1-based, as 2 of 3.
        assertEquals("2/3", ((TextView) scan.findViewById(R.id.tv_des)).getText().toString());
        scan.findViewById(R.id.look_video_btn).performClick();
        assertTrue(lookedVideo[0]);
        ImageScanActivity.setOnLookVideoClickListener(null);
    }

    @Test
    public void I8_videoPlayer() {
        AppDriver.tapText(courseFiles().getWindow().getDecorView(), "实验视频");
        VideoActivity player = AppDriver.follow(VideoActivity.class);
        assertEquals("实验视频", ((TextView) player.findViewById(R.id.title_text)).getText().toString());
        VideoView video = player.findViewById(R.id.video_view);
        // The player is pointed at the stored record's filepath and is started.
        assertEquals(storedFile("实验视频").s("filepath"), shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    /** Waits for the app's popup window to show and returns it. */
    private static PopupWindow popup() {
        // The popup must be showing as well as non-null, because the latest one recorded may
        // already have been dismissed.
        AppDriver.waitUntil("a popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Returns the first course file record with that name, or fails the test if no record has it.
     */
    private static SchoolData.Rec storedFile(String name) {
        for (SchoolData.Rec file : AppDriver.server().data().courseFiles) {
            if (file.s("name").equals(name)) {
                return file;
            }
        }
        throw new AssertionError("no course file " + name);
    }
}
