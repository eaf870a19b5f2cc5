/*
 * Requests the class student list, keyed by teacherId. DataBean goes in through setData, and the
 * envelope adds type and token.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:获取班级学生列表, legacy type "getclassStudentList".
 */
public class AllTimeOffStudentReqBean extends ReqBean<AllTimeOffStudentReqBean.DataBean> {
    public static class DataBean {
        private String teacherId;

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }
    }
}
