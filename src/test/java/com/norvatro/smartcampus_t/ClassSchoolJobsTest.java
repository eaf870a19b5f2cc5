package com.norvatro.smartcampus_t;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.norvatro.smartcampus_t.activity.ClassCircleActivity;
import com.norvatro.smartcampus_t.activity.ClassInfoActivity;
import com.norvatro.smartcampus_t.activity.ClassInnerMsgDetailActivity;
import com.norvatro.smartcampus_t.activity.ClassScheduleActivity;
import com.norvatro.smartcampus_t.bean.adapter.ClassInnerMsgBean;
import com.norvatro.smartcampus_t.bean.adapter.ClassItemBean;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.server.SchoolData;
import com.norvatro.smartcampus_t.utils.FileUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.activity.ClassSelectActivity;
import com.norvatro.smartcampus_t.activity.Main2Activity;
import com.norvatro.smartcampus_t.activity.PublishHomeworkActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs E: class and school information, through the app's own screens against the server stand-in. */
public class ClassSchoolJobsTest extends AppTest {

    /** Logs in as the seeded teacher (head teacher of class 101) and taps the home tile of a module. */
    private static void openModule(int moduleId) {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        final RecyclerView grid = main.findViewById(R.id.base_function_recycler_view);
        AppDriver.waitUntil("the home tiles", () -> grid.getChildCount() > 0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Integer.valueOf(moduleId).equals(grid.getChildAt(i).getTag())) {
                grid.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + moduleId);
    }

    private static String shown(android.app.Activity activity) {
        return AppDriver.texts(activity.getWindow().getDecorView()).toString();
    }

    private static String repeat(String text, int times) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < times; i++) {
            builder.append(text);
        }
        return builder.toString();
    }

    private static ClassCircleActivity openClassCircle() {
        openModule(4);
        final ClassCircleActivity circle = AppDriver.follow(ClassCircleActivity.class);
        AppDriver.waitUntil("the class circle", () -> shown(circle).contains("初一年级1班"));
        return circle;
    }

    @Test
    public void E1_classCircle() {
        ClassCircleActivity circle = openClassCircle();
        String shown = shown(circle);
        assertTrue(shown, shown.contains("初一年级1班, 4, 2, 王老师, 班级寄语, "
            + AppDriver.server().data().klass("101").sendWord + ", 任课教师, 王老师, 语文"));
        assertTrue(shown, shown.endsWith("班委, 张三101, 班长, 李四101, 学习委员]"));
        assertEquals(4, ((RecyclerView) circle.findViewById(R.id.subject_teacher_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void E3_classSchedule() {
        openModule(5);
        final ClassScheduleActivity schedule = AppDriver.follow(ClassScheduleActivity.class);
        final int today = DateUtil.getCurrentDateWeekNumber();
        final ViewPager pager = schedule.findViewById(R.id.view_pager);
        AppDriver.waitUntil("today's page", () -> pager.getCurrentItem() == today);
        for (final int page : new int[] {today, 0}) {
            ((TabLayout) schedule.findViewById(R.id.class_schedule_tab_layout)).getTabAt(page).select();
            AppDriver.waitUntil("page " + page, () -> pager.getCurrentItem() == page);
            Fragment fragment = schedule.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page);
            final RecyclerView rows = fragment.getView().findViewById(R.id.recycler_view);
            AppDriver.waitUntil("the lessons of page " + page, () -> rows.getAdapter().getItemCount() > 0);
            AppDriver.waitUntil("the rows laid out", () -> rows.getChildCount() > 0);
            List<String> expected = new ArrayList<>();
            for (SchoolData.Rec period : AppDriver.server().data().periods) {
                expected.add(period.s("orderNumber"));
                for (SchoolData.Rec lesson : AppDriver.server().data().lessons) {
                    if (lesson.i("weekValue") == page + 1 && lesson.s("teacherId").equals("1001")
                            && lesson.s("classTimeId").equals(period.s("id"))) {
                        expected.add("（" + lesson.s("subjectName") + "）");
                    }
                }
                expected.addAll(Arrays.asList(period.s("startTime"), period.s("endTime")));
                for (SchoolData.Rec lesson : AppDriver.server().data().lessons) {
                    if (lesson.i("weekValue") == page + 1 && lesson.s("teacherId").equals("1001")
                            && lesson.s("classTimeId").equals(period.s("id"))) {
                        expected.add(lesson.s("className"));
                    }
                }
            }
            assertEquals(AppDriver.server().data().periods.size(), rows.getAdapter().getItemCount());
            List<String> shown = AppDriver.texts(rows);
            assertEquals(expected.subList(0, shown.size()), shown);
        }
    }

    /** The row at a position of a list, once laid out. */
    private static View row(final ListView list, final int position) {
        AppDriver.waitUntil("row " + position, () -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    @Test
    public void E4_classSelectReceivers() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        main.findViewById(R.id.primary_action_floating_action_btn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
            .findViewById(R.id.arrange_homework_img).performClick();
        PublishHomeworkActivity publish = AppDriver.follow(PublishHomeworkActivity.class);
        publish.findViewById(R.id.receive_class_layout).performClick();
        Intent request = AppDriver.nextStarted();
        ClassSelectActivity select = Robolectric.buildActivity(ClassSelectActivity.class, request).setup().get();
        ListView tree = select.findViewById(R.id.class_member_list_view);
        assertEquals("初一年级1班", ((TextView) row(tree, 0).findViewById(R.id.name_text)).getText().toString());
        row(tree, 0).findViewById(R.id.select_img).performClick();
        tree.performItemClick(row(tree, 1), 1, 1);
        tree.performItemClick(row(tree, 3), 3, 3);
        View student = row(tree, 4);
        assertEquals("张三102", ((TextView) student.findViewById(R.id.name_text)).getText().toString());
        student.findViewById(R.id.select_img).performClick();
        assertTrue(row(tree, 4).findViewById(R.id.select_img).isSelected());
        assertEquals("1", ((TextView) row(tree, 1).findViewById(R.id.select_student_amount_text)).getText().toString());
        select.findViewById(R.id.forward_btn).performClick();
        ShadowActivity shadow = shadowOf(select);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals("2001,2002,2003,2004,", result.getStringExtra("ClassSelectParentId"));
        List<String> students = Arrays.asList(result.getStringExtra("ClassSelectStudentId").split(","));
        Collections.sort(students);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), students);
        shadowOf(publish).receiveResult(request, Activity.RESULT_OK, result);
        RecyclerView chosen = publish.findViewById(R.id.selected_class_recycler_view);
        AppDriver.waitUntil("the chosen receivers", () -> chosen.getChildCount() > 0);
        assertEquals(View.GONE, publish.findViewById(R.id.please_select_text).getVisibility());
        List<String> shown = new ArrayList<>(result.<String>getStringArrayListExtra("ClassSelectDescription"));
        Collections.sort(shown);
        assertEquals(Arrays.asList("初一年级1班家长、学生全员", "张三102等1人"), shown);
        assertEquals(2, chosen.getAdapter().getItemCount());
        assertTrue(shown.containsAll(AppDriver.texts(chosen)));
    }

    @Test
    public void E5_classInfo() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        ClassItemBean item = new ClassItemBean();
        item.setItemId(PreferenceUtil.getClassId());
        Intents.launchClassInfo(main, item);
        final ClassInfoActivity info = AppDriver.follow(ClassInfoActivity.class);
        AppDriver.waitUntil("the class info", () -> shown(info).contains("4人"));
        assertEquals("[返回, 班级信息, 王老师(班主任), 王老师(班主任)\n李老师(任课老师) , 张三101(班长) 李四101(学习委员) , 4人, "
            + AppDriver.server().data().klass("101").sendWord + "]", shown(info));
    }

    @Test
    public void E6_classInnerMsgDetail() throws Exception {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        SchoolData data = AppDriver.server().data();
        String voice = data.url(data.storeFile("note.amr", "voice note".getBytes("UTF-8")));
        // one message of the class message list, as the server sends it
        ClassInnerMsgBean message = new Gson().fromJson("{\"id\":\"1\",\"type\":1,\"content\":\"今天的值日生是张三\","
            + "\"voice\":\"" + voice + "\",\"gmtCreate\":\"2024-03-01 08:00\",\"picList\":[{\"name\":\""
            + data.url("seed/picture.png") + "\"}]}", ClassInnerMsgBean.class);
        Intents.launchClassInnerMsgDetail(main, message);
        ClassInnerMsgDetailActivity detail = AppDriver.follow(ClassInnerMsgDetailActivity.class);
        assertEquals("[返回, 消息详情, 今天的值日生是张三, 2024-03-01 08:00]", shown(detail));
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.class_inner_msg_img_layout)).getChildCount());
        final File cached = new File(FileUtil.getExternalCacheAppDir(detail), voice.substring(voice.lastIndexOf('/') + 1));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        final ImageView voiceImg = detail.findViewById(R.id.voice_img);
        voiceImg.performClick();
        AppDriver.waitUntil("the voice note playing", voiceImg::isSelected);
        assertEquals("voice note", new String(Files.readAllBytes(cached.toPath()), "UTF-8"));
    }

    @Test
    public void E2_classMottoEdit() {
        ClassCircleActivity circle = openClassCircle();
        circle.findViewById(R.id.edit_class_send_word_img).performClick();
        EditText motto = circle.findViewById(R.id.class_send_word_edit);
        motto.setText(repeat("好好学习", 36));
        assertEquals("已超过140个字符的长度限制", ShadowToast.getTextOfLatestToast());
        assertEquals(repeat("好好学习", 35), motto.getText().toString());
        assertEquals("140", ((TextView) circle.findViewById(R.id.limit_character_amount_text)).getText().toString());
        motto.setText(" 天天向上 ");
        final View submit = circle.findViewById(R.id.submit_btn);
        submit.performClick();
        AppDriver.waitUntil("the motto saved", () -> submit.getVisibility() == View.GONE);
        assertEquals("天天向上", AppDriver.server().data().klass("101").sendWord);
    }
}
