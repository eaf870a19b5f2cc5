/*
 * Mutable record of one body-temperature check that stores the check time, the student's avatar,
 * id and name, and the temperature, all as strings, plus an int type. Each getter and setter reads
 * or writes one field directly, with no validation or conversion.
 */
package com.norvatro.smartcampus_t.bean.adapter;

public class BodyTempCheckBean {
    private String checkTime;
    private String studentAvatar;
    private String studentId;
    private String studentName;
    /**
     * The temperature is kept as text, so any numeric comparison has to parse it first; it is null
     * until setTemp runs.
     */
    private String temp;
    /**
     * Starts at 0 until setType runs; this class gives its values no meaning.
     */
    private int type;

    public String getCheckTime() {
        return checkTime;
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

    public String getTemp() {
        return temp;
    }

    public int getType() {
        return type;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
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

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setType(int type) {
        this.type = type;
    }
}
