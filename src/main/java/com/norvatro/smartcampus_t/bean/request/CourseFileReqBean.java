/*
 * Collects the filters of a course-file list request into one DataBean, which ReqBean takes as its
 * type argument. The filters are teacher, class, school, teaching-point and subject ids, a
 * courseware name, a state number and a limit/offset pair. Each field has one getter and one
 * setter that read or write it directly, with no checks and no defaults beyond Java's.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:获取课程文件列表请求bean
 */

public class CourseFileReqBean extends ReqBean<CourseFileReqBean.DataBean> {
    /**
     * Every String filter left unset stays null and every int stays 0, so a caller who means
     * something other than 0 for states, limit or offset has to set it explicitly.
     */
    public static class DataBean {
        /**
         * des:教师id
         */
        private String teacherId;
        /**
         * des:班级id
         */
        private String classId;
        /**
         * des:学校id
         */
        private String schoolId;
        /**
         * des:教学重点id
         */
        private String pointSchoolId;
        /**
         * des:课件名
         */
        private String coursewareName;
        /**
         * des:课件状态
         */
        private int states;

        /**
         * des:起始位置
         */
        private int limit;
        /**
         * des:结束位置
         */
        private int offset;
        /**
         * des:学科id
         */
        private String subjectId;

        public String getClassId() {
            return classId;
        }

        public String getCoursewareName() {
            return coursewareName;
        }

        public int getLimit() {
            return limit;
        }

        public int getOffset() {
            return offset;
        }

        public String getPointSchoolId() {
            return pointSchoolId;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public int getStates() {
            return states;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        /**
         * A null or empty name is stored unchanged; no trimming or validation happens here.
         */
        public void setCoursewareName(String coursewareName) {
            this.coursewareName = coursewareName;
        }

        /**
         * limit and offset have independent setters, and nothing here keeps the two consistent
         * with each other.
         */
        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setPointSchoolId(String pointSchoolId) {
            this.pointSchoolId = pointSchoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        /**
         * Takes any int and stores it as given; no mapping of the number to a state is done here.
         */
        public void setStates(int states) {
            this.states = states;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }
    }
}
