package com.norvatro.smartcampus_t.bean.response;

public class UnreadMsgResult {

    private int systemMsgUnreadAmount;
    private int schoolNoticeUnreadAmount;
    private int teacherNoticeUnreadAmount;

    public int getSystemMsgUnreadAmount() {
        return systemMsgUnreadAmount;
    }

    public int getSchoolNoticeUnreadAmount() {
        return schoolNoticeUnreadAmount;
    }

    public int getTeacherNoticeUnreadAmount() {
        return teacherNoticeUnreadAmount;
    }

    public void setSystemMsgUnreadAmount(int systemMsgUnreadAmount) {
        this.systemMsgUnreadAmount = systemMsgUnreadAmount;
    }

    public void setSchoolNoticeUnreadAmount(int schoolNoticeUnreadAmount) {
        this.schoolNoticeUnreadAmount = schoolNoticeUnreadAmount;
    }

    public void setTeacherNoticeUnreadAmount(int teacherNoticeUnreadAmount) {
        this.teacherNoticeUnreadAmount = teacherNoticeUnreadAmount;
    }
}
