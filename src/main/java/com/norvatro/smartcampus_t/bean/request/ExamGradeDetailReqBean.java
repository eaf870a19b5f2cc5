/*
 * Pairs an exam id with a student user id in a DataBean that serves as ReqBean's type argument,
 * for fetching one student's result in one exam.
 */
package com.norvatro.smartcampus_t.bean.request;

public class ExamGradeDetailReqBean extends ReqBean<ExamGradeDetailReqBean.DataBean> {
    public static class DataBean {
        /**
         * examinationId : 考试id
         * userId : 学生的id
         */

        private String examinationId;
        private String userId;

        public String getExaminationId() {
            return examinationId;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Stored as given; null is accepted.
         */
        public void setExaminationId(String examinationId) {
            this.examinationId = examinationId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

}
