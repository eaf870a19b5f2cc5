/*
 * Plain holder for one message about a student: the ids of the record, the student and a news
 * item, the student's name and avatar, and two int codes, type and approveState. It contains only
 * getters and setters, so both int codes read 0 when never set and the string fields read null.
 * The class gives none of the codes a meaning.
 */
package com.norvatro.smartcampus_t.bean.response;

public class JMessageResult {
    private String id;
    private String studentId;
    private String studentAvatar;
    private String studentName;
    private int type;
    /**
     * An int state code, stored and returned unchanged; no allowed range is enforced here.
     */
    private int approveState;
    private String newsId;

    public int getApproveState() {
        return approveState;
    }

    public String getId() {
        return id;
    }

    public String getNewsId() {
        return newsId;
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

    public int getType() {
        return type;
    }

    public void setApproveState(int approveState) {
        this.approveState = approveState;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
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

    public void setType(int type) {
        this.type = type;
    }
}
