/*
 * Requests the exam list for one class, keyed by classId in DataBean.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:获取考试列表, legacy type "listexamination".
 */
public class ExamListReqBean extends ReqBean<ExamListReqBean.DataBean> {
    public static class DataBean {
        private String classId;

        public void setClassId(String classId) {
            this.classId = classId;
        }
    }
}
