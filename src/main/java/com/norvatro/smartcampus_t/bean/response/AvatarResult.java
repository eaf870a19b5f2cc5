/*
 * Holds one student record made of int class and record ids plus string fields for picture, names,
 * codes, sex and types. It only stores values and renders them as text.
 */
package com.norvatro.smartcampus_t.bean.response;

public class AvatarResult {


    /**
     * Both ids are ints, so a missing value reads as 0 rather than null, unlike the String fields.
     */
    private int classId;
    private int id;
    /**
     * The getter and setter keep the same double-d spelling, so callers must use getPasswordd and
     * setPasswordd.
     */
    private String passwordd;
    private String pic;
    /**
     * Sex and both type fields are free strings, and no set of allowed values is enforced.
     */
    private String sex;
    private String studentCode;
    private String studentName;
    private String studentNo;
    private String studentType;
    private String userType;

    public int getClassId() {
        return classId;
    }

    public int getId() {
        return id;
    }

    public String getPasswordd() {
        return passwordd;
    }

    public String getPic() {
        return pic;
    }

    public String getSex() {
        return sex;
    }

    public String getStudentCode() {
        return studentCode;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public String getStudentType() {
        return studentType;
    }

    public String getUserType() {
        return userType;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPasswordd(String passwordd) {
        this.passwordd = passwordd;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStudentCode(String studentCode) {
        this.studentCode = studentCode;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
    }

    public void setStudentType(String studentType) {
        this.studentType = studentType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    @Override
    public String toString() {
        return "AvatarResult{" +
                "classId=" + classId +
                ", id=" + id +
                ", passwordd='" + passwordd + '\'' +
                ", pic='" + pic + '\'' +
                ", sex='" + sex + '\'' +
                ", studentCode='" + studentCode + '\'' +
                ", studentName='" + studentName + '\'' +
                ", studentNo='" + studentNo + '\'' +
                ", studentType='" + studentType + '\'' +
                ", userType='" + userType + '\'' +
                '}';
    }
}
