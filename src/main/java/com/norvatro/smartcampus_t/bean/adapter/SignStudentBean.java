/*
 * Holds one row of the class sign list: either a letter header or a student, told apart by type.
 * Every field is filled in through plain setters.
 */
package com.norvatro.smartcampus_t.bean.adapter;

/**
 * Row of the class sign list; type 0 is a letter header holding sort.
 */
public class SignStudentBean {
    /**
     * type defaults to 0, so a bean is a header until setType changes it. The student fields stay
     * null on headers unless they are set.
     */
    private int type;
    private String sort;
    private String studentId;
    private String studentName;
    private String studentAvatar;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentAvatar() {
        return studentAvatar;
    }

    public void setStudentAvatar(String studentAvatar) {
        this.studentAvatar = studentAvatar;
    }
}
