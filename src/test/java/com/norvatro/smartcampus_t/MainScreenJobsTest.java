/*
 * Drives the app's main screen, "me" tab, personal information, settings, chat settings, help,
 * feedback and guide screens in Robolectric, and checks both what the screens show and what the
 * server's SchoolData records afterwards. Most tests log in through AppDriver, drain the queue of
 * started activities with clearStarted(), and then tap views. Each started() call pops one intent
 * from that queue, so every tap is expected to start exactly one screen. A screen is reached in
 * one of two ways: AppDriver.follow for the next started activity, or Robolectric.buildActivity on
 * a captured intent, with results handed back through receiveResult. The JMessageClient session,
 * PreferenceUtil values and server records carry state between steps inside a test.
 */
package com.norvatro.smartcampus_t;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.VideoView;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.imagepicker.ui.ImageGridActivity;

import com.norvatro.smartcampus_t.activity.AboutAppActivity;
import com.norvatro.smartcampus_t.activity.AvatarCropActivity;
import com.norvatro.smartcampus_t.activity.ChatSettingActivity;
import com.norvatro.smartcampus_t.activity.FeedbackActivity;
import com.norvatro.smartcampus_t.activity.FeedbackDetailActivity;
import com.norvatro.smartcampus_t.activity.FocusUsActivity;
import com.norvatro.smartcampus_t.activity.HelpActivity;
import com.norvatro.smartcampus_t.activity.IWantFeedbackActivity;
import com.norvatro.smartcampus_t.activity.Main2Activity;
import com.norvatro.smartcampus_t.activity.NewFunctionKnowActivity;
import com.norvatro.smartcampus_t.activity.PersonalInfoActivity;
import com.norvatro.smartcampus_t.activity.SchoolDynamicDetailActivity;
import com.norvatro.smartcampus_t.activity.SchoolNoticeDetailActivity;
import com.norvatro.smartcampus_t.activity.SchoolMessageActivity;
import com.norvatro.smartcampus_t.activity.SettingActivity;
import com.norvatro.smartcampus_t.activity.UpdateAvatarActivity;
import com.norvatro.smartcampus_t.activity.UpdatePasswordActivity;
import com.norvatro.smartcampus_t.activity.UpdatePhoneActivity;
import com.norvatro.smartcampus_t.activity.UsualQuestionActivity;
import com.norvatro.smartcampus_t.activity.UsualQuestionDetailActivity;
import com.norvatro.smartcampus_t.activity.VideoActivity;
import com.norvatro.smartcampus_t.activity.VideoGuideActivity;
import com.norvatro.smartcampus_t.activity.VideoGuideDetailActivity;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.server.SchoolData;
import com.norvatro.smartcampus_t.utils.AppUtil;
import com.norvatro.smartcampus_t.utils.FileUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.CreateGroupCallback;
import cn.jpush.im.android.api.callback.IntegerCallback;
import cn.jpush.im.android.api.model.Conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs B: the main screen, the "me" page and the settings, through the app's own screens against the stand-ins. */
public class MainScreenJobsTest extends AppTest {

    /**
     * Reached through AppDriver.server() on every call instead of being kept in a field. Tests
     * hold the User records it returns and poll their fields while the app works.
     */
    private static SchoolData data() {
        return AppDriver.server().data();
    }

    /** Logs another IM user in, has it write to a new group with the teacher, and logs it out again. */
    private static void parentWritesToTeacher(final String teacher) {
        // Both callbacks are null, so a failed register or login surfaces only later, when the
        // waitUntil below never ends.
        JMessageClient.register("parent_b1", "123456", null);
        JMessageClient.login("parent_b1", "123456", null);
        // All remaining steps run inside this callback, so the logout is the last thing that
        // happens.
        JMessageClient.createGroup("家长群", "", new CreateGroupCallback() {
            @Override
            public void gotResult(int code, String message, long groupId) {
                // Only the teacher is added, so the group holds the creating parent and the
                // teacher.
                List<String> members = new ArrayList<>();
                members.add(teacher);
                JMessageClient.addGroupMembers(groupId, "", members, null);
                // This message gives the teacher an unread group conversation, which B1 adds into
                // its badge total.
                JMessageClient.sendMessage(JMessageClient.createGroupTextMessage(groupId, "王老师好"));
                JMessageClient.logout();
            }
        });
        // Blocks until the callback's logout has run, so the teacher login that follows starts
        // with no IM user.
        AppDriver.waitUntil("the parent's message", () -> JMessageClient.getMyInfo() == null);
    }

    /** Waits for a dialog that shows the message, then taps a text in it. */
    private static void tapInDialog(String message, String text) {
        // Waiting first means the loop below sees the dialog once it is on screen.
        AppDriver.waitForDialogText(message);
        View dialog = null;
        // Keeps the last matching dialog in the order shownDialogViews returns them. The tap is
        // then scoped to that dialog, so a label such as the album choice, passed here as both
        // message and text, is matched inside the dialog only.
        for (View view : AppDriver.shownDialogViews()) {
            if (AppDriver.texts(view).toString().contains(message)) {
                dialog = view;
            }
        }
        AppDriver.tapText(dialog, text);
    }

    /**
     * Pops one intent. getShortClassName drops the app package, which is why assertions compare
     * with names such as ".activity.FocusUsActivity".
     */
    private static String started() {
        return AppDriver.nextStarted().getComponent().getShortClassName();
    }

    private static void clearStarted() {
        // The loop body is empty: each getNextStartedActivity call removes one intent, and the
        // loop stops once the queue returns null.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the login started
        }
    }

    @Test
    public void B1_mainScreen() {
        // The parent has to write before the teacher logs in, because the helper logs the IM
        // client out when it finishes.
        parentWritesToTeacher(data().userByAccount("teacher01").jimUsername());
        Main2Activity main = AppDriver.login("teacher01", "123456");
        // All four tab labels are looked for anywhere under the root view of the home tab label.
        assertTrue(AppDriver.texts(main.findViewById(R.id.home_tab_text).getRootView())
            .containsAll(Arrays.asList("首页", "聊天", "通讯录", "我的")));
        // Adds unread counts over every conversation, and the chat badge must show that sum as
        // plain text. For example, one conversation with 1 unread message gives "1".
        int chatUnread = 0;
        for (Conversation conversation : JMessageClient.getConversationList()) {
            chatUnread += conversation.getUnReadMsgCnt();
        }
        // Rules out a zero total, which would make the badge comparison below pass without any
        // message.
        assertTrue(chatUnread > 0);
        assertEquals(String.valueOf(chatUnread), ((TextView) main.findViewById(R.id.chat_unread_msg_amount_text)).getText());
        // The badge sits inside the clickable grid tile that carries the school notice label.
        TextView schoolBadge = AppDriver.clickableWithText(main.findViewById(R.id.base_function_recycler_view), "学校通知")
            .findViewById(R.id.unread_msg_amount_text);
        AppDriver.waitUntil("the school notice badge", () -> schoolBadge.getVisibility() == View.VISIBLE);
        // Read before the tap so the expected value after the read is known.
        int unread = Integer.parseInt(schoolBadge.getText().toString());
        // the ticker opens the first notice, which marks it read: the app's broadcast repaints the badge
        AppDriver.tapText(main.findViewById(R.id.notice_view_pager), data().schoolNotices.get(0).s("title"));
        AppDriver.follow(SchoolNoticeDetailActivity.class);
        // For example, a badge of 3 is waited on until it shows "2".
        AppDriver.waitUntil("the badge to drop", () -> schoolBadge.getText().toString().equals(String.valueOf(unread - 1)));
    }

    @Test
    public void B2_homeDashboard() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        // Drops what the login started, so started() below sees only what the taps start.
        clearStarted();
        ViewPager banner = main.findViewById(R.id.view_pager);
        // The banner adapter fills once the dynamics arrive, so clicking earlier would have no
        // page.
        AppDriver.waitUntil("the dynamics banner", () -> banner.getAdapter().getCount() > 0);
        banner.setCurrentItem(0);
        ((ViewGroup) banner).getChildAt(0).performClick();
        Intent detail = AppDriver.nextStarted();
        assertEquals(SchoolDynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(data().dynamics.get(0).s("id"), detail.getStringExtra(Intents.EXTRA_SCHOOL_DYNAMIC_DETAIL_ID));
        View grid = main.findViewById(R.id.base_function_recycler_view);
        // Each pair is a tile label and the short class name of the screen it must start.
        String[][] tiles = {{"教师通知", "TeacherNoticeActivity"}, {"学校通知", "SchoolNoticeActivity"},
            {"学校信息", "SchoolMessageActivity"}, {"班级圈", "ClassCircleActivity"}, {"课程表", "ClassScheduleActivity"},
            {"考试成绩", "ExamListActivity"}, {"考勤", "SignSituationActivity"}, {"请假", "TimeOffMsgActivity"},
            {"课件", "CourseFileContentActivity"}, {"作业", "HomeworkActivity"}, {"访客预约", "VisitorArrangeListActivity"},
            {"一卡通", "MyConsumptionActivity"}, {"宿舍", "DormitoryManageActivity2"}};
        // started() pops one intent per tile, so a tile that started two screens would shift every
        // later comparison.
        for (String[] tile : tiles) {
            AppDriver.tapText(grid, tile[0]);
            assertEquals(".activity." + tile[1], started());
        }
        main.findViewById(R.id.yiqing_layout).performClick();
        assertEquals(".activity.BodyTempCheckActivity", started());
        // a module not opened yet: the dialog, then its introduction
        AppDriver.tapText(main.findViewById(R.id.other_function_recycler_view), "智慧食堂");
        AppDriver.tapInDialog("了解功能");
        assertEquals(".activity.NewFunctionKnowActivity", started());
        // The floating button opens a popup window, and its content view is captured once.
        main.findViewById(R.id.primary_action_floating_action_btn).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.send_notice_img).performClick();
        assertEquals(".activity.PublishNoticeActivity", started());
        // Reopens the popup. The view captured earlier is clicked again, which relies on the same
        // content view being shown.
        main.findViewById(R.id.primary_action_floating_action_btn).performClick();
        popup.findViewById(R.id.arrange_homework_img).performClick();
        assertEquals(".activity.PublishHomeworkActivity", started());
    }

    @Test
    public void B2_userType2AndBindPhoneReminder() {
        SchoolData.User teacher = data().userByAccount("teacher02");
        // An empty phone on the server record is what brings up the bind-phone reminder after
        // login.
        teacher.phone = "";
        Main2Activity main = AppDriver.login("teacher02", "123456");
        clearStarted();
        // Runs main-looper work that falls due within one second before the reminder dialog is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppDriver.tapInDialog("好的");
        Intent bind = AppDriver.nextStarted();
        assertEquals(".activity.UpdatePhoneActivity", bind.getComponent().getShortClassName());
        View grid = main.findViewById(R.id.base_function_recycler_view);
        // The same tile labels start other screens for this account than they do for teacher01 in
        // the dashboard test.
        AppDriver.tapText(grid, "考勤");
        assertEquals(".activity.ManagerSignSituationActivity", started());
        AppDriver.tapText(grid, "宿舍");
        assertEquals(".activity.DormitoryActivity", started());
    }

    /** Logs in and opens the "me" tab. */
    private static Main2Activity me() {
        // Granted before login, so the hotline call in B3 can start ACTION_CALL directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Main2Activity main = AppDriver.login("teacher01", "123456");
        // Idles after switching to the "me" tab so its views are laid out before callers look them
        // up.
        main.findViewById(R.id.my_tab_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Switching tabs can start nothing the callers expect, so the queue is emptied last.
        clearStarted();
        return main;
    }

    @Test
    public void B3_meMenu() {
        Main2Activity main = me();
        assertEquals("王老师", ((TextView) main.findViewById(R.id.username_text)).getText().toString());
        AppDriver.tapText(main.findViewById(R.id.my_resource_layout), "我的资源");
        assertEquals(".activity.PersonalInfoActivity", started());
        main.findViewById(R.id.consult_hot_line_layout).performClick();
        // The hotline opens a confirm dialog, and only its call button starts the dial intent.
        AppDriver.tapInDialog("呼叫");
        Intent call = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010055501234", call.getDataString());
        main.findViewById(R.id.qq_consult_layout).performClick();
        AppDriver.tapInDialog("打开");
        // Only the scheme prefix is checked. The rest of the data string is not asserted.
        assertTrue(AppDriver.nextStarted().getDataString().startsWith("mqqwpa://im/chat"));
        main.findViewById(R.id.focus_us_layout).performClick();
        assertEquals(".activity.FocusUsActivity", started());
        main.findViewById(R.id.feedback_layout).performClick();
        assertEquals(".activity.FeedbackActivity", started());
        main.findViewById(R.id.setting_layout).performClick();
        assertEquals(".activity.SettingActivity", started());
    }

    @Test
    public void B4_personalInfo() {
        Main2Activity main = me();
        main.findViewById(R.id.my_resource_layout).performClick();
        PersonalInfoActivity info = AppDriver.follow(PersonalInfoActivity.class);
        assertTrue(AppDriver.texts(info.getWindow().getDecorView()).containsAll(
            Arrays.asList("王老师", "13800000001", "实验中学", "teacher01")));
        SchoolData.User teacher = data().userByAccount("teacher01");
        info.findViewById(R.id.name_layout).performClick();
        // Confirming with the field still empty must leave a toast and no change.
        AppDriver.tapInDialog("确定");
        assertEquals("新名字不能为空", ShadowToast.getTextOfLatestToast());
        // Surrounding spaces are typed on purpose, and every later check expects the trimmed name.
        AppDriver.inDialog(EditText.class).setText(" 张老师 ");
        AppDriver.tapInDialog("确定");
        // The rename must reach the server record, the IM nickname, the info screen, the saved
        // username and the main screen's header.
        AppDriver.waitUntil("the new name", () -> "张老师".equals(teacher.name));
        AppDriver.waitUntil("the IM nickname", () -> "张老师".equals(JMessageClient.getMyInfo().getNickname()));
        assertEquals("张老师", ((TextView) info.findViewById(R.id.name_text)).getText().toString());
        assertEquals("张老师", PreferenceUtil.getUsername());
        assertEquals("张老师", ((TextView) main.findViewById(R.id.username_text)).getText().toString());
    }

    /** A picture file the user has on the phone. */
    private static File picture(String name) throws IOException {
        // Written into the app cache dir. A file of the same name is overwritten.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void B5_changeAvatar() throws IOException {
        Main2Activity main = me();
        main.findViewById(R.id.my_resource_layout).performClick();
        PersonalInfoActivity info = AppDriver.follow(PersonalInfoActivity.class);
        info.findViewById(R.id.avatar_layout).performClick();
        Intent toAvatar = AppDriver.nextStarted();
        // Built from the captured intent instead of followed, so the test keeps a direct handle
        // for receiveResult and getResultIntent below.
        UpdateAvatarActivity avatar = Robolectric.buildActivity(UpdateAvatarActivity.class, toAvatar).setup().get();
        // a picture that is not png or jpg
        avatar.findViewById(R.id.forward_btn).performClick();
        tapInDialog("从相册选择", "从相册选择");
        // A .gif path is offered, and the format error dialog must follow.
        AppDriver.pickFromAlbum(avatar, "/sdcard/DCIM/a.gif");
        AppDriver.waitForDialogText("选择的图片文件格式不正确");
        // taking a picture hands the camera a file to write, then crops that file
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        avatar.findViewById(R.id.forward_btn).performClick();
        tapInDialog("拍照", "拍照");
        Intent camera = AppDriver.nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // RESULT_OK with null data: the crop screen must still open, so the app uses the file it
        // handed to the camera.
        shadowOf(avatar).receiveResult(camera, Activity.RESULT_OK, null);
        AvatarCropActivity crop = AppDriver.follow(AvatarCropActivity.class);
        // Finishes the crop screen so the album path can start a fresh crop.
        crop.finish();
        // picked from the album, cropped, uploaded
        avatar.findViewById(R.id.forward_btn).performClick();
        tapInDialog("从相册选择", "从相册选择");
        AppDriver.pickFromAlbum(avatar, picture("photo.png").getPath());
        Intent toCrop = AppDriver.nextStarted();
        crop = Robolectric.buildActivity(AvatarCropActivity.class, toCrop).setup().get();
        crop.findViewById(R.id.forward_btn).performClick();
        // The crop screen returns the cropped file's path in the "AvatarCachePath" extra. It is
        // fed back to the avatar screen together with the crop screen's result code.
        Intent cropped = shadowOf(crop).getResultIntent();
        String croppedPath = cropped.getStringExtra("AvatarCachePath");
        shadowOf(avatar).receiveResult(toCrop, shadowOf(crop).getResultCode(), cropped);
        SchoolData.User teacher = data().userByAccount("teacher01");
        AppDriver.waitUntil("the new avatar on the server", () -> teacher.avatar.contains("/upload/"));
        AppDriver.waitUntil("the new avatar in the IM", () -> croppedPath.equals(JMessageClient.getMyInfo().getAvatar()));
        // Key is the avatar URL from "upload/" onward; for example ".../upload/a.png" becomes
        // "upload/a.png". The stored upload must have the same byte length as the cropped file.
        assertEquals(new File(croppedPath).length(),
            data().files.get(teacher.avatar.substring(teacher.avatar.indexOf("upload/"))).length);
        assertTrue(PreferenceUtil.getUserAvatar().endsWith(teacher.avatar.substring(teacher.avatar.indexOf("upload/"))));
        avatar.findViewById(R.id.backward_btn).performClick();
        // Going back hands the saved avatar URL to the caller in the "AvatarUrl" extra.
        assertEquals(PreferenceUtil.getUserAvatar(), shadowOf(avatar).getResultIntent().getStringExtra("AvatarUrl"));
    }

    /** From the "me" tab to the personal information screen. */
    private static PersonalInfoActivity personalInfo() {
        me().findViewById(R.id.my_resource_layout).performClick();
        return AppDriver.follow(PersonalInfoActivity.class);
    }

    /**
     * Throws ClassCastException if the id names a view that is not an EditText.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void B6_changePassword() {
        PersonalInfoActivity info = personalInfo();
        info.findViewById(R.id.update_password_layout).performClick();
        UpdatePasswordActivity update = AppDriver.follow(UpdatePasswordActivity.class);
        // Each row is original, new, confirm and the dialog message it must produce. Each row
        // passes the checks before it and fails one more, so the last row fails only on the
        // server.
        String[][] checks = {{"", "", "", "原密码不能为空"}, {"123456", "12345", "", "新密码不能少于6位"},
            {"123456", "654321", "", "再次输入的新密码不能为空"}, {"123456", "654321", "654320", "再次输入的新密码不一致"},
            {"111111", "654321", "654321", "原密码错误"}};
        for (String[] check : checks) {
            type(update, R.id.original_password_edit, check[0]);
            type(update, R.id.new_password_edit, check[1]);
            type(update, R.id.confirm_new_password_edit, check[2]);
            update.findViewById(R.id.submit_btn).performClick();
            // Each message dialog is dismissed before the next row is typed.
            tapInDialog(check[3], "确定");
        }
        SchoolData.User teacher = data().userByAccount("teacher01");
        // The new and confirm fields still hold "654321" from the last row, so only the original
        // password is retyped.
        type(update, R.id.original_password_edit, "123456");
        update.findViewById(R.id.submit_btn).performClick();
        tapInDialog("密码修改成功", "确定");
        assertEquals("654321", teacher.password);
        assertEquals(".activity.LoginActivity", started());
        // A changed password logs the user out: the login screen opens and the saved token becomes
        // empty.
        assertEquals("", PreferenceUtil.getToken());
    }

    @Test
    public void B7_changePhone() {
        PersonalInfoActivity info = personalInfo();
        info.findViewById(R.id.phone_layout).performClick();
        UpdatePhoneActivity update = AppDriver.follow(UpdatePhoneActivity.class);
        // The account's current phone, refused before any code is sent.
        type(update, R.id.new_phone_edit, "13800000001");
        update.findViewById(R.id.get_verify_code_btn).performClick();
        tapInDialog("新手机号不能与现有手机号相同", "确定");
        // A number held by another account, refused by the same button.
        type(update, R.id.new_phone_edit, "13800000002");
        update.findViewById(R.id.get_verify_code_btn).performClick();
        tapInDialog("该手机号已被其他账号使用", "确定");
        type(update, R.id.new_phone_edit, "13900000009");
        update.findViewById(R.id.get_verify_code_btn).performClick();
        // Polls until the server has generated a code for the free number.
        AppDriver.waitUntil("the code to be sent", () -> data().lastVerifyCode("13900000009") != null);
        type(update, R.id.password_edit, "123456");
        // Submitting with the password but no code must still be refused.
        update.findViewById(R.id.submit_btn).performClick();
        tapInDialog("验证码不能为空", "确定");
        // The code is read from the server record, not from anything the app shows.
        type(update, R.id.verify_code_edit, data().lastVerifyCode("13900000009"));
        SchoolData.User teacher = data().userByAccount("teacher01");
        update.findViewById(R.id.submit_btn).performClick();
        tapInDialog("手机号修改成功", "确定");
        assertEquals("13900000009", teacher.phone);
        assertEquals(".activity.LoginActivity", started());
        // A changed phone also ends the session and empties the saved account.
        assertEquals("", PreferenceUtil.getAccount());
    }

    /** Has the server offer a newer, forced (1) build. */
    private static void offerUpdate() {
        // One above the installed version code, so the check always finds a newer build. "APK" is
        // the download's body.
        data().offerUpdate(AppUtil.getVersionCode(RuntimeEnvironment.getApplication()) + 1, 1, "APK".getBytes());
    }

    /** Taps "立即更新": the APK is downloaded, then the app asks for the right to install it. */
    private static void updateAndInstall() {
        AppDriver.tapInDialog("立即更新");
        // The download is followed by a request for the unknown-sources install right, not by an
        // install intent.
        Intent install = AppDriver.nextStarted();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, install.getAction());
    }

    @Test
    public void B1_updateDialogFromLaunch() {
        // Remembered credentials and user id, with the logout flag given false, so launch goes
        // straight to the main screen that the follow below expects.
        PreferenceUtil.recordAccountPassword(true);
        PreferenceUtil.setAccount("teacher01");
        PreferenceUtil.setPassword("123456");
        PreferenceUtil.setUserId("1001");
        PreferenceUtil.logout(false);
        offerUpdate();
        AppDriver.launch();
        AppDriver.follow(Main2Activity.class);
        // The update dialog must appear on the main screen without any tap.
        AppDriver.waitForDialogText("版本更新");
        updateAndInstall();
    }

    @Test
    public void B8_appSettings() throws IOException {
        me().findViewById(R.id.setting_layout).performClick();
        SettingActivity setting = AppDriver.follow(SettingActivity.class);
        setting.findViewById(R.id.version_update_layout).performClick();
        // Before an update is offered, the check must report the latest version in a toast.
        AppDriver.waitUntil("the version check", () -> "已经是最新版".equals(ShadowToast.getTextOfLatestToast()));
        offerUpdate();
        setting.findViewById(R.id.version_update_layout).performClick();
        updateAndInstall();
        // A file placed in the external cache dir must be gone after clearing.
        File cached = new File(FileUtil.getExternalCacheAppDir(setting), "old.jpg");
        assertTrue(cached.createNewFile());
        setting.findViewById(R.id.clear_cache_layout).performClick();
        assertEquals("清除完成", ShadowToast.getTextOfLatestToast());
        assertTrue(!cached.exists());
        setting.findViewById(R.id.about_app_layout).performClick();
        AboutAppActivity about = AppDriver.follow(AboutAppActivity.class);
        assertTrue(AppDriver.texts(about.getWindow().getDecorView()).contains("关于应用"));
        // Logging out empties the saved user id and sets the logout flag.
        setting.findViewById(R.id.logout_btn).performClick();
        tapInDialog("确定要退出登录吗？", "确定");
        assertEquals(".activity.LoginActivity", started());
        assertTrue(PreferenceUtil.isLogout());
        assertEquals("", PreferenceUtil.getUserId());
    }

    /** The IM's no-disturb flag of the logged-in user. */
    private static int noDisturb() {
        // Starts at -1 because the flag is 0 or 1, so a value of 0 or more shows that the callback
        // has run.
        final int[] state = {-1};
        JMessageClient.getNoDisturbGlobal(new IntegerCallback() {
            @Override
            public void gotResult(int code, String message, Integer value) {
                state[0] = value;
            }
        });
        AppDriver.waitUntil("the no-disturb flag", () -> state[0] >= 0);
        return state[0];
    }

    @Test
    public void B9_imNoDisturb() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        // Set to 1 before the screen opens, so the switch must come up checked from the IM value.
        JMessageClient.setNoDisturbGlobal(1, null);
        clearStarted();
        Intents.launchChatSetting(main);
        ChatSettingActivity setting = AppDriver.follow(ChatSettingActivity.class);
        Switch noDisturbSwitch = setting.findViewById(R.id.no_disturb_switch);
        AppDriver.waitUntil("the flag read", noDisturbSwitch::isChecked);
        assertEquals(JMessageClient.getMyInfo().getNickname(),
            ((TextView) setting.findViewById(R.id.nickname_text)).getText().toString());
        // Each toggle is read back from the IM client: first 0, then 1 again.
        noDisturbSwitch.performClick();
        assertEquals(0, noDisturb());
        noDisturbSwitch.performClick();
        assertEquals(1, noDisturb());
    }

    @Test
    public void B9_imSettingWhenTheImHasNoUser() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        // The IM user is logged out while the app stays logged in, so the screen has no nickname
        // to show.
        JMessageClient.logout();
        clearStarted();
        Intents.launchChatSetting(main);
        ChatSettingActivity setting = AppDriver.follow(ChatSettingActivity.class);
        // Lets the screen's start-up work finish before the empty nickname is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) setting.findViewById(R.id.nickname_text)).getText().toString());
    }

    @Test
    public void B10_newFunctionIntro() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Main2Activity main = AppDriver.login("teacher01", "123456");
        clearStarted();
        AppDriver.tapText(main.findViewById(R.id.other_function_recycler_view), "智慧食堂");
        AppDriver.tapInDialog("了解功能");
        NewFunctionKnowActivity intro = AppDriver.follow(NewFunctionKnowActivity.class);
        assertTrue(AppDriver.texts(intro.getWindow().getDecorView()).containsAll(
            Arrays.asList("智慧食堂", "智慧食堂功能即将开放")));
        intro.findViewById(R.id.forward_btn).performClick();
        // The dialog shows the number with a dash, and the dial URI carries the same digits
        // without it.
        tapInDialog("0000-12345678", "呼叫");
        assertEquals("tel:000012345678", AppDriver.nextStarted().getDataString());
    }

    @Test
    public void B11_focusUsShare() {
        me().findViewById(R.id.focus_us_layout).performClick();
        FocusUsActivity focus = AppDriver.follow(FocusUsActivity.class);
        // The QR code is saved under a folder of the public Pictures directory, which must then
        // hold a non-empty file.
        focus.findViewById(R.id.qr_code_save).performClick();
        assertEquals("图片已保存至相册", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "intelliCampusT").listFiles();
        assertTrue(saved != null && saved.length > 0 && saved[0].length() > 0);
        focus.findViewById(R.id.share_text).performClick();
        // Clicks the first entry of the share list in the dialog.
        AppDriver.inDialog(ListView.class).performItemClick(null, 0, 0);
        // The started intent wraps the send intent in EXTRA_INTENT. The shared text must end with
        // the download page path.
        Intent send = AppDriver.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/smartCampus/others/download/download.html"));
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void B13_helpContact() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Main2Activity main = AppDriver.login("teacher01", "123456");
        clearStarted();
        Intents.launchHelp(main);
        HelpActivity help = AppDriver.follow(HelpActivity.class);
        help.findViewById(R.id.dial_layout).performClick();
        tapInDialog("0000-00000000", "呼叫");
        assertEquals("tel:000000000000", AppDriver.nextStarted().getDataString());
        help.findViewById(R.id.qq_contact_layout).performClick();
        AppDriver.tapInDialog("打开");
        assertTrue(AppDriver.nextStarted().getDataString().startsWith("mqqwpa://im/chat"));
        help.findViewById(R.id.official_account_layout).performClick();
        assertEquals(".activity.FocusUsActivity", started());
    }

    @Test
    public void B12_feedback() throws IOException {
        me().findViewById(R.id.feedback_layout).performClick();
        FeedbackActivity list = AppDriver.follow(FeedbackActivity.class);
        list.findViewById(R.id.forward_btn).performClick();
        Intent toForm = AppDriver.nextStarted();
        IWantFeedbackActivity form = Robolectric.buildActivity(IWantFeedbackActivity.class, toForm).setup().get();
        // Submitting with neither content nor picture is refused with a toast.
        form.findViewById(R.id.submit_btn).performClick();
        assertEquals("内容跟图片不能同时为空", ShadowToast.getTextOfLatestToast());
        // The sentence is 11 characters, so 15 copies make 165. The field keeps 140 and shows the
        // limit toast.
        String tooLong = String.join("", java.util.Collections.nCopies(15, "界面按钮太小，不好点。"));
        type(form, R.id.content_edit, tooLong);
        assertEquals("已超过140个字符的长度限制", ShadowToast.getTextOfLatestToast());
        assertEquals(140, ((EditText) form.findViewById(R.id.content_edit)).getText().length());
        // type 3, a short text, one picture from the picker and a phone
        form.findViewById(R.id.question3_text).performClick();
        type(form, R.id.content_edit, "通知页面的按钮太小。");
        // A picker result made by hand: one ImageItem pointing at a fresh PNG, under the
        // "extra_result_items" extra.
        ImageItem picture = new ImageItem();
        picture.path = picture("screen.png").getPath();
        Intent picked = new Intent().putExtra("extra_result_items", new ArrayList<>(Arrays.asList(picture)));
        ((RecyclerView) form.findViewById(R.id.image_recycler_view)).getChildAt(0).performClick();
        tapInDialog("从相册选择", "从相册选择");
        Intent toPicker = AppDriver.nextStarted();
        assertEquals(ImageGridActivity.class.getName(), toPicker.getComponent().getClassName());
        // The picker is not run. Its result goes straight to the form with 1004 as the result
        // code.
        shadowOf(form).receiveResult(toPicker, 1004, picked);
        type(form, R.id.contact_telephone_edit, "13800000001");
        form.findViewById(R.id.submit_btn).performClick();
        tapInDialog("意见反馈提交成功", "确定");
        // The first feedback record on the server is expected to be the one just submitted.
        SchoolData.Rec advice = data().feedback.get(0);
        assertEquals("通知页面的按钮太小。", advice.s("suggestContent"));
        assertEquals(3, advice.i("questionType"));
        assertEquals("13800000001", advice.s("suggestUserPhone"));
        // Same "upload/" key as for the avatar, so the stored picture can be found in the server's
        // files.
        String picturePath = advice.s("questionImages").substring(advice.s("questionImages").indexOf("upload/"));
        assertTrue(data().files.get(picturePath).length > 0);
        // Passes the form's result code to the list, so the list shows the new row tapped next.
        shadowOf(list).receiveResult(toForm, shadowOf(form).getResultCode(), null);
        AppDriver.tapText(list.findViewById(R.id.recycler_view), "通知页面的按钮太小。");
        FeedbackDetailActivity detail = AppDriver.follow(FeedbackDetailActivity.class);
        AppDriver.waitUntil("the feedback", () -> AppDriver.texts(detail.getWindow().getDecorView())
            .containsAll(Arrays.asList("操作建议", "通知页面的按钮太小。")));
        // The new feedback shows its one picture and no replies.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.image_recycler_view)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.reply_recycler_view)).getAdapter().getItemCount());
        // the school's replies to earlier feedback
        AppDriver.tapText(list.findViewById(R.id.recycler_view), "希望增加夜间模式。");
        FeedbackDetailActivity replied = AppDriver.follow(FeedbackDetailActivity.class);
        AppDriver.waitUntil("the replies", () -> AppDriver.texts(replied.getWindow().getDecorView())
            .contains("夜间模式已列入下个版本的计划。"));
    }

    @Test
    public void B14_usualQuestions() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        clearStarted();
        AppDriver.tapText(main.findViewById(R.id.base_function_recycler_view), "学校信息");
        AppDriver.follow(SchoolMessageActivity.class).findViewById(R.id.usual_question_layout).performClick();
        UsualQuestionActivity list = AppDriver.follow(UsualQuestionActivity.class);
        View rows = list.findViewById(R.id.recycler_view);
        AppDriver.tapText(rows, "如何切换班级？");
        UsualQuestionDetailActivity detail = AppDriver.follow(UsualQuestionDetailActivity.class);
        assertTrue(AppDriver.texts(detail.getWindow().getDecorView()).containsAll(
            Arrays.asList("如何切换班级？", "重新登录时可以选择其他班级。")));
    }

    @Test
    public void B15_videoGuide() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        clearStarted();
        Intents.launchVideoGuide(main);
        VideoGuideActivity guide = AppDriver.follow(VideoGuideActivity.class);
        View grid = guide.findViewById(R.id.recycler_view);
        AppDriver.tapText(grid, "发布通知与作业");
        VideoActivity video = AppDriver.follow(VideoActivity.class);
        // The tile tapped above is expected to be the second guide video, and its URL must reach
        // the player.
        String url = data().guideVideos.get(1).s("resourceUrl");
        ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.video_view));
        assertEquals(url, player.getVideoURIString());
        // The player must already be started, with no tap on play.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // The detail screen is opened directly with the same URL, which its WebView must load
        // last.
        Intents.launchVideoGuideDetail(main, url);
        VideoGuideDetailActivity detail = AppDriver.follow(VideoGuideDetailActivity.class);
        assertEquals(url, shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
