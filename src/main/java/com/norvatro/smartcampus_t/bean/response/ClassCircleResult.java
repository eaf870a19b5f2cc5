/*
 * Groups the details of one class: one common-info block plus two lists, one pairing committee
 * members with their positions and one pairing subjects with teachers. All three are plain holders
 * filled by setters. Nothing here relates entries across the lists, and each list and the info
 * block stays null until set.
 */
package com.norvatro.smartcampus_t.bean.response;

import java.util.List;

public class ClassCircleResult {



    /**
     * Each entry pairs a person's name with a position name. Duplicates are not filtered.
     */
    private List<ClassCommitteeListBean> classCommitteeList;
    private CommonInfoBean commonInfo;
    /**
     * Each entry pairs a subject name with a teacher name, in whatever order the list passed to
     * the setter has.
     */
    private List<SubjectTeacherListBean> subjectTeacherList;

    public List<ClassCommitteeListBean> getClassCommitteeList() {
        return classCommitteeList;
    }

    public CommonInfoBean getCommonInfo() {
        return commonInfo;
    }

    public List<SubjectTeacherListBean> getSubjectTeacherList() {
        return subjectTeacherList;
    }

    public void setClassCommitteeList(List<ClassCommitteeListBean> classCommitteeList) {
        this.classCommitteeList = classCommitteeList;
    }

    public void setCommonInfo(CommonInfoBean commonInfo) {
        this.commonInfo = commonInfo;
    }

    public void setSubjectTeacherList(List<SubjectTeacherListBean> subjectTeacherList) {
        this.subjectTeacherList = subjectTeacherList;
    }

    /**
     * Holds two strings only, and either may be null.
     */
    public static class SubjectTeacherListBean {

        private String subjectName;
        private String teacherName;

        public String getSubjectName() {
            return subjectName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
    }

    /**
     * Names the committee member and the post held, both as plain strings.
     */
    public static class ClassCommitteeListBean {


        private String classCommitteeName;
        private String positionName;

        public String getClassCommitteeName() {
            return classCommitteeName;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setClassCommitteeName(String classCommitteeName) {
            this.classCommitteeName = classCommitteeName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }
    }

    /**
     * A single block of class-wide details whose totals are Strings rather than ints.
     */
    public static class CommonInfoBean {



        private String classLeaderName;
        private String className;
        private String classSendWord;
        /**
         * Held as text, so arithmetic needs parsing first. For example, Integer.parseInt("42")
         * gives 42, while non-numeric text throws NumberFormatException.
         */
        private String studentTotal;
        /**
         * Same text form as studentTotal. Neither total is checked against the other or against
         * any list size.
         */
        private String teacherTotal;

        public String getClassLeaderName() {
            return classLeaderName;
        }

        public String getClassName() {
            return className;
        }

        public String getClassSendWord() {
            return classSendWord;
        }

        public String getStudentTotal() {
            return studentTotal;
        }

        public String getTeacherTotal() {
            return teacherTotal;
        }

        public void setClassLeaderName(String classLeaderName) {
            this.classLeaderName = classLeaderName;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setClassSendWord(String classSendWord) {
            this.classSendWord = classSendWord;
        }

        public void setStudentTotal(String studentTotal) {
            this.studentTotal = studentTotal;
        }

        public void setTeacherTotal(String teacherTotal) {
            this.teacherTotal = teacherTotal;
        }
    }
}
