/*
 * Changes one student's state from left school to at school, keyed by studentId in DataBean.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:设置学生离校状态为到校状态, legacy type "updateStudentOnSchoolStatus".
 */
public class SetArrivedReqBean extends ReqBean<SetArrivedReqBean.DataBean> {
    public static class DataBean {
        private String studentId;

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }
    }
}
