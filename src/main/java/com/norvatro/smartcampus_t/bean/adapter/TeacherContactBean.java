/*
 * Holds one row of the teacher contact list. It matches the student contact row field for field,
 * with the teacher's avatar and name in place of the student's, and shares the same header/row
 * split by type.
 */
package com.norvatro.smartcampus_t.bean.adapter;

/**
 * Row of the teacher contact list; type 0 is a letter header, type 1 rows hold the teacher id in sort.
 */
public class TeacherContactBean {
    private int type;
    /**
     * sort holds the letter on type 0 header rows and the teacher id on type 1 rows, so check type
     * before using it as an id.
     */
    private String sort;
    private String teacherAvatar;
    private String teacherName;
    private String jimusername;
    /**
     * isSelected starts false and isEnable starts true, so a fresh row is selectable and not yet
     * picked.
     */
    private boolean isSelected;
    private boolean isEnable = true;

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

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public void setTeacherAvatar(String teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getJimusername() {
        return jimusername;
    }

    public void setJimusername(String jimusername) {
        this.jimusername = jimusername;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }
}
