/*
 * Exercises the attendance, dormitory and health screens against the seeded school server. Each
 * test logs in as a seeded teacher, opens a home tile by its module id or view, and follows the
 * activity the app starts. It then waits for rows or texts to arrive through the main looper
 * before asserting on them. The small helpers here read the standard title, list and toast views,
 * and assume each screen uses the shared view ids. Only the no-device test changes the server's
 * data, and it puts the data back.
 */
package com.norvatro.smartcampus_t;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.activity.BodyTempCheckActivity;
import com.norvatro.smartcampus_t.activity.DormitoryActivity;
import com.norvatro.smartcampus_t.activity.DormitoryManageActivity;
import com.norvatro.smartcampus_t.activity.DormitoryManageActivity2;
import com.norvatro.smartcampus_t.activity.DormitorySignActivity;
import com.norvatro.smartcampus_t.activity.ImageScanActivity;
import com.norvatro.smartcampus_t.activity.Main2Activity;
import com.norvatro.smartcampus_t.activity.ManagerSignSituationActivity;
import com.norvatro.smartcampus_t.activity.PersonAmountStatisticsActivity;
import com.norvatro.smartcampus_t.activity.RecordVideoActivity;
import com.norvatro.smartcampus_t.activity.SignActivity;
import com.norvatro.smartcampus_t.activity.SignSituationActivity;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.server.SchoolData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs F: attendance and health, from the home screen's tiles against the server stand-in. */
public class AttendanceJobsTest extends AppTest {

    /**
     * Formatted once when the class loads, so every test compares rows and titles against the same
     * date string, e.g. "2024-03-05" for the records the server shows as today.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** Waits until the screen shows the text, and returns all texts of the screen. */
    static List<String> waitForText(Activity activity, String text) {
        // The activity's own decor view holds the screen, so texts in separate dialog windows are
        // not searched.
        View root = activity.getWindow().getDecorView();
        // The match is on a whole text, not a substring, so "未到" does not match a longer label
        // containing it.
        AppDriver.waitUntil(text + " on " + activity.getClass().getSimpleName(),
            () -> AppDriver.texts(root).contains(text));
        // The texts are taken again after the wait, in tree order. Fixed positions such as
        // subList(2, 7) depend on that order staying the same.
        return AppDriver.texts(root);
    }

    static String title(Activity activity) {
        // The screens share the title_text id, so one lookup serves each activity.
        return ((TextView) activity.findViewById(R.id.title_text)).getText().toString();
    }

    static RecyclerView list(Activity activity) {
        // Each screen's main list uses the shared recycler_view id. Screens with another id, such
        // as the dormitory list, look theirs up directly.
        return activity.findViewById(R.id.recycler_view);
    }

    static void waitForToast(String text) {
        // Only the latest toast is compared, so an earlier matching toast followed by a different
        // one does not end the wait.
        AppDriver.waitUntil("a toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The class's sign overview of the head teacher of class 101, on the arrived tab. */
    private static SignSituationActivity classArrived() {
        // Module 7 opens the sign overview; for teacher01 it is the single-class screen.
        AppDriver.openModule(AppDriver.login("teacher01", "123456"), 7);
        SignSituationActivity sign = AppDriver.follow(SignSituationActivity.class);
        // The not-arrived tab shows first, so its row marks that the data has loaded before the
        // tab switch.
        AppDriver.waitForRow(list(sign), "赵六101");
        sign.findViewById(R.id.arrived_layout).performClick();
        return sign;
    }

    @Test
    public void F1_signOverviewClass() {
        AppDriver.openModule(AppDriver.login("teacher01", "123456"), 7);
        SignSituationActivity sign = AppDriver.follow(SignSituationActivity.class);
        // A row holding only a letter heads each name group, so the list reads as a header "Z"
        // followed by the student.
        assertEquals(Arrays.asList("Z", "赵六101"), AppDriver.waitForRow(list(sign), "赵六101"));
        // Texts 2 to 6 read total, label, arrived, label, not arrived: 4 = 3 + 1.
        assertEquals(Arrays.asList("4", "已到", "3", "未到", "1"), waitForText(sign, "未到").subList(2, 7));
        sign.findViewById(R.id.arrived_layout).performClick();
        assertEquals(Arrays.asList("L", "李四101", "W", "王五101", "Z", "张三101"),
            AppDriver.waitForRow(list(sign), "张三101"));
    }

    @Test
    public void F1_schoolWithoutSignDevice() {
        // This is the server's live list, so clearing it makes the app's address lookup come back
        // empty.
        List<SchoolData.Rec> addresses = AppDriver.server().data().signAddresses;
        List<SchoolData.Rec> saved = new ArrayList<>(addresses);
        addresses.clear();
        try {
            AppDriver.openModule(AppDriver.login("teacher01", "123456"), 7);
            SignSituationActivity sign = AppDriver.follow(SignSituationActivity.class);
            AppDriver.waitForDialogText("学校没有安装考勤设备");
            AppDriver.tapInDialog(sign.getString(R.string.sure));
            // Confirming the dialog ends the screen instead of leaving an empty overview.
            assertTrue(sign.isFinishing());
        } finally {
            // Restored in finally so the seed data is back even when an assertion above fails.
            addresses.addAll(saved);
        }
    }

    @Test
    public void F2_signOverviewManager() {
        // teacher02 gets the manager screen covering several classes, so each row adds the class
        // name after the student.
        AppDriver.openModule(AppDriver.login("teacher02", "123456"), 7);
        ManagerSignSituationActivity sign = AppDriver.follow(ManagerSignSituationActivity.class);
        assertEquals(Arrays.asList("W", "王五101 初一年级1班", "王五102 初一年级2班", "王五201 初二年级1班"),
            AppDriver.waitForRow(list(sign), "王五101").subList(0, 4));
        // Across all classes 16 = 4 arrived + 12 not arrived.
        assertEquals(Arrays.asList("16", "已到", "4", "未到", "12"), waitForText(sign, "未到").subList(2, 7));
        sign.findViewById(R.id.arrived_layout).performClick();
        assertEquals(Arrays.asList("L", "李四101 初一年级1班", "李四102 初一年级2班", "李四201 初二年级1班", "李四202 初二年级2班"),
            AppDriver.waitForRow(list(sign), "李四101"));
        AppDriver.tapRow(list(sign), "李四202");
        assertEquals("李四202的考勤记录", title(AppDriver.follow(SignActivity.class)));
    }

    @Test
    public void F3_studentSignRecords() {
        SignSituationActivity situation = classArrived();
        AppDriver.waitForRow(list(situation), "张三101");
        AppDriver.tapRow(list(situation), "张三101");
        SignActivity sign = AppDriver.follow(SignActivity.class);
        assertEquals("张三101的考勤记录", title(sign));
        RecyclerView records = list(sign);
        List<String> rows = AppDriver.waitForRow(records, "张三101");
        // The first page gives 11 rows; row 0 carries the student's name and rows from 1 on are
        // records, newest first.
        assertEquals(11, rows.size());
        assertTrue(rows.get(1), rows.get(1).startsWith("进西门") && rows.get(1).endsWith(TODAY + " 07:21:00"));
        AppDriver.pullUp(sign.findViewById(R.id.smart_refresh_layout));
        // The exact count of 14 marks that the second page was appended, not that the first was
        // reloaded.
        AppDriver.waitUntil("the second page", () -> records.getAdapter().getItemCount() == 14);
        assertTrue(AppDriver.rowTexts(records).get(13).startsWith("进西门"));

        // the newest record was filmed: its snapshot opens with a button that plays the video
        AppDriver.tapRow(records, TODAY);
        ImageScanActivity scan = AppDriver.follow(ImageScanActivity.class);
        assertEquals(View.VISIBLE, scan.findViewById(R.id.look_video_btn).getVisibility());
        scan.findViewById(R.id.look_video_btn).performClick();
        RecordVideoActivity video = AppDriver.follow(RecordVideoActivity.class);
        assertTrue(shadowOf((VideoView) video.findViewById(R.id.video_view)).getVideoURIString().endsWith("seed/sign.mp4"));

        // the exit before it was filmed without a video; the oldest entry has no snapshot
        AppDriver.rows(records).get(2).performClick();
        scan = AppDriver.follow(ImageScanActivity.class);
        scan.findViewById(R.id.look_video_btn).performClick();
        waitForToast("视频地址为空");
        AppDriver.rows(records).get(2).findViewById(R.id.look_video_img).performClick();
        waitForToast("视频地址为空，无法播方");
        // Row 13 is the last, oldest record.
        AppDriver.rows(records).get(13).performClick();
        waitForToast("图片地址为空");
    }

    @Test
    public void F4_dormitorySchoolList() {
        AppDriver.openModule(AppDriver.login("teacher02", "123456"), 27);
        DormitoryActivity dormitories = AppDriver.follow(DormitoryActivity.class);
        RecyclerView list = dormitories.findViewById(R.id.dormitory_list);
        // Each building row reads name, capacity, date, then arrived and not-arrived counts: 2 + 2
        // of 4.
        assertEquals(Arrays.asList("1号宿舍楼 /4人 " + TODAY + " 2人 2人", "2号宿舍楼 /4人 " + TODAY + " 2人 2人"),
            AppDriver.waitForRow(list, "2号宿舍楼"));
        AppDriver.tapRow(list, "1号宿舍楼");
        DormitoryManageActivity dormitory = AppDriver.follow(DormitoryManageActivity.class);
        assertEquals(Arrays.asList("4", "已到", "2", "未到", "2"), waitForText(dormitory, "未到").subList(2, 7));
        // Read without waiting, because the counts above only appear once the screen's data has
        // loaded.
        assertEquals(Arrays.asList("L", "李四101 初一年级1班", "李四102 初一年级2班"), AppDriver.rowTexts(list(dormitory)));
        dormitory.findViewById(R.id.arrived_layout).performClick();
        assertEquals(Arrays.asList("Z", "赵六101 初一年级1班", "赵六102 初一年级2班"), AppDriver.rowTexts(list(dormitory)));
        // back on the not-arrived tab, a student still opens the dormitory records
        dormitory.findViewById(R.id.no_arrived_layout).performClick();
        AppDriver.tapRow(list(dormitory), "李四102");
        DormitorySignActivity sign = AppDriver.follow(DormitorySignActivity.class);
        assertEquals("宿舍考勤记录", title(sign));
        assertEquals("李四102", AppDriver.waitForRow(list(sign), "李四102").get(0));
    }

    @Test
    public void F5_dormitoryClassSign() {
        AppDriver.openModule(AppDriver.login("teacher01", "123456"), 27);
        // For teacher01 the same module 27 opens the class's dormitory screen, not the school's
        // building list.
        DormitoryManageActivity2 dormitory = AppDriver.follow(DormitoryManageActivity2.class);
        assertEquals(Arrays.asList("L", "李四101 初一年级1班"), AppDriver.waitForRow(list(dormitory), "李四101"));
        // One class's boarders: 2 = 1 arrived + 1 not arrived.
        assertEquals(Arrays.asList("2", "已到", "1", "未到", "1"), waitForText(dormitory, "未到").subList(2, 7));
        dormitory.findViewById(R.id.arrived_layout).performClick();
        assertEquals(Arrays.asList("Z", "赵六101 初一年级1班"), AppDriver.rowTexts(list(dormitory)));
        AppDriver.tapRow(list(dormitory), "赵六101");
        assertEquals("赵六101", AppDriver.waitForRow(list(AppDriver.follow(DormitorySignActivity.class)), "赵六101").get(0));
    }

    @Test
    public void F6_dormitoryStudentRecords() {
        AppDriver.openModule(AppDriver.login("teacher01", "123456"), 27);
        DormitoryManageActivity2 dormitory = AppDriver.follow(DormitoryManageActivity2.class);
        AppDriver.waitForRow(list(dormitory), "李四101");
        AppDriver.tapRow(list(dormitory), "李四101");
        DormitorySignActivity sign = AppDriver.follow(DormitorySignActivity.class);
        RecyclerView records = list(sign);
        List<String> rows = AppDriver.waitForRow(records, "李四101");
        assertEquals(11, rows.size());
        // Row 0 holds the student's name; row 1 is the newest gate record of today.
        assertTrue(rows.get(1), rows.get(1).startsWith("出1号宿舍楼门禁") && rows.get(1).endsWith(TODAY + " 06:42:00"));
        // the second page brings the last two of the boarder's twelve records
        AppDriver.pullUp(sign.findViewById(R.id.smart_refresh_layout));
        // Waiting for growth rather than for 13 lets the assertion below report the actual count
        // if it differs.
        AppDriver.waitUntil("the second page", () -> records.getAdapter().getItemCount() > 11);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(13, records.getAdapter().getItemCount());
        assertTrue(AppDriver.rowTexts(records).get(12).startsWith("进1号宿舍楼门禁"));

        AppDriver.tapRow(records, TODAY);
        ImageScanActivity scan = AppDriver.follow(ImageScanActivity.class);
        scan.findViewById(R.id.look_video_btn).performClick();
        RecordVideoActivity video = AppDriver.follow(RecordVideoActivity.class);
        assertTrue(shadowOf((VideoView) video.findViewById(R.id.video_view)).getVideoURIString().endsWith("seed/sign.mp4"));
    }

    @Test
    public void F7_bodyTempCheck() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        View tile = main.findViewById(R.id.yiqing_layout);
        // The morning-check tile starts hidden and is shown only after the home page has loaded.
        AppDriver.waitUntil("the morning check tile", () -> tile.getVisibility() == View.VISIBLE);
        tile.performClick();
        BodyTempCheckActivity check = AppDriver.follow(BodyTempCheckActivity.class);
        assertEquals(TODAY, title(check));
        // The abnormal tab shows first, listing only the one student at 37.8℃.
        assertEquals(Arrays.asList("王五101 " + TODAY + " 07:30:00 37.8℃"), AppDriver.waitForRow(list(check), "王五101"));
        // This screen has one text more before its counts, so they start at index 3: 4 = 3 normal
        // + 1 abnormal.
        assertEquals(Arrays.asList("4", "体温正常", "3", "体温异常", "1"), waitForText(check, "体温正常").subList(3, 8));
        check.findViewById(R.id.body_temp_normal_layout).performClick();
        assertEquals(3, AppDriver.rowTexts(list(check)).size());
        assertEquals("张三101 " + TODAY + " 07:30:00 36.2℃", AppDriver.rowTexts(list(check)).get(0));

        // yesterday everyone was normal
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime());
        check.findViewById(R.id.title_selectable_layout).performClick();
        // The wheels are found through any NumberPicker's parent, which holds them in year, month,
        // day order.
        ViewGroup wheels = (ViewGroup) AppDriver.inDialog(NumberPicker.class).getParent();
        // Calendar months count from 0, so 1 is added to match the picker's month values.
        int[] values = {yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH) + 1, yesterday.get(Calendar.DAY_OF_MONTH)};
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) wheels.getChildAt(i)).setValue(values[i]);
        }
        // Confirming reloads the screen for the picked day and puts that day in the title.
        AppDriver.tapInDialog(check.getString(R.string.confirm));
        assertEquals(day, title(check));
        AppDriver.waitForRow(list(check), day);
        // For yesterday the counts read 4 = 4 normal + 0 abnormal.
        assertEquals(Arrays.asList("4", "体温正常", "4", "体温异常", "0"), waitForText(check, "体温正常").subList(3, 8));
    }

    @Test
    public void F8_personAmountStatistics() {
        // This screen has no tile step; the intent helper starts it directly from the main screen.
        Intents.launchPersonAmountStatistics(AppDriver.login("teacher01", "123456"));
        assertEquals("人数统计", title(AppDriver.follow(PersonAmountStatisticsActivity.class)));
    }
}
