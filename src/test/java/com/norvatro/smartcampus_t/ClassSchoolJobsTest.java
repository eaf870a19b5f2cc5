/*
 * Drives the teacher app's class and school screens end to end under Robolectric. Each test logs
 * in as teacher01 and opens a screen through a home tile or an Intents launcher. It holds on
 * AppDriver.waitUntil while the screen loads its data, then checks what is shown against the
 * records in AppDriver.server().data(). Several tests also act on a screen, such as picking
 * message receivers, liking and commenting on news, or editing the class motto or a score comment.
 * They then read the records back to see that the change reached them. The private helpers open a
 * module, join a window's texts into one string, or read and tap the first rows of a list, so each
 * path starts from the same login.
 */
package com.norvatro.smartcampus_t;

import android.app.Activity;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.webkit.WebView;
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
import com.norvatro.smartcampus_t.activity.ExamGradeDetailActivity;
import com.norvatro.smartcampus_t.activity.ExamGradeListActivity;
import com.norvatro.smartcampus_t.activity.ExamListActivity;
import com.norvatro.smartcampus_t.activity.CompanyDynamicActivity;
import com.norvatro.smartcampus_t.activity.CompanyDynamicDetailActivity;
import com.norvatro.smartcampus_t.activity.CompetitionActivity;
import com.norvatro.smartcampus_t.activity.CompetitionDetailActivity;
import com.norvatro.smartcampus_t.activity.ImageScanActivity;
import com.norvatro.smartcampus_t.activity.Main2Activity;
import com.norvatro.smartcampus_t.activity.SchoolDynamicActivity;
import com.norvatro.smartcampus_t.activity.SchoolDynamicDetailActivity;
import com.norvatro.smartcampus_t.activity.SchoolMessageActivity;
import com.norvatro.smartcampus_t.activity.StudentDirectActivity;
import com.norvatro.smartcampus_t.activity.StudentDirectDetailActivity;
import com.norvatro.smartcampus_t.activity.UsualQuestionActivity;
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
        // Every caller starts from a fresh login, so the module id is the only thing that varies
        // between them.
        AppDriver.openModule(AppDriver.login("teacher01", "123456"), moduleId);
    }

    private static String shown(android.app.Activity activity) {
        // AppDriver.texts gives a List of strings, and toString turns it into "[a, b, ...]", which
        // is the form the exact-match assertions below compare against.
        return AppDriver.texts(activity.getWindow().getDecorView()).toString();
    }

    private static String repeat(String text, int times) {
        // With times of zero or less the result is empty. The length tests use it to pass a
        // 140-character limit: a four-character text 36 times is 144 characters.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < times; i++) {
            builder.append(text);
        }
        return builder.toString();
    }

    private static ClassCircleActivity openClassCircle() {
        openModule(4);
        final ClassCircleActivity circle = AppDriver.follow(ClassCircleActivity.class);
        // The circle's data arrives after the activity starts, so callers only get the screen once
        // the class name shows and can read it right away.
        AppDriver.waitUntil("the class circle", () -> shown(circle).contains("初一年级1班"));
        return circle;
    }

    @Test
    public void E1_classCircle() {
        ClassCircleActivity circle = openClassCircle();
        String shown = shown(circle);
        // The motto is taken from the stored record of class 101, so the check follows the seed
        // data. The counts, head teacher and first subject teacher must appear in this exact run.
        assertTrue(shown, shown.contains("初一年级1班, 4, 2, 王老师, 班级寄语, "
            + AppDriver.server().data().klass("101").sendWord + ", 任课教师, 王老师, 语文"));
        // Using endsWith pins the committee block as the last texts in the window.
        assertTrue(shown, shown.endsWith("班委, 张三101, 班长, 李四101, 学习委员]"));
        // The adapter count covers all four subject teachers, even if only some rows are laid out.
        assertEquals(4, ((RecyclerView) circle.findViewById(R.id.subject_teacher_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void E3_classSchedule() {
        openModule(5);
        final ClassScheduleActivity schedule = AppDriver.follow(ClassScheduleActivity.class);
        // This is the page index of today's weekday. The pager should open there without any tap,
        // which the first wait checks.
        final int today = DateUtil.getCurrentDateWeekNumber();
        final ViewPager pager = schedule.findViewById(R.id.view_pager);
        AppDriver.waitUntil("today's page", () -> pager.getCurrentItem() == today);
        // Checks today's page first and then page 0, selecting each tab before reading it. When
        // today is page 0, the same page is simply checked twice.
        for (final int page : new int[] {today, 0}) {
            ((TabLayout) schedule.findViewById(R.id.class_schedule_tab_layout)).getTabAt(page).select();
            AppDriver.waitUntil("page " + page, () -> pager.getCurrentItem() == page);
            // FragmentPagerAdapter tags each page's fragment as android:switcher:<pager
            // id>:<position>, which is how the selected page's fragment is found.
            Fragment fragment = schedule.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page);
            final RecyclerView rows = fragment.getView().findViewById(R.id.recycler_view);
            // There are two waits: the adapter must get its lessons, and then the RecyclerView
            // must lay out child rows before their texts can be read.
            AppDriver.waitUntil("the lessons of page " + page, () -> rows.getAdapter().getItemCount() > 0);
            AppDriver.waitUntil("the rows laid out", () -> rows.getChildCount() > 0);
            // Rebuilds the row texts in screen order from the stored periods and lessons. Each
            // period gives its order number, then the subjects of teacher 1001's lessons in that
            // period in full-width brackets, then the start and end times, then the class names of
            // those lessons. Pages are 0-based while weekValue is matched against page + 1.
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
            // Every stored period gets a row, whether or not a lesson falls in it.
            assertEquals(AppDriver.server().data().periods.size(), rows.getAdapter().getItemCount());
            List<String> shown = AppDriver.texts(rows);
            // Only laid-out rows have texts, so the expected list is cut to the shown length. If
            // 10 texts are shown, the first 10 expected entries must match them one for one.
            assertEquals(expected.subList(0, shown.size()), shown);
        }
    }

    /** The row at a position of a list, once laid out. */
    private static View row(final ListView list, final int position) {
        // ListView only has children for laid-out rows, so the wait is on the child count passing
        // the index. The index is a child index, which equals the adapter position only while the
        // list sits at its top.
        AppDriver.waitUntil("row " + position, () -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    @Test
    public void E4_classSelectReceivers() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        // The floating button opens a popup window. Robolectric records the latest one, and its
        // homework item leads to PublishHomeworkActivity.
        main.findViewById(R.id.primary_action_floating_action_btn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
            .findViewById(R.id.arrange_homework_img).performClick();
        PublishHomeworkActivity publish = AppDriver.follow(PublishHomeworkActivity.class);
        publish.findViewById(R.id.receive_class_layout).performClick();
        // The receiver picker is started for a result. The test builds ClassSelectActivity from
        // that same intent, so the result can later be handed back under the original request.
        Intent request = AppDriver.nextStarted();
        ClassSelectActivity select = Robolectric.buildActivity(ClassSelectActivity.class, request).setup().get();
        ListView tree = select.findViewById(R.id.class_member_list_view);
        assertEquals("初一年级1班", ((TextView) row(tree, 0).findViewById(R.id.name_text)).getText().toString());
        // Tapping the class row's select image picks the whole class, which is where all four
        // parent ids in the result come from.
        row(tree, 0).findViewById(R.id.select_img).performClick();
        // Item clicks on rows 1 and 3 change the tree so that row 4 holds the student 张三102, as
        // the next assertion checks.
        tree.performItemClick(row(tree, 1), 1, 1);
        tree.performItemClick(row(tree, 3), 3, 3);
        View student = row(tree, 4);
        assertEquals("张三102", ((TextView) student.findViewById(R.id.name_text)).getText().toString());
        student.findViewById(R.id.select_img).performClick();
        assertTrue(row(tree, 4).findViewById(R.id.select_img).isSelected());
        // Row 1 counts the students picked under it, which is one after the single tap on 张三102.
        assertEquals("1", ((TextView) row(tree, 1).findViewById(R.id.select_student_amount_text)).getText().toString());
        select.findViewById(R.id.forward_btn).performClick();
        ShadowActivity shadow = shadowOf(select);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        // The parent ids come back as one comma-joined string that keeps a trailing comma.
        assertEquals("2001,2002,2003,2004,", result.getStringExtra("ClassSelectParentId"));
        List<String> students = Arrays.asList(result.getStringExtra("ClassSelectStudentId").split(","));
        // The student ids are sorted first, so the check does not depend on the order in which the
        // picker lists them.
        Collections.sort(students);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), students);
        // Delivers the picker's result to the publish screen under the request that started it, as
        // the framework would on return.
        shadowOf(publish).receiveResult(request, Activity.RESULT_OK, result);
        RecyclerView chosen = publish.findViewById(R.id.selected_class_recycler_view);
        AppDriver.waitUntil("the chosen receivers", () -> chosen.getChildCount() > 0);
        assertEquals(View.GONE, publish.findViewById(R.id.please_select_text).getVisibility());
        List<String> shown = new ArrayList<>(result.<String>getStringArrayListExtra("ClassSelectDescription"));
        Collections.sort(shown);
        // There are two descriptions: one for the whole class and one for the student picked on
        // their own.
        assertEquals(Arrays.asList("初一年级1班家长、学生全员", "张三102等1人"), shown);
        assertEquals(2, chosen.getAdapter().getItemCount());
        // Every laid-out receiver text must be one of the returned descriptions.
        assertTrue(shown.containsAll(AppDriver.texts(chosen)));
    }

    @Test
    public void E5_classInfo() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        ClassItemBean item = new ClassItemBean();
        // Only the item id is set on the bean, and the info screen loads the rest itself.
        item.setItemId(PreferenceUtil.getClassId());
        Intents.launchClassInfo(main, item);
        final ClassInfoActivity info = AppDriver.follow(ClassInfoActivity.class);
        // The member count text only appears once the class info has loaded.
        AppDriver.waitUntil("the class info", () -> shown(info).contains("4人"));
        // This is an exact match of the whole window's texts. The line break shows that the
        // teacher list is one TextView with one teacher per line.
        assertEquals("[返回, 班级信息, 王老师(班主任), 王老师(班主任)\n李老师(任课老师) , 张三101(班长) 李四101(学习委员) , 4人, "
            + AppDriver.server().data().klass("101").sendWord + "]", shown(info));
    }

    @Test
    public void E6_classInnerMsgDetail() throws Exception {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        SchoolData data = AppDriver.server().data();
        // Stores a voice file in the server data and uses its URL, so the detail screen has real
        // bytes to download.
        String voice = data.url(data.storeFile("note.amr", "voice note".getBytes("UTF-8")));
        // one message of the class message list, as the server sends it
        ClassInnerMsgBean message = new Gson().fromJson("{\"id\":\"1\",\"type\":1,\"content\":\"今天的值日生是张三\","
            + "\"voice\":\"" + voice + "\",\"gmtCreate\":\"2024-03-01 08:00\",\"picList\":[{\"name\":\""
            + data.url("seed/picture.png") + "\"}]}", ClassInnerMsgBean.class);
        // Opens the detail screen straight from the parsed message, without going through the
        // message list.
        Intents.launchClassInnerMsgDetail(main, message);
        ClassInnerMsgDetailActivity detail = AppDriver.follow(ClassInnerMsgDetailActivity.class);
        // The voice and picture add no text, so only the title bar, the content and the creation
        // time are listed.
        assertEquals("[返回, 消息详情, 今天的值日生是张三, 2024-03-01 08:00]", shown(detail));
        // There is one image view for each entry of picList.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.class_inner_msg_img_layout)).getChildCount());
        // The voice file is expected in the app's external cache, named after the last path
        // segment of its URL.
        final File cached = new File(FileUtil.getExternalCacheAppDir(detail), voice.substring(voice.lastIndexOf('/') + 1));
        // Robolectric's MediaPlayer shadow only plays data sources that have media info
        // registered. This one is registered as a 2000 ms clip with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        final ImageView voiceImg = detail.findViewById(R.id.voice_img);
        voiceImg.performClick();
        // The voice image turns selected while playing, which is the signal that the download
        // finished and playback began.
        AppDriver.waitUntil("the voice note playing", voiceImg::isSelected);
        // Reading the cached file back shows the bytes came from the stored file.
        assertEquals("voice note", new String(Files.readAllBytes(cached.toPath()), "UTF-8"));
    }

    /** Opens the exam list and the class ranking of its first (newest) exam. */
    private static ExamGradeListActivity openExamGrades() {
        openModule(6);
        ExamListActivity exams = AppDriver.follow(ExamListActivity.class);
        final RecyclerView list = exams.findViewById(R.id.recycler_view);
        AppDriver.waitUntil("the exams", () -> list.getChildCount() > 0);
        // Gives two rows of type and name pairs, with the school-wide midterm first.
        assertEquals("[校, 期中考试, 班, 第一次月考]", Arrays.asList(texts(list, R.id.exam_type_text, R.id.exam_name_text)).toString());
        // Tapping the first exam, the midterm, opens its class ranking.
        list.getChildAt(0).performClick();
        final ExamGradeListActivity grades = AppDriver.follow(ExamGradeListActivity.class);
        AppDriver.waitUntil("the ranking", () -> ((RecyclerView) grades.findViewById(R.id.recycler_view)).getChildCount() > 0);
        return grades;
    }

    /** The texts of the given views in each row of a list, row by row. */
    private static String[] texts(ViewGroup list, int... ids) {
        // Reads only the laid-out children, row by row, with the ids in the given order, so two
        // ids over three rows give six texts. A row that lacks one of the ids makes findViewById
        // return null and the read fails.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : ids) {
                texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
            }
        }
        return texts.toArray(new String[0]);
    }

    @Test
    public void E7_examListAndGrades() {
        ExamGradeListActivity grades = openExamGrades();
        assertEquals("期中考试", ((TextView) grades.findViewById(R.id.title_text)).getText().toString());
        RecyclerView rows = grades.findViewById(R.id.recycler_view);
        // All four students are ranked, even though the texts below only cover laid-out rows.
        assertEquals(4, rows.getAdapter().getItemCount());
        // ranks from the stored scores; the change against the monthly exam before it
        List<String> shown = Arrays.asList(texts(rows, R.id.class_rank_text, R.id.name_text, R.id.class_rank_change_text,
            R.id.grade_rank_text, R.id.total_score_text));
        // There are five fields per row, so the first ten texts are the top two rows: 李四101 first
        // with 347 and no change, and 赵六101 second with 321.
        assertEquals(Arrays.asList("1", "李四101", "0", "2", "347", "2", "赵六101", "1", "5", "321"), shown.subList(0, 10));
    }

    @Test
    public void E8_examScoreComment() {
        ExamGradeListActivity grades = openExamGrades();
        ((RecyclerView) grades.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        final ExamGradeDetailActivity detail = AppDriver.follow(ExamGradeDetailActivity.class);
        // The detail screen belongs to the first-ranked student.
        assertEquals("李四101的成绩", ((TextView) detail.findViewById(R.id.title_text)).getText().toString());
        final RecyclerView scores = detail.findViewById(R.id.recycler_view);
        // At least two children are needed because child 1 is tapped below and opens the 语文
        // dialog.
        AppDriver.waitUntil("the scores", () -> scores.getChildCount() > 1);
        assertTrue(shown(detail), shown(detail).contains("347"));
        scores.getChildAt(1).performClick();
        // Takes the first of the dialog views AppDriver reports as shown, which is the score
        // dialog just opened.
        View dialog = AppDriver.shownDialogViews().get(0);
        assertEquals("语文", ((TextView) dialog.findViewById(R.id.subject_text)).getText().toString());
        dialog.findViewById(R.id.edit_teacher_send_word_img).performClick();
        EditText comment = dialog.findViewById(R.id.teacher_send_word_edit);
        // 144 characters go against a 140 limit. The field shows a toast and keeps the first 140,
        // which is 35 repetitions of the four-character text.
        comment.setText(repeat("继续努力", 36));
        assertEquals("已超过140个字符的长度限制", ShadowToast.getTextOfLatestToast());
        assertEquals(repeat("继续努力", 35), comment.getText().toString());
        comment.setText("进步很大，继续保持");
        final View submit = dialog.findViewById(R.id.submit_btn);
        submit.performClick();
        // The submit button hides once the save has come back, and that is what the test waits on.
        AppDriver.waitUntil("the comment saved", () -> submit.getVisibility() == View.GONE);
        SchoolData data = AppDriver.server().data();
        String stored = null;
        // Looks up the stored score of exam 12, student 2 and subject 1, which must now hold the
        // comment typed in the dialog.
        for (SchoolData.Rec score : data.scores) {
            if (score.s("examId").equals("12") && score.s("studentId").equals("2") && score.s("subjectId").equals("1")) {
                stored = score.s("teacherComment");
            }
        }
        assertEquals("进步很大，继续保持", stored);
    }

    @Test
    public void E9_schoolInfoMenu() {
        openModule(3);
        SchoolMessageActivity menu = AppDriver.follow(SchoolMessageActivity.class);
        assertEquals("[返回, 学校信息, 校园新闻, 竞赛活动, 常见问题]", shown(menu));
        int[] rows = {R.id.school_news_layout, R.id.competition_layout, R.id.usual_question_layout};
        Class<?>[] screens = {SchoolDynamicActivity.class, CompetitionActivity.class, UsualQuestionActivity.class};
        // Each menu row must start its own screen, taken in order from the queue of started
        // intents.
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), AppDriver.nextStarted().getComponent().getClassName());
        }
    }

    /** Opens the school news list from the school information menu. */
    private static SchoolDynamicActivity openSchoolNews() {
        openModule(3);
        AppDriver.follow(SchoolMessageActivity.class).findViewById(R.id.school_news_layout).performClick();
        final SchoolDynamicActivity news = AppDriver.follow(SchoolDynamicActivity.class);
        AppDriver.waitUntil("the news", () -> ((RecyclerView) news.findViewById(R.id.recycler_view)).getChildCount() > 0);
        return news;
    }

    @Test
    public void E10_schoolDynamics() {
        SchoolDynamicActivity news = openSchoolNews();
        RecyclerView list = news.findViewById(R.id.recycler_view);
        // The first stored news record is the one the list shows at the top.
        final SchoolData.Rec first = AppDriver.server().data().dynamics.get(0);
        // Removing teacher01's like first makes sure the tap adds a like rather than removing one,
        // whatever the seed held.
        first.likes.remove("teacher01");
        assertEquals(first.s("title"), ((TextView) list.getChildAt(0).findViewById(R.id.title_text)).getText().toString());
        list.getChildAt(0).performClick();
        final SchoolDynamicDetailActivity detail = AppDriver.follow(SchoolDynamicDetailActivity.class);
        final RecyclerView comments = detail.findViewById(R.id.recycler_view);
        AppDriver.waitUntil("the news text", () -> shown(detail).contains(first.s("content") + ", 全部评论"));
        final TextView favorAmount = detail.findViewById(R.id.favor_amount_text);
        // Keeps the count from before the tap. The wait ends on any change, and the assertion then
        // requires exactly one more.
        final String favors = favorAmount.getText().toString();
        detail.findViewById(R.id.favor_layout).performClick();
        AppDriver.waitUntil("the like counted", () -> !favorAmount.getText().toString().equals(favors));
        assertEquals(String.valueOf(Integer.parseInt(favors) + 1), favorAmount.getText().toString());
        assertTrue(detail.findViewById(R.id.favor_img).isSelected());
        // The like reached the record under the teacher's login name.
        assertTrue(first.likes.containsKey("teacher01"));
        // the comment box comes up with the keyboard
        detail.findViewById(R.id.comment_layout).performClick();
        // Shrinks the display by 600 pixels and runs a global layout pass, which the screen takes
        // as the keyboard coming up and answers by showing the comment box popup.
        Display display = detail.getWindowManager().getDefaultDisplay();
        shadowOf(display).setHeight(display.getHeight() - 600);
        detail.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        View box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        box.findViewById(R.id.publish_btn).performClick();
        // Publishing with an empty box is refused with a toast.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) box.findViewById(R.id.comment_edit)).setText("为同学们点赞");
        box.findViewById(R.id.publish_btn).performClick();
        AppDriver.waitUntil("the new comment", () -> AppDriver.texts(comments).contains("为同学们点赞"));
        // The new comment sits at the top, under the logged-in teacher's name.
        assertEquals("王老师", ((TextView) comments.getChildAt(0).findViewById(R.id.publisher_name_text)).getText().toString());
        // The stored record also keeps the newest comment first.
        assertEquals("为同学们点赞", first.items.get(0).s("content"));
    }

    /** Waits for a list screen's first rows and taps the first one. */
    private static String[] openFirst(Activity screen, int... ids) {
        final RecyclerView list = screen.findViewById(R.id.recycler_view);
        AppDriver.waitUntil("the list", () -> list.getChildCount() > 0);
        // The texts are read before the tap, because the tap starts the detail screen.
        String[] first = texts(list, ids);
        list.getChildAt(0).performClick();
        // texts returns the values of every laid-out row, so copying the first ids.length entries
        // keeps only the first row's. With two ids and three rows, six texts come back and entries
        // 0 and 1 are kept.
        return Arrays.copyOf(first, ids.length);
    }

    @Test
    public void E11_studentDirection() {
        Intents.launchStudentDirect(AppDriver.login("teacher01", "123456"));
        String[] first = openFirst(AppDriver.follow(StudentDirectActivity.class), R.id.title_text, R.id.message_text);
        SchoolData.Rec guide = AppDriver.server().data().freshmanGuide.get(0);
        // The first row shows the title and content of the first guide record.
        assertEquals(Arrays.asList(guide.s("title"), guide.s("content")), Arrays.asList(first));
        StudentDirectDetailActivity detail = AppDriver.follow(StudentDirectDetailActivity.class);
        assertEquals("[返回, 报到须知, 报到须知, 新生请于九月一日上午到校报到。]", shown(detail));
    }

    @Test
    public void E12_competition() {
        openModule(3);
        AppDriver.follow(SchoolMessageActivity.class).findViewById(R.id.competition_layout).performClick();
        String[] first = openFirst(AppDriver.follow(CompetitionActivity.class), R.id.title_text, R.id.content_text);
        SchoolData.Rec event = AppDriver.server().data().activities.get(0);
        assertEquals(Arrays.asList(event.s("title"), event.s("content")), Arrays.asList(first));
        final CompetitionDetailActivity detail = AppDriver.follow(CompetitionDetailActivity.class);
        // The date text comes from the same DateUtil call on the record's importTime, so the
        // expected string matches however that value formats.
        assertEquals("[返回, 竞赛详情, " + DateUtil.millisToDateString(((Number) event.get("importTime")).longValue(), 2)
            + ", 校园歌手大赛, 报名截止到本月底，欢迎同学们踊跃参加。]", shown(detail));
        // The picture is downloaded into the external cache as picture.png, and the test waits for
        // that file before tapping the image.
        final File cached = new File(FileUtil.getExternalCacheAppDir(detail), "picture.png");
        AppDriver.waitUntil("the picture cached", cached::exists);
        detail.findViewById(R.id.competition_img).performClick();
        assertEquals(ImageScanActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }

    @Test
    public void E13_companyDynamic() {
        Intents.launchCompanyDynamic(AppDriver.login("teacher01", "123456"));
        String[] first = openFirst(AppDriver.follow(CompanyDynamicActivity.class), R.id.title_text);
        SchoolData.Rec news = AppDriver.server().data().companyNews.get(0);
        assertEquals(news.s("title"), first[0]);
        final CompanyDynamicDetailActivity detail = AppDriver.follow(CompanyDynamicDetailActivity.class);
        final WebView page = detail.findViewById(R.id.web_view);
        // Robolectric's WebView shadow records the last URL passed to it, and the wait ends once
        // that equals the record's webPageUrl.
        AppDriver.waitUntil("the web page", () -> news.s("webPageUrl").equals(shadowOf(page).getLastLoadedUrl()));
    }

    @Test
    public void E2_classMottoEdit() {
        ClassCircleActivity circle = openClassCircle();
        // The edit image turns the motto into an editable field with a submit button.
        circle.findViewById(R.id.edit_class_send_word_img).performClick();
        EditText motto = circle.findViewById(R.id.class_send_word_edit);
        motto.setText(repeat("好好学习", 36));
        assertEquals("已超过140个字符的长度限制", ShadowToast.getTextOfLatestToast());
        assertEquals(repeat("好好学习", 35), motto.getText().toString());
        // The character counter reads 140 at the limit.
        assertEquals("140", ((TextView) circle.findViewById(R.id.limit_character_amount_text)).getText().toString());
        // The spaces around the motto are trimmed before it is stored, as the check on the record
        // below shows.
        motto.setText(" 天天向上 ");
        final View submit = circle.findViewById(R.id.submit_btn);
        submit.performClick();
        AppDriver.waitUntil("the motto saved", () -> submit.getVisibility() == View.GONE);
        assertEquals("天天向上", AppDriver.server().data().klass("101").sendWord);
    }
}
