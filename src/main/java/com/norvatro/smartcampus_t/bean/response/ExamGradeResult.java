package com.norvatro.smartcampus_t.bean.response;

import java.io.Serializable;

/**
 * One student's result in an exam; passed whole to the score detail screen.
 */
public class ExamGradeResult implements Serializable {
    private String examId;
    private String studentId;
    private String studentName;
    private String studentAvatar;
    /**
     * 1 and 2 show the grade rank, 3 the class rank.
     */
    private int level;
    private String totalScore;
    /**
     * Parsed with Integer.valueOf, so it must be numeric.
     */
    private String classRank;
    private String gradeRank;
    /**
     * Positive means the rank went down by that many places.
     */
    private int classRankChange;
    private int gradeRankChange;

    public String getExamId() {
        return examId;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentAvatar() {
        return studentAvatar;
    }

    public int getLevel() {
        return level;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public String getClassRank() {
        return classRank;
    }

    public String getGradeRank() {
        return gradeRank;
    }

    public int getClassRankChange() {
        return classRankChange;
    }

    public int getGradeRankChange() {
        return gradeRankChange;
    }
}
