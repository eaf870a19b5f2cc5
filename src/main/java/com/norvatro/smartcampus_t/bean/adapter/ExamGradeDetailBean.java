/*
 * Serializable record of one subject's result within an exam that holds subject name, id and
 * picture, total score, ranking, teacher name, comment and picture, a subject point value and an
 * int type. Every value except type is a string, so scores and rankings arrive as text and are
 * stored unparsed. Each getter and setter reads or writes one field directly.
 */
package com.norvatro.smartcampus_t.bean.adapter;

import java.io.Serializable;

public class ExamGradeDetailBean implements Serializable {
    private String id;
    private String subjectName;
    private String subjectId;

    /**
     * The total score is text; any arithmetic or sorting by score needs a parse first, and it is
     * null until set.
     */
    private String fractionTotal;
    private String subjectPic;
    /**
     * Unlike the int rankings in ExamGradeListBean, this ranking is a String, so it sorts as text:
     * "10" comes before "9".
     */
    private String ranking;
    private String teacherName;
    private String teacherComment;
    private String subjectPoint;
    private String teacherPic;
    /**
     * Starts at 0 until setType runs; this class gives its values no meaning.
     */
    private int type;

    public String getFractionTotal() {
        return fractionTotal;
    }

    public String getId() {
        return id;
    }

    public String getRanking() {
        return ranking;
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

    public String getSubjectPoint() {
        return subjectPoint;
    }

    public String getTeacherComment() {
        return teacherComment;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherPic() {
        return teacherPic;
    }

    public int getType() {
        return type;
    }

    public void setFractionTotal(String fractionTotal) {
        this.fractionTotal = fractionTotal;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setSubjectPic(String subjectPic) {
        this.subjectPic = subjectPic;
    }

    public void setSubjectPoint(String subjectPoint) {
        this.subjectPoint = subjectPoint;
    }

    public void setTeacherComment(String teacherComment) {
        this.teacherComment = teacherComment;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeacherPic(String teacherPic) {
        this.teacherPic = teacherPic;
    }

    public void setType(int type) {
        this.type = type;
    }
}
