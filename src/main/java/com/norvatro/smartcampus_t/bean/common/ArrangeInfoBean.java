/*
 * Holds one visit appointment: the visitor's personal details, the event, the times, the state and
 * a refusal reason. Every field is private with only a getter, so nothing in this class changes a
 * value once it is filled in. It is Serializable, so the whole record can be passed on by Java
 * serialization.
 */
package com.norvatro.smartcampus_t.bean.common;

import java.io.Serializable;

/**
 * A visit appointment. visitType is the state text ("已预约", "已同意", "已拒绝"); the times are epoch milliseconds as strings.
 */
public class ArrangeInfoBean implements Serializable {
    private String id;
    private String name;
    private String phone;
    private String idCard;
    private String address;
    private String sex;
    private String nation;
    private String birthday;
    private String visitEvent;
    /**
     * visitTime and importTime are text. Parse them to a long before formatting them as dates.
     * Text that is not all digits makes Long.parseLong throw NumberFormatException.
     */
    private String visitTime;
    /**
     * Checks against the state must match the exact text. A null or unexpected value matches none
     * of the three states.
     */
    private String visitType;
    private String importTime;
    /** Why the teacher refused the visit. */
    private String reason;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getAddress() {
        return address;
    }

    public String getSex() {
        return sex;
    }

    public String getNation() {
        return nation;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getVisitEvent() {
        return visitEvent;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public String getVisitType() {
        return visitType;
    }

    public String getImportTime() {
        return importTime;
    }

    public String getReason() {
        return reason;
    }
}
