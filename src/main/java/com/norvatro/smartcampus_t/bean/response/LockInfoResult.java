/*
 * Plain holder for one student entry with an int ifLockInfo flag and a boolean isSelected, along
 * with the student's id, name and avatar. Every member is a getter or setter with no logic, so
 * unset fields read 0, false or null.
 */
package com.norvatro.smartcampus_t.bean.response;

public class LockInfoResult {
    private String studentId;
    private String studentName;
    private String studentAvatar;
    /**
     * An int rather than a boolean, so values other than 0 and 1 are stored exactly as given.
     */
    private int ifLockInfo;
    /**
     * The getter is isSelected() and the setter is setSelected(), so JavaBeans introspection
     * reports the property as "selected" rather than "isSelected".
     */
    private boolean isSelected;

    public int getIfLockInfo() {
        return ifLockInfo;
    }

    public String getStudentAvatar() {
        return studentAvatar;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIfLockInfo(int ifLockInfo) {
        this.ifLockInfo = ifLockInfo;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStudentAvatar(String studentAvatar) {
        this.studentAvatar = studentAvatar;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
