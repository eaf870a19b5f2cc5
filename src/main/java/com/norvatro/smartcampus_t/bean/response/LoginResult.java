/*
 * Holds the logged-in teacher's profile, school, chat account fields (jimusername, jimpassword)
 * and session token, all read through getters; with no setters the class never changes them after
 * it is filled.
 */
package com.norvatro.smartcampus_t.bean.response;

/**
 * The teacher who logged in, with the session token.
 */
public class LoginResult {
    private String id;
    private String name;
    private String userAvatar;
    private String phone;
    /**
     * 1 class level, 2 school level; picks the attendance and dormitory screens.
     */
    private int userType;
    private String account;
    /**
     * Kept as sent; this class neither builds nor validates the chat account pair.
     */
    private String jimusername;
    private String jimpassword;
    private String schoolId;
    private String schoolName;
    /**
     * Session token, kept as an opaque String with no checks here.
     */
    private String token;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getPhone() {
        return phone;
    }

    public int getUserType() {
        return userType;
    }

    public String getAccount() {
        return account;
    }

    public String getJimusername() {
        return jimusername;
    }

    public String getJimpassword() {
        return jimpassword;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getToken() {
        return token;
    }
}
