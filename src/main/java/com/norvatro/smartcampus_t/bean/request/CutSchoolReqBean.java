/*
 * Sends an absence notice for one student on a teacher's behalf. DataBean pairs studentId with
 * teacherId, and both start null until they are set.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:发送旷课通知, legacy type "sendSkipLessonNotice".
 */
public class CutSchoolReqBean extends ReqBean<CutSchoolReqBean.DataBean> {
    public static class DataBean {
        private String studentId;
        private String teacherId;

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }
    }
}
