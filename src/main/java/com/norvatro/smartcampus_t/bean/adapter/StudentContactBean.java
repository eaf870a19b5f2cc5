/*
 * Holds one row of the student contact list. Letter headers and student rows share this class.
 * Each row also carries a selected flag and an enable flag that the list can toggle.
 */
package com.norvatro.smartcampus_t.bean.adapter;

/**
 * Row of the student contact list; type 0 is a letter header, type 1 rows hold the student id in sort.
 */
public class StudentContactBean {
    private int type;
    /**
     * sort has two meanings: the letter on type 0 rows and the student id on type 1 rows. Read
     * type before interpreting it.
     */
    private String sort;
    private String headImage;
    private String studentName;
    private String jimusername;
    /**
     * A new row starts unselected (false) and enabled (true, from the initializer). Both flags
     * keep these values until their setters run.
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

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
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
