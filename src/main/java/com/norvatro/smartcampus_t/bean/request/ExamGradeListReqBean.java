/*
 * Carries a class id, an exam id and a limit/offset pair for a class exam-grade list, in a
 * DataBean passed as ReqBean's type argument.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * 班级考试成绩
 */

public class ExamGradeListReqBean extends ReqBean<ExamGradeListReqBean.DataBean> {
    public static class DataBean {
        /**
         * classId : 班级id
         * limit : 起始位置
         * offset : 结束位置
         */

        private String classId;
        /**
         * Both ints default to 0 when their setters are not called.
         */
        private int limit;
        private int offset;
        private String examinationId;//考试ID


        public String getClassId() {
            return classId;
        }

        public int getLimit() {
            return limit;
        }

        public int getOffset() {
            return offset;
        }

        public String getExaminationId() {
            return examinationId;
        }

        /**
         * The exam id setter sits apart from the others but works the same way, storing the value
         * with no check.
         */
        public void setExaminationId(String examinationId) {
            this.examinationId = examinationId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }

}
