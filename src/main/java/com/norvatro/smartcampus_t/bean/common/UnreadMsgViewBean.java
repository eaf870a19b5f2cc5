/*
 * Keeps references to five badge TextViews so that code elsewhere can reach them and update the
 * unread counts they show. The class only stores and returns the views. It does no counting or
 * formatting itself.
 */
package com.norvatro.smartcampus_t.bean.common;

import android.widget.TextView;

/**
 * The badge views that show unread counts, kept so they can be refreshed from anywhere.
 */
public class UnreadMsgViewBean {
    /**
     * Each view stays null until its setter runs, so a caller must check for null before writing
     * to a badge. Android views may only be changed on the main thread.
     */
    private TextView chatUnreadView;
    private TextView schoolNoticeUnreadView;
    private TextView systemMsgUnreadView;
    private TextView teacherNoticeUnreadView;
    private TextView iReceivedTeacherNoticeUnreadView;

    public TextView getChatUnreadView() {
        return chatUnreadView;
    }

    /**
     * Storing a TextView keeps that view, and its Context, reachable from this object for as long
     * as the reference is held. Passing null to a setter drops the reference.
     */
    public void setChatUnreadView(TextView chatUnreadView) {
        this.chatUnreadView = chatUnreadView;
    }

    public TextView getSchoolNoticeUnreadView() {
        return schoolNoticeUnreadView;
    }

    public void setSchoolNoticeUnreadView(TextView schoolNoticeUnreadView) {
        this.schoolNoticeUnreadView = schoolNoticeUnreadView;
    }

    public TextView getSystemMsgUnreadView() {
        return systemMsgUnreadView;
    }

    public void setSystemMsgUnreadView(TextView systemMsgUnreadView) {
        this.systemMsgUnreadView = systemMsgUnreadView;
    }

    public TextView getTeacherNoticeUnreadView() {
        return teacherNoticeUnreadView;
    }

    public void setTeacherNoticeUnreadView(TextView teacherNoticeUnreadView) {
        this.teacherNoticeUnreadView = teacherNoticeUnreadView;
    }

    public TextView getiReceivedTeacherNoticeUnreadView() {
        return iReceivedTeacherNoticeUnreadView;
    }

    public void setiReceivedTeacherNoticeUnreadView(TextView iReceivedTeacherNoticeUnreadView) {
        this.iReceivedTeacherNoticeUnreadView = iReceivedTeacherNoticeUnreadView;
    }
}
