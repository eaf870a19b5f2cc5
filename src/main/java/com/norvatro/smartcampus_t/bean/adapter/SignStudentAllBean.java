/*
 * Holds one row of the school-wide sign list. The same class is used for both letter-header rows
 * and student rows, and type tells them apart. Every field except gradeName has a setter, so rows
 * can be built one at a time.
 */
package com.norvatro.smartcampus_t.bean.adapter;

/**
 * Row of the school-wide sign list; type 0 is a letter header holding sort.
 */
public class SignStudentAllBean {
    /**
     * type defaults to 0, so a newly built bean counts as a header row until setType gives it
     * another value.
     */
    private int type;
    /**
     * On a header row, sort holds the letter, and the student fields stay null unless they are
     * set.
     */
    private String sort;
    private String id;
    private String studentName;
    private String facialPicture;
    private String className;
    private String gradeName;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getFacialPicture() {
        return facialPicture;
    }

    public void setFacialPicture(String facialPicture) {
        this.facialPicture = facialPicture;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }
}
