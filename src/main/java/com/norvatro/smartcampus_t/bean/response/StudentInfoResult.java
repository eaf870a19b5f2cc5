/*
 * Describes one student by account, school, grade and class ids, name, initial, sex, type code and
 * face picture, with instances ordered by name initial for alphabetic sorting.
 */
package com.norvatro.smartcampus_t.bean.response;

public class StudentInfoResult implements Comparable<StudentInfoResult> {
    private String account;//学号
    /**
     * The school, grade and class ids are plain strings with no checks linking them to each other.
     */
    private String classId;
    private String facialPicture;
    private String gradeId;
    private String id;
    private String nameFirstLetter;
    private String schoolId;
    private String studentName;
    /**
     * studentSex is text while studentType is an int, so an unset type reads as 0.
     */
    private String studentSex;
    private int studentType;
    /**
     * Ordering uses only nameFirstLetter through case-sensitive String.compareTo, and a null
     * initial throws NullPointerException; students with the same initial compare as 0, so a
     * stable sort keeps their existing order.
     */
    @Override
    public int compareTo(StudentInfoResult o) {
        return nameFirstLetter.compareTo(o.getNameFirstLetter());
    }

    public String getAccount() {
        return account;
    }

    public String getClassId() {
        return classId;
    }

    public String getFacialPicture() {
        return facialPicture;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getId() {
        return id;
    }

    public String getNameFirstLetter() {
        return nameFirstLetter;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentSex() {
        return studentSex;
    }

    public int getStudentType() {
        return studentType;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setFacialPicture(String facialPicture) {
        this.facialPicture = facialPicture;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNameFirstLetter(String nameFirstLetter) {
        this.nameFirstLetter = nameFirstLetter;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setStudentSex(String studentSex) {
        this.studentSex = studentSex;
    }

    public void setStudentType(int studentType) {
        this.studentType = studentType;
    }
}
