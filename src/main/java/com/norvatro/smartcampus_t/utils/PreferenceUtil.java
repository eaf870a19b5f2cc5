/*
 * Stores the signed-in user's profile, session values and a few app flags in one private
 * SharedPreferences file, fetched afresh on every call. Each getter reads one key with a fixed
 * default. Each setter opens its own editor and calls apply, which updates memory at once and
 * writes to disk in the background. setUserInfo fills the profile from a login or organization
 * result, and clearUserInfo blanks it. Account, Password, both flags and the district version
 * survive clearUserInfo.
 */
package com.norvatro.smartcampus_t.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvatro.smartcampus_t.base.IntelliApplication;
import com.norvatro.smartcampus_t.bean.response.LoginResult;
import com.norvatro.smartcampus_t.bean.response.OrganizationResult;

/**
 * Description : PreferenceUtil.java
 */
public class PreferenceUtil {

    /**
     * SharedPreferencesName
     */
    private static final String PREFERENCE_NAME = "IntelliCampusTConfig";

    /**
     * key: 是否为注销登录
     */
    private static final String KEY_IS_LOGOUT = "IsLogout";

    /**
     * key: 用户Id
     */
    private static final String KEY_USER_ID = "UserId";

    /**
     * key: 用户名
     */
    private static final String KEY_USERNAME = "Username";

    /**
     * key: 头像地址
     */
    private static final String KEY_USER_AVATAR = "UserAvatar";

    /**
     * key：用户电话
     */
    private static final String KEY_USER_PHONE = "UserPhone";

    /**
     * key：是否记录账号密码-默认第一次记录
     */
    private static final String KEY_IS_RECORD_ACCOUNT_PASSWORD = "IsRecordAccountPassword";

    /**
     * key: 用户账号
     */
    private static final String KEY_USER_ACCOUNT = "UserAccount";

    /**
     * key: 账号
     */
    private static final String KEY_ACCOUNT = "Account";

    /**
     * key: 密码
     */
    private static final String KEY_PASSWORD = "Password";

    /**
     * 获取全局的SharedPreferences对象
     *
     * @return
     */
    public static SharedPreferences getSharedPreferences() {
        // Every accessor in the class goes through this lookup, so each one depends on
        // IntelliApplication.getInstance() returning a usable Context. MODE_PRIVATE keeps the file
        // readable only by this app.
        return IntelliApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * key: 用户类型（1：学生 2：老师 3：组织机构 4：系统管理员）
     */
    private static final String KEY_USER_TYPE = "UserType";

    /**
     * key:jim用户名
     */
    private static final String KEY_JIM_USERNAME = "JIMUsername";

    /**
     * key:jim密码
     */
    private static final String KEY_JIM_PASSWORD = "JIMPassword";

    /**
     * key: 学校id
     */
    private static final String KEY_SCHOOL_ID = "SchoolId";

    /**
     * key: 学校名称
     */
    private static final String KEY_SCHOOL_NAME = "SchoolName";

    /**
     * key: 年级id
     */
    private static final String KEY_GRADE_ID = "GradeId";

    /**
     * key: 年级名称
     */
    private static final String KEY_GRADE_NAME = "GradeName";

    /**
     * key: 班级id
     */
    private static final String KEY_CLASS_ID = "ClassId";

    /**
     * key: 班级名称
     */
    private static final String KEY_CLASS_NAME = "ClassName";

    /**
     * key: 老师类型（1：班主任 2：任课老师）
     */

    private static final String KEY_TEACHER_TYPE = "TeacherType";

    /**
     * key: token
     */

    private static final String KEY_TOKEN = "Token";

    /**
     * key: publickey
     */

    private static final String KEY_PUBLIC_KEY = "PublicKey";

    /**
     * key: JIM的AppKey
     */
    private static final String KEY_JIM_APP_KEY = "JIMAppKey";

    /**
     * key:行政区域字典版本code
     */
    private static final String KEY_DISTRICT_VERSION_CODE = "DistrictVersionCode";

    /**
     * key:用户绑定手机提示
     */
    private static final String KEY_NO_MORE_TIP_BIND_PHONE = "NoMoreTipBindPhone";


    /**
     * 获取用户账号
     */
    public static String getAccount() {
        // The key "Account" is separate from "UserAccount", which getUserAccount reads. This one
        // is written only by setAccount and is left alone by both setUserInfo overloads and by
        // clearUserInfo.
        return getSharedPreferences().getString(KEY_ACCOUNT, "");
    }

    /**
     * 设置用户账号
     */
    public static void setAccount(String account) {
        // Passing null to putString removes the key, after which the getter returns "" again; this
        // holds for every string setter here.
        getSharedPreferences().edit().putString(KEY_ACCOUNT, account).apply();
    }

    /**
     * 获取用户班级id
     */
    public static String getClassId() {
        // Returns "" until setClassId runs. Neither setUserInfo overload writes class, grade or
        // teacher type, so these must be set separately.
        return getSharedPreferences().getString(KEY_CLASS_ID, "");
    }

    /**
     * 设置用户班级id
     */
    public static void setClassId(String classId) {
        getSharedPreferences().edit().putString(KEY_CLASS_ID, classId).apply();
    }

    /**
     * 获取用户班级名
     */
    public static String getClassName() {
        return getSharedPreferences().getString(KEY_CLASS_NAME, "");
    }

    /**
     * 设置用户班级名
     *
     */
    public static void setClassName(String className) {
        getSharedPreferences().edit().putString(KEY_CLASS_NAME, className).apply();
    }

    /**
     * 获取年级id
     *
     */
    public static String getGradeId() {
        // Like the class fields, grade id and name are blanked by clearUserInfo but never filled
        // from a login result.
        return getSharedPreferences().getString(KEY_GRADE_ID, "");
    }

    /**
     * 设置年级id
     *
     */
    public static void setGradeId(String gradeId) {
        getSharedPreferences().edit().putString(KEY_GRADE_ID, gradeId).apply();
    }

    /**
     * 获取年级名
     *
     */

    public static String getGradeName() {
        return getSharedPreferences().getString(KEY_GRADE_NAME, "");
    }

    /**
     * 设置年级名
     *
     */
    public static void setGradeName(String gradeName) {
        getSharedPreferences().edit().putString(KEY_GRADE_NAME, gradeName).apply();
    }

    /**
     * 获取jim用户名
     */
    public static String getJIMUsername() {
        // Filled from the login result by setUserInfo and blanked by clearUserInfo.
        return getSharedPreferences().getString(KEY_JIM_USERNAME, "");
    }

    /**
     * 设置jim用户名
     *
     */
    public static void setJIMUsername(String jimUsername) {
        getSharedPreferences().edit().putString(KEY_JIM_USERNAME, jimUsername).apply();
    }

    /**
     * 获取jim密码
     *
     */
    public static String getJIMPassword() {
        // Stored exactly as passed in. clearUserInfo blanks this JIM password but not the one
        // under KEY_PASSWORD.
        return getSharedPreferences().getString(KEY_JIM_PASSWORD, "");
    }


    /**
     * 设置jim密码
     *
     */
    public static void setJIMPassword(String jimPassword) {
        getSharedPreferences().edit().putString(KEY_JIM_PASSWORD, jimPassword).apply();
    }

    /**
     * 获取密码
     */
    public static String getPassword() {
        // Written only by setPassword and untouched by clearUserInfo, so a remembered password
        // stays after sign-out until it is overwritten.
        return getSharedPreferences().getString(KEY_PASSWORD, "");
    }

    /**
     * 设置密码
     */
    public static void setPassword(String password) {
        getSharedPreferences().edit().putString(KEY_PASSWORD, password).apply();
    }

    /**
     * 获取学校id
     *
     */
    public static String getSchoolId() {
        // Filled by the LoginResult overload of setUserInfo; the organization overload leaves the
        // school fields as they were.
        return getSharedPreferences().getString(KEY_SCHOOL_ID, "");
    }

    /**
     * 设置学校id
     *
     */
    public static void setSchoolId(String schoolId) {
        getSharedPreferences().edit().putString(KEY_SCHOOL_ID, schoolId).apply();
    }

    /**
     * 获取学校名字
     */
    public static String getSchoolName() {
        return getSharedPreferences().getString(KEY_SCHOOL_NAME, "");
    }

    /**
     * 设置学校名字
     *
     */

    public static void setSchoolName(String schoolName) {
        getSharedPreferences().edit().putString(KEY_SCHOOL_NAME, schoolName).apply();
    }

    /**
     * 获取用户类型
     */
    public static int getUserType() {
        // The default of 1 equals the value clearUserInfo writes, so "never set" and "cleared"
        // read alike.
        return getSharedPreferences().getInt(KEY_USER_TYPE, 1);
    }

    /**
     * 设置用户类型
     */
    public static void setUserType(int userType) {
        // Stored as given, with no range check.
        getSharedPreferences().edit().putInt(KEY_USER_TYPE, userType).apply();
    }

    /**
     * 获取头像地址
     */
    public static String getUserAvatar() {
        // Filled only from a LoginResult; the organization overload leaves any earlier avatar in
        // place.
        return getSharedPreferences().getString(KEY_USER_AVATAR, "");
    }

    /**
     * 设置头像地址
     */
    public static void setUserAvatar(String userAvatar) {
        getSharedPreferences().edit().putString(KEY_USER_AVATAR, userAvatar).apply();
    }

    /**
     * 获取用户电话
     */
    public static String getUserPhone() {
        return getSharedPreferences().getString(KEY_USER_PHONE, "");
    }

    /**
     * 设置用户电话
     */
    public static void setUserPhone(String userPhone) {
        getSharedPreferences().edit().putString(KEY_USER_PHONE, userPhone).apply();
    }

    /**
     * 获取用户账号
     */
    public static String getUserAccount() {
        // Returns the login result's account, which is distinct from the value under KEY_ACCOUNT.
        return getSharedPreferences().getString(KEY_USER_ACCOUNT, "");
    }

    /**
     * 设置用户账号
     */
    public static void setUserAccount(String userAccount) {
        getSharedPreferences().edit().putString(KEY_USER_ACCOUNT, userAccount).apply();
    }

    /**
     * 获取是否注销登录
     */
    public static boolean isLogout() {
        // Defaults to false, so a fresh install reads as not logged out. clearUserInfo does not
        // touch this flag; it changes only through logout.
        return getSharedPreferences().getBoolean(KEY_IS_LOGOUT, false);
    }

    /**
     * 注销登录
     */
    public static void logout(boolean isLogout) {
        // Writes the flag as passed, so logout(false) is how it is reset.
        getSharedPreferences().edit().putBoolean(KEY_IS_LOGOUT, isLogout).apply();
    }

    /**
     * 获取用户Id
     */
    public static String getUserId() {
        // The LoginResult id and the organization id share this key.
        return getSharedPreferences().getString(KEY_USER_ID, "");
    }

    /**
     * 设置用户Id
     */
    public static void setUserId(String userId) {
        getSharedPreferences().edit().putString(KEY_USER_ID, userId).apply();
    }

    /**
     * 获取用户名
     */
    public static String getUsername() {
        return getSharedPreferences().getString(KEY_USERNAME, "");
    }

    /**
     * 设置用户名
     */
    public static void setUsername(String username) {
        getSharedPreferences().edit().putString(KEY_USERNAME, username).apply();
    }

    /**
     * 清除用户信息
     */
    public static void clearUserInfo() {
        // Each setter below is its own edit and apply, 19 in all. The int setters write their
        // defaults rather than removing keys, so the getters return the same values as on a fresh
        // install.
        PreferenceUtil.setUserId("");
        PreferenceUtil.setUsername("");
        PreferenceUtil.setUserAvatar("");
        PreferenceUtil.setUserPhone("");
        PreferenceUtil.setUserAccount("");
        PreferenceUtil.setUserType(1);
        PreferenceUtil.setTeacherType(1);
        PreferenceUtil.setJIMUsername("");
        PreferenceUtil.setJIMPassword("");
        PreferenceUtil.setJIMAppKey("");
        PreferenceUtil.setSchoolId("");
        PreferenceUtil.setSchoolName("");
        PreferenceUtil.setGradeId("");
        PreferenceUtil.setGradeName("");
        PreferenceUtil.setClassId("");
        PreferenceUtil.setClassName("");
        PreferenceUtil.setToken("");
        PreferenceUtil.setPublicKey("");
        PreferenceUtil.setNoMoreTipBindPhone(0);
    }


    /**
     * 获取是否记住账号密码
     */
    public static boolean isRecordAccountPassword() {
        // Defaults to true, so remembering is on until recordAccountPassword(false) is called.
        return getSharedPreferences().getBoolean(KEY_IS_RECORD_ACCOUNT_PASSWORD, true);
    }

    /**
     * 记住密码
     */
    public static void recordAccountPassword(boolean isRecordAccountPassword) {
        getSharedPreferences().edit().putBoolean(KEY_IS_RECORD_ACCOUNT_PASSWORD, isRecordAccountPassword).apply();
    }

    /**
     * 获取老师类型
     *
     */
    public static int getTeacherType() {
        // Defaults to 1, matching the value clearUserInfo writes.
        return getSharedPreferences().getInt(KEY_TEACHER_TYPE, 1);
    }

    /**
     * 设置老师类型
     *
     */
    public static void setTeacherType(int teacherType) {
        getSharedPreferences().edit().putInt(KEY_TEACHER_TYPE, teacherType).apply();
    }

    /**
     * 根据登录结果确立相关用户信息
     *
     */
    public static void setUserInfo(LoginResult loginResult) {
        // Copies ten fields. Token, public key, teacher type, JIM app key, grade and class keep
        // their earlier values unless they are cleared or set separately.
        PreferenceUtil.setUserId(loginResult.getId());
        PreferenceUtil.setUsername(loginResult.getName());
        PreferenceUtil.setUserAvatar(loginResult.getUserAvatar());
        PreferenceUtil.setUserPhone(loginResult.getPhone());
        PreferenceUtil.setUserType(loginResult.getUserType());
        PreferenceUtil.setUserAccount(loginResult.getAccount());
        PreferenceUtil.setJIMUsername(loginResult.getJimusername());
        PreferenceUtil.setJIMPassword(loginResult.getJimpassword());
        PreferenceUtil.setSchoolId(loginResult.getSchoolId());
        PreferenceUtil.setSchoolName(loginResult.getSchoolName());

    }

    /**
     * 根据登录机构结果确立相关用户信息
     *
     */
    public static void setUserInfo(OrganizationResult organizationResult) {
        // Only id and name are written, into the same keys a login uses. Every other profile field
        // still returns whatever an earlier session stored.
        PreferenceUtil.setUserId(organizationResult.getOrgId());
        PreferenceUtil.setUsername(organizationResult.getOrgName());

    }

    /**
     * 获取Token
     *
     * @return
     */
    public static String getToken() {
        // Blanked by clearUserInfo and not written by either setUserInfo overload, so it is set
        // only through setToken.
        return getSharedPreferences().getString(KEY_TOKEN, "");
    }

    /**
     * 设置token
     *
     * @param token
     */
    public static void setToken(String token) {
        getSharedPreferences().edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * 获取公钥
     *
     * @return
     */
    public static String getPublicKey() {
        // Returns "" until setPublicKey runs; clearUserInfo resets it.
        return getSharedPreferences().getString(KEY_PUBLIC_KEY, "");
    }

    /**
     * 设置publickey
     *
     * @param publickey
     */
    public static void setPublicKey(String publickey) {
        getSharedPreferences().edit().putString(KEY_PUBLIC_KEY, publickey).apply();
    }

    /**
     * 获取JIM的AppKey
     *
     * @return
     */
    public static String getJIMAppKey() {
        // Blanked by clearUserInfo and written only through setJIMAppKey.
        return getSharedPreferences().getString(KEY_JIM_APP_KEY, "");
    }

    /**
     * 设置JIM的AppKey
     *
     * @param jpushAppKey
     */

    public static void setJIMAppKey(String jpushAppKey) {
        getSharedPreferences().edit().putString(KEY_JIM_APP_KEY, jpushAppKey).apply();
    }

    /**
     * 获取行政区域字典版本code
     *
     * @return
     */
    public static int getDistrictVersionCode() {
        // Defaults to 0 and is untouched by clearUserInfo, so the stored version outlives
        // sign-out.
        return getSharedPreferences().getInt(KEY_DISTRICT_VERSION_CODE, 0);
    }

    /**
     * 设置行政区域字典版本code
     *
     * @param districtVersionCode
     */
    public static void setDistrictVersionCode(int districtVersionCode) {
        getSharedPreferences().edit().putInt(KEY_DISTRICT_VERSION_CODE, districtVersionCode).apply();
    }

    /**
     * 获取用户绑定手机提示
     *
     * @return
     */
    public static int getNoMoreTipBindPhone() {
        // Defaults to 0, and clearUserInfo writes 0 back.
        return getSharedPreferences().getInt(KEY_NO_MORE_TIP_BIND_PHONE, 0);
    }

    /**
     * 设置用户绑定手机提示
     *
     */
    public static void setNoMoreTipBindPhone(int noMoreTipBindPhone) {
        getSharedPreferences().edit().putInt(KEY_NO_MORE_TIP_BIND_PHONE, noMoreTipBindPhone).apply();
    }
}
