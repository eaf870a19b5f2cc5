package com.norvatro.smartcampus_t.bean.response;

import java.io.Serializable;

public class VisitorArrangeListResult implements Serializable {

    private String visitorName;
    private String arrangeTime;
    private String arrangeFillTime;
    private String arrangeStatus;

    public VisitorArrangeListResult() {
    }

    public VisitorArrangeListResult(String visitorName, String arrangeTime, String arrangeFillTime, String arrangeStatus) {
        this.visitorName = visitorName;
        this.arrangeTime = arrangeTime;
        this.arrangeFillTime = arrangeFillTime;
        this.arrangeStatus = arrangeStatus;
    }

    public String getArrangeFillTime() {
        return arrangeFillTime;
    }

    public String getArrangeStatus() {
        return arrangeStatus;
    }

    public String getArrangeTime() {
        return arrangeTime;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setArrangeFillTime(String arrangeFillTime) {
        this.arrangeFillTime = arrangeFillTime;
    }

    public void setArrangeStatus(String arrangeStatus) {
        this.arrangeStatus = arrangeStatus;
    }

    public void setArrangeTime(String arrangeTime) {
        this.arrangeTime = arrangeTime;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }
}
