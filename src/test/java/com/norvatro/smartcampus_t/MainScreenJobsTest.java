package com.norvatro.smartcampus_t;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norvatro.smartcampus_t.activity.Main2Activity;
import com.norvatro.smartcampus_t.activity.SchoolDynamicDetailActivity;
import com.norvatro.smartcampus_t.activity.SchoolNoticeDetailActivity;
import com.norvatro.smartcampus_t.base.IntelliApplication;
import com.norvatro.smartcampus_t.server.SchoolData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.CreateGroupCallback;
import cn.jpush.im.android.api.model.Conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs B: the main screen, the "me" page and the settings, through the app's own screens against the stand-ins. */
public class MainScreenJobsTest extends AppTest {

    private static SchoolData data() {
        return AppDriver.server().data();
    }

    /** Registers the teacher's IM account (the server's jimusername/jimpassword) so the app's IM login works. */
    private static void registerIm(String account) {
        JMessageClient.register(account, data().userByAccount(account).password, null);
    }

    /** Logs another IM user in, has it write to a new group with the teacher, and logs it out again. */
    private static void parentWritesToTeacher(final String teacher) {
        JMessageClient.register("parent_b1", "123456", null);
        JMessageClient.login("parent_b1", "123456", null);
        JMessageClient.createGroup("家长群", "", new CreateGroupCallback() {
            @Override
            public void gotResult(int code, String message, long groupId) {
                List<String> members = new ArrayList<>();
                members.add(teacher);
                JMessageClient.addGroupMembers(groupId, "", members, null);
                JMessageClient.sendMessage(JMessageClient.createGroupTextMessage(groupId, "王老师好"));
                JMessageClient.logout();
            }
        });
        AppDriver.waitUntil("the parent's message", () -> JMessageClient.getMyInfo() == null);
    }

    /** Taps the view that shows this text, or its nearest parent that listens for clicks. */
    private static void tap(View root, String text) {
        View view = withText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a text in the open dialogs. */
    private static void tapInDialog(String text) {
        AppDriver.waitForDialogText(text);
        for (View view : AppDriver.shownDialogViews()) {
            if (withText(view, text) != null) {
                tap(view, text);
                return;
            }
        }
    }

    private static String started() {
        return AppDriver.nextStarted().getComponent().getShortClassName();
    }

    private static void clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the login started
        }
    }

    @Test
    public void B1_mainScreen() {
        registerIm("teacher01");
        parentWritesToTeacher("teacher01");
        data().schoolNotices.get(0).readBy.remove("teacher01");
        Main2Activity main = AppDriver.login("teacher01", "123456");
        assertTrue(AppDriver.texts(main.findViewById(R.id.home_tab_text).getRootView())
            .containsAll(Arrays.asList("首页", "聊天", "通讯录", "我的")));
        int chatUnread = 0;
        for (Conversation conversation : JMessageClient.getConversationList()) {
            chatUnread += conversation.getUnReadMsgCnt();
        }
        assertTrue(chatUnread > 0);
        assertEquals(String.valueOf(chatUnread), ((TextView) main.findViewById(R.id.chat_unread_msg_amount_text)).getText());
        TextView schoolBadge = ((View) withText(main.findViewById(R.id.base_function_recycler_view), "学校通知").getParent())
            .findViewById(R.id.unread_msg_amount_text);
        AppDriver.waitUntil("the school notice badge", () -> schoolBadge.getVisibility() == View.VISIBLE);
        int unread = Integer.parseInt(schoolBadge.getText().toString());
        // the ticker opens the first notice, which marks it read: the app's broadcast repaints the badge
        tap(main.findViewById(R.id.notice_view_pager), data().schoolNotices.get(0).s("title"));
        AppDriver.follow(SchoolNoticeDetailActivity.class);
        AppDriver.waitUntil("the badge to drop", () -> schoolBadge.getText().toString().equals(String.valueOf(unread - 1)));
    }

    @Test
    public void B2_homeDashboard() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        clearStarted();
        ViewPager banner = main.findViewById(R.id.view_pager);
        AppDriver.waitUntil("the dynamics banner", () -> banner.getAdapter().getCount() > 0);
        banner.setCurrentItem(0);
        ((ViewGroup) banner).getChildAt(0).performClick();
        Intent detail = AppDriver.nextStarted();
        assertEquals(SchoolDynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
        View grid = main.findViewById(R.id.base_function_recycler_view);
        String[][] tiles = {{"教师通知", "TeacherNoticeActivity"}, {"学校通知", "SchoolNoticeActivity"},
            {"学校信息", "SchoolMessageActivity"}, {"班级圈", "ClassCircleActivity"}, {"课程表", "ClassScheduleActivity"},
            {"考试成绩", "ExamListActivity"}, {"考勤", "SignSituationActivity"}, {"请假", "TimeOffMsgActivity"},
            {"课件", "CourseFileContentActivity"}, {"作业", "HomeworkActivity"}, {"访客预约", "VisitorArrangeListActivity"},
            {"一卡通", "MyConsumptionActivity"}, {"宿舍", "DormitoryManageActivity2"}};
        for (String[] tile : tiles) {
            tap(grid, tile[0]);
            assertEquals(".activity." + tile[1], started());
        }
        main.findViewById(R.id.yiqing_layout).performClick();
        assertEquals(".activity.BodyTempCheckActivity", started());
        // a module not opened yet: the dialog, then its introduction
        tap(main.findViewById(R.id.other_function_recycler_view), "智慧食堂");
        tapInDialog("了解功能");
        assertEquals(".activity.NewFunctionKnowActivity", started());
        main.findViewById(R.id.primary_action_floating_action_btn).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.send_notice_img).performClick();
        assertEquals(".activity.PublishNoticeActivity", started());
        main.findViewById(R.id.primary_action_floating_action_btn).performClick();
        popup.findViewById(R.id.arrange_homework_img).performClick();
        assertEquals(".activity.PublishHomeworkActivity", started());
    }

    @Test
    public void B2_userType2AndBindPhoneReminder() {
        SchoolData.User teacher = data().userByAccount("teacher02");
        String phone = teacher.phone;
        teacher.phone = "";
        try {
            Main2Activity main = AppDriver.login("teacher02", "123456");
            clearStarted();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            tapInDialog("好的");
            Intent bind = AppDriver.nextStarted();
            assertEquals(".activity.UpdatePhoneActivity", bind.getComponent().getShortClassName());
            View grid = main.findViewById(R.id.base_function_recycler_view);
            tap(grid, "考勤");
            assertEquals(".activity.ManagerSignSituationActivity", started());
            tap(grid, "宿舍");
            assertEquals(".activity.DormitoryActivity", started());
        } finally {
            teacher.phone = phone;
        }
    }
}
