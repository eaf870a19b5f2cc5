/*
 * Checks app start and login through the app's own screens. Launching with no saved login leads to
 * the login screen; a saved teacher login opens the main screen and a saved admin login opens the
 * organization screen. After login, the class, teacher type, user name and a token are stored, and
 * the login form answers empty, short, terms-unaccepted and wrong-password input with dialogs.
 */
package com.norvatro.smartcampus_t;

import com.norvatro.smartcampus_t.activity.LoginActivity;
import com.norvatro.smartcampus_t.activity.OrganizationActivity;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Jobs A: start and account, through the app's own screens against the server stand-in. */
public class StartAndAccountTest extends AppTest {

    /**
     * Saves a remembered account with password and user id, and marks the session as not logged
     * out; this is the saved state the launch tests expect the app to follow.
     */
    private static void saveLogin(String account) {
        PreferenceUtil.recordAccountPassword(true);
        PreferenceUtil.setAccount(account);
        PreferenceUtil.setPassword("123456");
        PreferenceUtil.setUserId("1001");
        PreferenceUtil.logout(false);
    }

    @Test
    public void A1_appLaunch() {
        AppDriver.launch();
        assertEquals(LoginActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }

    @Test
    public void A1_savedLoginsOpenMainOrOrganization() {
        saveLogin("teacher01");
        AppDriver.launch();
        assertEquals("com.norvatro.smartcampus_t.activity.Main2Activity",
            AppDriver.nextStarted().getComponent().getClassName());
        // Overwrites the teacher's saved account, so the second launch depends only on the account
        // type.
        saveLogin("admin01");
        AppDriver.launch();
        assertEquals(OrganizationActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }

    @Test
    public void A2_login() {
        AppDriver.login("teacher01", "123456");
        assertEquals("101", PreferenceUtil.getClassId());
        assertEquals(1, PreferenceUtil.getTeacherType());
        assertEquals("王老师", PreferenceUtil.getUsername());
        assertFalse(PreferenceUtil.getToken().isEmpty());
    }

    @Test
    public void A2_loginChecksAndWrongPassword() {
        AppDriver.launch();
        LoginActivity login = AppDriver.follow(LoginActivity.class);
        AppDriver.typeLogin(login, "", "123456");
        AppDriver.waitForDialogText("账号不能为空");
        AppDriver.typeLogin(login, "tea", "123456");
        AppDriver.waitForDialogText("账号不能少于4位");
        // The first tap unticks the terms box, so a valid account is refused with the terms
        // message. The second tap ticks it again before the wrong password is tried.
        login.findViewById(R.id.clause_img).performClick();
        AppDriver.typeLogin(login, "teacher01", "123456");
        AppDriver.waitForDialogText("方可登录");
        login.findViewById(R.id.clause_img).performClick();
        AppDriver.typeLogin(login, "teacher01", "654321");
        AppDriver.waitForDialogText("账号或密码错误");
    }
}
