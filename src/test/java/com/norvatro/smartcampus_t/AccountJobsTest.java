/*
 * Robolectric tests that drive the app through AppDriver and read or change the test server's
 * SchoolData directly. Each test starts from a launch or a login and follows screens by activity
 * class. It then checks the UI, the stored preferences or the server state. The @After method
 * resets the offered update and user 1001's password.
 */
package com.norvatro.smartcampus_t;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.norvatro.smartcampus_t.activity.AboutAppActivity;
import com.norvatro.smartcampus_t.activity.AboutUsActivity;
import com.norvatro.smartcampus_t.activity.FindBackPasswordActivity;
import com.norvatro.smartcampus_t.activity.LoginActivity;
import com.norvatro.smartcampus_t.activity.Main2Activity;
import com.norvatro.smartcampus_t.activity.OrganizationActivity;
import com.norvatro.smartcampus_t.activity.ResetPasswordActivity;
import com.norvatro.smartcampus_t.activity.SettingActivity;
import com.norvatro.smartcampus_t.activity.ShowClauseActivity;
import com.norvatro.smartcampus_t.server.SchoolData;
import com.norvatro.smartcampus_t.utils.AppUtil;
import com.norvatro.smartcampus_t.utils.FileUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs A3-A8: organization login, app update, password recovery, clause, logout and about screens. */
public class AccountJobsTest extends AppTest {

    /**
     * Tests set update offers, remove files and tokens, and read verification codes through this
     * object.
     */
    private final SchoolData data = AppDriver.server().data();

    @After
    public void restoreServer() {
        // Sets the offer back to version 0 with an empty body and puts user 1001's password back
        // to 123456, the value A5_findBackPasswordChecks expects.
        data.offerUpdate(0, 0, new byte[0]);
        data.users.get("1001").password = "123456";
    }

    /**
     * Fills a field with setText, so text watchers run but no key events are sent.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void A3_orgLogin() {
        AppDriver.launch();
        // This account leads to OrganizationActivity instead of the main screen, and it stores
        // user id 9001.
        AppDriver.typeLogin(AppDriver.follow(LoginActivity.class), "admin01", "admin123");
        OrganizationActivity org = AppDriver.follow(OrganizationActivity.class);
        assertEquals("实验中学管理处", ((TextView) org.findViewById(R.id.title_text)).getText().toString());
        assertEquals("9001", PreferenceUtil.getUserId());
        assertFalse(PreferenceUtil.isLogout());
    }

    @Test
    public void A4_appUpdate() throws Exception {
        byte[] apk = "new app build".getBytes("UTF-8");
        // An offer one above the installed versionCode makes the app show the update dialog.
        // canRequestPackageInstalls is set to true so that installApk goes to the installer and
        // not to the permission settings screen.
        data.offerUpdate(AppUtil.getVersionCode(RuntimeEnvironment.getApplication()) + 1, 1, apk);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        AppDriver.launch();
        AppDriver.follow(LoginActivity.class);
        AppDriver.waitForDialogText("修复已知问题");
        AppDriver.tapInDialog("立即更新");
        Intent install = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertTrue(install.getData().toString().endsWith("smartcampus_t.apk"));
        // The downloaded bytes must equal the offered ones. They are read from the app's external
        // cache directory, under the same name the install URI ends with.
        assertArrayEquals(apk, Files.readAllBytes(new File(FileUtil.getExternalCacheAppDir(
            RuntimeEnvironment.getApplication()), "smartcampus_t.apk").toPath()));
    }

    @Test
    public void A4_failedDownloadOffersRetry() {
        data.offerUpdate(AppUtil.getVersionCode(RuntimeEnvironment.getApplication()) + 1, 1, new byte[10]);
        AppDriver.launch();
        AppDriver.follow(LoginActivity.class);
        AppDriver.waitForDialogText("修复已知问题");
        // The file is removed after the dialog appears, so the download itself fails and the
        // failure dialog is shown.
        data.files.remove("app/smartcampus_t.apk");
        AppDriver.tapInDialog("立即更新");
        AppDriver.waitForDialogText("下载失败");
    }

    @Test
    public void A5_findBackPassword() {
        AppDriver.launch();
        AppDriver.follow(LoginActivity.class).findViewById(R.id.forget_password_text).performClick();
        FindBackPasswordActivity find = AppDriver.follow(FindBackPasswordActivity.class);
        type(find, R.id.account_number_edit, "teacher01");
        find.findViewById(R.id.next_step_btn).performClick();
        ResetPasswordActivity reset = AppDriver.follow(ResetPasswordActivity.class);
        assertEquals("王老师", ((TextView) reset.findViewById(R.id.name_text)).getText().toString());
        reset.findViewById(R.id.get_verify_code_btn).performClick();
        // Sending the code is asynchronous, so the test waits until the server has recorded a code
        // for the account's phone before typing it.
        AppDriver.waitUntil("the verification code", () -> data.lastVerifyCode("13800000001") != null);
        type(reset, R.id.verify_code_edit, data.lastVerifyCode("13800000001"));
        type(reset, R.id.new_password_edit, "654321");
        type(reset, R.id.new_password_again_edit, "654321");
        reset.findViewById(R.id.submit_btn).performClick();
        AppDriver.waitForDialogText("新密码设置成功");
        // Logging in with the new password shows that the server accepted the change.
        Main2Activity main = AppDriver.login("teacher01", "654321");
        assertFalse(main.isFinishing());
    }

    @Test
    public void A5_findBackPasswordChecks() {
        AppDriver.launch();
        AppDriver.follow(LoginActivity.class).findViewById(R.id.forget_password_text).performClick();
        FindBackPasswordActivity find = AppDriver.follow(FindBackPasswordActivity.class);
        // Each submit trips one rule, in this order: empty account, code shorter than 6,
        // mismatched passwords, and finally a code the server rejects.
        find.findViewById(R.id.next_step_btn).performClick();
        AppDriver.waitForDialogText("账号不能为空");
        type(find, R.id.account_number_edit, "teacher01");
        find.findViewById(R.id.next_step_btn).performClick();
        ResetPasswordActivity reset = AppDriver.follow(ResetPasswordActivity.class);
        type(reset, R.id.verify_code_edit, "123");
        reset.findViewById(R.id.submit_btn).performClick();
        AppDriver.waitForDialogText("验证码不能少于6位");
        // No code was requested in this test, so the well-formed 123456 passes the local checks
        // and is refused only by the server.
        type(reset, R.id.verify_code_edit, "123456");
        type(reset, R.id.new_password_edit, "654321");
        type(reset, R.id.new_password_again_edit, "654322");
        reset.findViewById(R.id.submit_btn).performClick();
        AppDriver.waitForDialogText("前后两次输入的密码不相同");
        type(reset, R.id.new_password_again_edit, "654321");
        reset.findViewById(R.id.submit_btn).performClick();
        AppDriver.waitForDialogText("验证码错误");
        assertEquals("123456", data.users.get("1001").password);
    }

    @Test
    public void A6_privacyClause() {
        AppDriver.launch();
        LoginActivity login = AppDriver.follow(LoginActivity.class);
        TextView tip = login.findViewById(R.id.clause_tip);
        android.text.Spanned text = (android.text.Spanned) tip.getText();
        // The clause link is a ClickableSpan inside the tip text. It is triggered by calling
        // onClick on the first span rather than by clicking the view.
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(tip);
        ShowClauseActivity clause = AppDriver.follow(ShowClauseActivity.class);
        WebView web = clause.findViewById(R.id.clause_webview);
        // The Robolectric shadow records the last URL passed to loadUrl. Only the suffix is
        // compared.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("privacy/privacy.html"));
    }

    /** From the main screen through the me tab to the settings. */
    private static SettingActivity openSettings(Main2Activity main) {
        main.findViewById(R.id.my_tab_text).performClick();
        // The settings row is clicked only after the test has waited for it to exist following the
        // tab switch.
        AppDriver.waitUntil("the me page", () -> main.findViewById(R.id.setting_layout) != null);
        main.findViewById(R.id.setting_layout).performClick();
        return AppDriver.follow(SettingActivity.class);
    }

    @Test
    public void A7_logout() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        // The token is saved before logout clears it locally, so the test can later check that the
        // server dropped it too.
        String token = PreferenceUtil.getToken();
        SettingActivity setting = openSettings(main);
        setting.findViewById(R.id.logout_btn).performClick();
        AppDriver.tapInDialog(setting.getString(R.string.sure));
        AppDriver.follow(LoginActivity.class);
        // A null getMyInfo shows that the JPush IM session was logged out along with the app.
        assertNull(cn.jpush.im.android.api.JMessageClient.getMyInfo());
        assertTrue(PreferenceUtil.isLogout());
        assertEquals("", PreferenceUtil.getUserId());
        assertEquals("", PreferenceUtil.getToken());
        // The server may drop the token after the screen has already changed, so this polls
        // instead of asserting at once.
        AppDriver.waitUntil("the server to forget the token", () -> !data.tokens.containsKey(token));
    }

    @Test
    public void A7_expiredTokenLogsOut() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        // Removing the token on the server makes the next authenticated request, here the one from
        // the feedback screen, fail as expired.
        data.tokens.remove(PreferenceUtil.getToken());
        main.findViewById(R.id.my_tab_text).performClick();
        AppDriver.waitUntil("the me page", () -> main.findViewById(R.id.feedback_layout) != null);
        main.findViewById(R.id.feedback_layout).performClick();
        AppDriver.follow(com.norvatro.smartcampus_t.activity.FeedbackActivity.class);
        AppDriver.waitForDialogText("登录已过期");
        AppDriver.tapInDialog(main.getString(R.string.resume_login));
        AppDriver.follow(LoginActivity.class);
        assertTrue(PreferenceUtil.isLogout());
        assertEquals("", PreferenceUtil.getToken());
    }

    @Test
    public void A8_about() {
        AppDriver.launch();
        AppDriver.follow(LoginActivity.class).findViewById(R.id.about_us_text).performClick();
        AboutUsActivity aboutUs = AppDriver.follow(AboutUsActivity.class);
        // The four items may not be present when the screen opens, so the test waits until all of
        // them appear under the decor view.
        AppDriver.waitUntil("the about items", () -> AppDriver.texts(aboutUs.getWindow().getDecorView())
            .containsAll(Arrays.asList(aboutUs.getString(R.string.app_name), "帮助", "关注我们", "隐私条款")));
        // The about-app screen is reached through settings after a login. It must show the app
        // name and version 1.0.
        SettingActivity setting = openSettings(AppDriver.login("teacher01", "123456"));
        setting.findViewById(R.id.about_app_layout).performClick();
        AboutAppActivity aboutApp = AppDriver.follow(AboutAppActivity.class);
        assertTrue(AppDriver.texts(aboutApp.getWindow().getDecorView()).containsAll(
            Arrays.asList(aboutApp.getString(R.string.app_name), "版本号：1.0")));
    }
}
