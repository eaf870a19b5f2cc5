package com.norvatro.smartcampus_t.bean.response;

/**
 * One subject score of a student in an exam; id is the exam score id a comment is published on.
 */
public class ExamGradeDetailResult {
    private String id;
    private String subjectId;
    private String subjectName;
    private String subjectPic;
    private String subjectScore;
    private String teacherName;
    private String teacherAvatar;
    private String teacherComment;

    public String getId() {
        return id;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectPic() {
        return subjectPic;
    }

    public String getSubjectScore() {
        return subjectScore;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public String getTeacherComment() {
        return teacherComment;
    }
}
