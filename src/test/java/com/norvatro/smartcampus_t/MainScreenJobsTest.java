package com.norvatro.smartcampus_t;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norvatro.smartcampus_t.activity.AboutAppActivity;
import com.norvatro.smartcampus_t.activity.AvatarCropActivity;
import com.norvatro.smartcampus_t.activity.Main2Activity;
import com.norvatro.smartcampus_t.activity.PersonalInfoActivity;
import com.norvatro.smartcampus_t.activity.SchoolDynamicDetailActivity;
import com.norvatro.smartcampus_t.activity.SchoolNoticeDetailActivity;
import com.norvatro.smartcampus_t.activity.SettingActivity;
import com.norvatro.smartcampus_t.activity.UpdateAvatarActivity;
import com.norvatro.smartcampus_t.activity.UpdatePasswordActivity;
import com.norvatro.smartcampus_t.activity.UpdatePhoneActivity;
import com.norvatro.smartcampus_t.base.IntelliApplication;
import com.norvatro.smartcampus_t.server.SchoolData;
import com.norvatro.smartcampus_t.utils.AppUtil;
import com.norvatro.smartcampus_t.utils.FileUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
        JMessageClient.register(data().userByAccount(account).jimUsername(), data().userByAccount(account).password, null);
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

    /** Taps a text in the newest open dialog that shows it. */
    private static void tapInDialog(String text) {
        tapInDialog(text, text);
    }

    /** Waits for a dialog that shows the message, then taps a text in it. */
    private static void tapInDialog(String message, String text) {
        AppDriver.waitForDialogText(message);
        View dialog = null;
        for (View view : AppDriver.shownDialogViews()) {
            if (AppDriver.texts(view).toString().contains(message)) {
                dialog = view;
            }
        }
        tap(dialog, text);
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
        parentWritesToTeacher("t001001");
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

    /** Logs in and opens the "me" tab. */
    private static Main2Activity me() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Main2Activity main = AppDriver.login("teacher01", "123456");
        main.findViewById(R.id.my_tab_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clearStarted();
        return main;
    }

    @Test
    public void B3_meMenu() {
        Main2Activity main = me();
        assertEquals("王老师", ((TextView) main.findViewById(R.id.username_text)).getText().toString());
        tap(main.findViewById(R.id.my_resource_layout), "我的资源");
        assertEquals(".activity.PersonalInfoActivity", started());
        main.findViewById(R.id.consult_hot_line_layout).performClick();
        tapInDialog("呼叫");
        Intent call = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010055501234", call.getDataString());
        main.findViewById(R.id.qq_consult_layout).performClick();
        tapInDialog("打开");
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
        registerIm("teacher01");
        Main2Activity main = me();
        main.findViewById(R.id.my_resource_layout).performClick();
        PersonalInfoActivity info = AppDriver.follow(PersonalInfoActivity.class);
        assertTrue(AppDriver.texts(info.getWindow().getDecorView()).containsAll(
            Arrays.asList("王老师", "13800000001", "实验中学", "teacher01")));
        SchoolData.User teacher = data().userByAccount("teacher01");
        try {
            info.findViewById(R.id.name_layout).performClick();
            tapInDialog("确定");
            assertEquals("新名字不能为空", ShadowToast.getTextOfLatestToast());
            AppDriver.inDialog(EditText.class).setText(" 张老师 ");
            tapInDialog("确定");
            AppDriver.waitUntil("the new name", () -> "张老师".equals(teacher.name));
            AppDriver.waitUntil("the IM nickname", () -> "张老师".equals(JMessageClient.getMyInfo().getNickname()));
            assertEquals("张老师", ((TextView) info.findViewById(R.id.name_text)).getText().toString());
            assertEquals("张老师", PreferenceUtil.getUsername());
            assertEquals("张老师", ((TextView) main.findViewById(R.id.username_text)).getText().toString());
        } finally {
            teacher.name = "王老师";
        }
    }

    /** A picture file the user has on the phone. */
    private static File picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers an album pick with a MediaStore picture whose file is at this path. */
    private static void pickFromAlbum(Activity activity, final String path) {
        Intent pick = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://gallery.example/pictures/7");
        shadowOf(activity.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return path;
            }
        });
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void B5_changeAvatar() throws IOException {
        registerIm("teacher01");
        Main2Activity main = me();
        main.findViewById(R.id.my_resource_layout).performClick();
        PersonalInfoActivity info = AppDriver.follow(PersonalInfoActivity.class);
        info.findViewById(R.id.avatar_layout).performClick();
        Intent toAvatar = AppDriver.nextStarted();
        UpdateAvatarActivity avatar = Robolectric.buildActivity(UpdateAvatarActivity.class, toAvatar).setup().get();
        // a picture that is not png or jpg
        avatar.findViewById(R.id.forward_btn).performClick();
        tapInDialog("从相册选择");
        pickFromAlbum(avatar, "/sdcard/DCIM/a.gif");
        AppDriver.waitForDialogText("选择的图片文件格式不正确");
        // taking a picture hands the camera a file to write, then crops that file
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        avatar.findViewById(R.id.forward_btn).performClick();
        tapInDialog("拍照");
        Intent camera = AppDriver.nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(avatar).receiveResult(camera, Activity.RESULT_OK, null);
        AvatarCropActivity crop = AppDriver.follow(AvatarCropActivity.class);
        crop.finish();
        // picked from the album, cropped, uploaded
        avatar.findViewById(R.id.forward_btn).performClick();
        tapInDialog("从相册选择");
        pickFromAlbum(avatar, picture("photo.png").getPath());
        Intent toCrop = AppDriver.nextStarted();
        crop = Robolectric.buildActivity(AvatarCropActivity.class, toCrop).setup().get();
        crop.findViewById(R.id.forward_btn).performClick();
        Intent cropped = shadowOf(crop).getResultIntent();
        String croppedPath = cropped.getStringExtra("AvatarCachePath");
        shadowOf(avatar).receiveResult(toCrop, shadowOf(crop).getResultCode(), cropped);
        SchoolData.User teacher = data().userByAccount("teacher01");
        AppDriver.waitUntil("the new avatar on the server", () -> teacher.avatar.contains("/upload/"));
        AppDriver.waitUntil("the new avatar in the IM", () -> croppedPath.equals(JMessageClient.getMyInfo().getAvatar()));
        assertEquals(new File(croppedPath).length(),
            data().files.get(teacher.avatar.substring(teacher.avatar.indexOf("upload/"))).length);
        assertTrue(PreferenceUtil.getUserAvatar().endsWith(teacher.avatar.substring(teacher.avatar.indexOf("upload/"))));
        avatar.findViewById(R.id.backward_btn).performClick();
        assertEquals(PreferenceUtil.getUserAvatar(), shadowOf(avatar).getResultIntent().getStringExtra("AvatarUrl"));
    }

    /** From the "me" tab to the personal information screen. */
    private static PersonalInfoActivity personalInfo() {
        me().findViewById(R.id.my_resource_layout).performClick();
        return AppDriver.follow(PersonalInfoActivity.class);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void B6_changePassword() {
        PersonalInfoActivity info = personalInfo();
        info.findViewById(R.id.update_password_layout).performClick();
        UpdatePasswordActivity update = AppDriver.follow(UpdatePasswordActivity.class);
        String[][] checks = {{"", "", "", "原密码不能为空"}, {"123456", "12345", "", "新密码不能少于6位"},
            {"123456", "654321", "", "再次输入的新密码不能为空"}, {"123456", "654321", "654320", "再次输入的新密码不一致"},
            {"111111", "654321", "654321", "原密码错误"}};
        for (String[] check : checks) {
            type(update, R.id.original_password_edit, check[0]);
            type(update, R.id.new_password_edit, check[1]);
            type(update, R.id.confirm_new_password_edit, check[2]);
            update.findViewById(R.id.submit_btn).performClick();
            tapInDialog(check[3], "确定");
        }
        SchoolData.User teacher = data().userByAccount("teacher01");
        try {
            type(update, R.id.original_password_edit, "123456");
            update.findViewById(R.id.submit_btn).performClick();
            tapInDialog("密码修改成功", "确定");
            assertEquals("654321", teacher.password);
            assertEquals(".activity.LoginActivity", started());
            assertEquals("", PreferenceUtil.getToken());
        } finally {
            teacher.password = "123456";
        }
    }

    @Test
    public void B7_changePhone() {
        PersonalInfoActivity info = personalInfo();
        info.findViewById(R.id.phone_layout).performClick();
        UpdatePhoneActivity update = AppDriver.follow(UpdatePhoneActivity.class);
        type(update, R.id.new_phone_edit, "13800000001");
        update.findViewById(R.id.get_verify_code_btn).performClick();
        tapInDialog("新手机号不能与现有手机号相同", "确定");
        type(update, R.id.new_phone_edit, "13800000002");
        update.findViewById(R.id.get_verify_code_btn).performClick();
        tapInDialog("该手机号已被其他账号使用", "确定");
        type(update, R.id.new_phone_edit, "13900000009");
        update.findViewById(R.id.get_verify_code_btn).performClick();
        AppDriver.waitUntil("the code to be sent", () -> data().lastVerifyCode("13900000009") != null);
        type(update, R.id.password_edit, "123456");
        update.findViewById(R.id.submit_btn).performClick();
        tapInDialog("验证码不能为空", "确定");
        type(update, R.id.verify_code_edit, data().lastVerifyCode("13900000009"));
        SchoolData.User teacher = data().userByAccount("teacher01");
        try {
            update.findViewById(R.id.submit_btn).performClick();
            tapInDialog("手机号修改成功", "确定");
            assertEquals("13900000009", teacher.phone);
            assertEquals(".activity.LoginActivity", started());
            assertEquals("", PreferenceUtil.getAccount());
        } finally {
            teacher.phone = "13800000001";
        }
    }

    /** Has the server offer a newer build (force 1 = forced) while the action runs, then the installed one again. */
    private static void withUpdate(int force, Runnable action) {
        int installed = AppUtil.getVersionCode(RuntimeEnvironment.getApplication());
        data().offerUpdate(installed + 1, force, "APK".getBytes());
        try {
            action.run();
        } finally {
            data().offerUpdate(0, 0, new byte[0]);
        }
    }

    /** Taps "立即更新": the APK is downloaded, then the app asks for the right to install it. */
    private static void updateAndInstall() {
        tapInDialog("立即更新");
        Intent install = AppDriver.nextStarted();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, install.getAction());
    }

    @Test
    public void B1_updateDialogFromLaunch() {
        PreferenceUtil.recordAccountPassword(true);
        PreferenceUtil.setAccount("teacher01");
        PreferenceUtil.setPassword("123456");
        PreferenceUtil.setUserId("1001");
        PreferenceUtil.logout(false);
        withUpdate(1, () -> {
            AppDriver.launch();
            AppDriver.follow(Main2Activity.class);
            AppDriver.waitForDialogText("版本更新");
            updateAndInstall();
        });
    }

    @Test
    public void B8_appSettings() throws IOException {
        me().findViewById(R.id.setting_layout).performClick();
        SettingActivity setting = AppDriver.follow(SettingActivity.class);
        setting.findViewById(R.id.version_update_layout).performClick();
        AppDriver.waitUntil("the version check", () -> "已经是最新版".equals(ShadowToast.getTextOfLatestToast()));
        withUpdate(1, () -> {
            setting.findViewById(R.id.version_update_layout).performClick();
            updateAndInstall();
        });
        File cached = new File(FileUtil.getExternalCacheAppDir(setting), "old.jpg");
        assertTrue(cached.createNewFile());
        setting.findViewById(R.id.clear_cache_layout).performClick();
        assertEquals("清除完成", ShadowToast.getTextOfLatestToast());
        assertTrue(!cached.exists());
        setting.findViewById(R.id.about_app_layout).performClick();
        AboutAppActivity about = AppDriver.follow(AboutAppActivity.class);
        assertTrue(AppDriver.texts(about.getWindow().getDecorView()).contains("关于应用"));
        setting.findViewById(R.id.logout_btn).performClick();
        tapInDialog("确定要退出登录吗？", "确定");
        assertEquals(".activity.LoginActivity", started());
        assertTrue(PreferenceUtil.isLogout());
        assertEquals("", PreferenceUtil.getUserId());
    }
}
