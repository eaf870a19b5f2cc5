/*
 * Describes one lesson slot with an int order number, a string id, start and end times, and class
 * and subject names. It implements Serializable, and every field is a String or an int, so an
 * instance can be written with Java serialization.
 */
package com.norvatro.smartcampus_t.bean.response;

import java.io.Serializable;

public class ClassScheduleTimeResult implements Serializable {


    /**
     * An int that reads 0 when unset. This class imposes no ordering on it.
     */
    private int orderNumber;
    private String startTime;
    private String id;
    private String endTime;
    private String className;
    private String subjectName;

    public String getClassName() {
        return className;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public int getOrderNumber() {
        return orderNumber;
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

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    @Override
    public String toString() {
        return "ClassScheduleTimeResult{" +
                "orderNumber='" + orderNumber + '\'' +
                ", startTime='" + startTime + '\'' +
                ", id='" + id + '\'' +
                ", endTime='" + endTime + '\'' +
                ", className='" + className + '\'' +
                ", subjectName='" + subjectName + '\'' +
                '}';
    }
}
