package com.norvatro.smartcampus_t.bean.response;

public class TimeOffDetailResult {

    private int approveState;
    private String endDate;
    private String id;
    private String relationName;
    private String relationPhone;
    private String remark;
    private String startDate;
    private String timeOffReason;

    public int getApproveState() {
        return approveState;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getId() {
        return id;
    }

    public String getRelationName() {
        return relationName;
    }

    public String getRelationPhone() {
        return relationPhone;
    }

    public String getRemark() {
        return remark;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTimeOffReason() {
        return timeOffReason;
    }

    public void setApproveState(int approveState) {
        this.approveState = approveState;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public void setRelationPhone(String relationPhone) {
        this.relationPhone = relationPhone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTimeOffReason(String timeOffReason) {
        this.timeOffReason = timeOffReason;
    }
}
