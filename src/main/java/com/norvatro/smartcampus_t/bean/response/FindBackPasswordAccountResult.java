package com.norvatro.smartcampus_t.bean.response;

import java.io.Serializable;

/**
 * Account found in the first step of a password reset; passed whole to the reset screen.
 */
public class FindBackPasswordAccountResult implements Serializable {
    private String teacherId;
    private String teacherUsername;
    private String teacherPhone;
    private String teacherAvatar;

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherUsername() {
        return teacherUsername;
    }

    public String getTeacherPhone() {
        return teacherPhone;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }
}
