/*
 * Holds one recipient in a notice's read or submit roster. It is a plain mutable holder with a
 * getter and a setter for every field and no logic of its own.
 */
package com.norvatro.smartcampus_t.bean.adapter;

/**
 * A recipient in the read or submit situation; userType 1 teacher, 2 parent, 3 student.
 */
public class NoticeReadPeopleBean {
    /**
     * userType is not checked here, so a value outside 1 to 3 is stored and returned unchanged.
     */
    private int userType;
    private String name;
    private String avatar;
    private String phone;
    /**
     * classId identifies the class and className is display text. They are set separately, and
     * nothing keeps them in step.
     */
    private String classId;
    private String className;

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
