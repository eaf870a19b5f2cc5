/*
 * Requests a teacher's classes, keyed by teacherId. DataBean has only a setter, so nothing here
 * reads the value back.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:根据教师ID获取班级, legacy type "getClassId".
 */
public class ClassReqBean extends ReqBean<ClassReqBean.DataBean> {
    public static class DataBean {
        private String teacherId;

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }
    }
}
