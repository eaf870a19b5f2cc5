/*
 * Describes one scheduled lesson with class and subject names, a time-slot id, and start and end
 * times, all kept as strings.
 */
package com.norvatro.smartcampus_t.bean.response;

public class ClassScheduleResult {


    private String className;
    private String classTimeId;
    /**
     * Start and end are unparsed text, and nothing checks that end follows start. Ordering slots
     * or working out a duration therefore needs parsing by the reader.
     */
    private String endTime;
    private String startTime;
    private String subjectName;

    public String getClassName() {
        return className;
    }

    public String getClassTimeId() {
        return classTimeId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassTimeId(String classTimeId) {
        this.classTimeId = classTimeId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
