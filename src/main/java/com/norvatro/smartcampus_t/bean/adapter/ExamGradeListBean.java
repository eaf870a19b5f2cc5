/*
 * Serializable record of one student's result summary for an exam that holds ids for the record,
 * class, user and exam, a name and picture, total and average scores as strings, a subject count,
 * and class and grade rankings for now and for last time as ints. Each getter and setter reads or
 * writes one field directly, and nothing here computes from the values.
 */
package com.norvatro.smartcampus_t.bean.adapter;

import java.io.Serializable;

public class ExamGradeListBean implements Serializable {

    /**
     * The average score is text, so its decimal places are whatever the sender supplied.
     */
    private String fractionAverage;
    /**
     * The previous class ranking pairs with classRanking; both default to 0, so a missing previous
     * rank can't be told apart from a stored 0.
     */
    private int classRankingLast;
    private String name;
    private int type;
    /**
     * Pairs with gradeRanking the same way; for example, 12 last time and 8 now is a rise of 4
     * places, found as 12 - 8 by the caller.
     */
    private int gradeRankingLast;
    private int classRanking;
    private int gradeRanking;
    private String classId;
    private String fractionTotal;
    private String id;
    private String pic;
    private String userId;
    private String examinationId;
    /**
     * The number of subjects is an int, while fractionTotal stays text.
     */
    private int subjectTotal;

    public String getClassId() {
        return classId;
    }

    public int getClassRanking() {
        return classRanking;
    }

    public int getClassRankingLast() {
        return classRankingLast;
    }

    public String getExaminationId() {
        return examinationId;
    }

    public String getFractionAverage() {
        return fractionAverage;
    }

    public String getFractionTotal() {
        return fractionTotal;
    }

    public int getGradeRanking() {
        return gradeRanking;
    }

    public int getGradeRankingLast() {
        return gradeRankingLast;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getSubjectTotal() {
        return subjectTotal;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassRanking(int classRanking) {
        this.classRanking = classRanking;
    }

    public void setClassRankingLast(int classRankingLast) {
        this.classRankingLast = classRankingLast;
    }

    public void setExaminationId(String examinationId) {
        this.examinationId = examinationId;
    }

    public void setFractionAverage(String fractionAverage) {
        this.fractionAverage = fractionAverage;
    }

    public void setFractionTotal(String fractionTotal) {
        this.fractionTotal = fractionTotal;
    }

    public void setGradeRanking(int gradeRanking) {
        this.gradeRanking = gradeRanking;
    }

    public void setGradeRankingLast(int gradeRankingLast) {
        this.gradeRankingLast = gradeRankingLast;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSubjectTotal(int subjectTotal) {
        this.subjectTotal = subjectTotal;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
