/*
 * Changes a teacher's name. DataBean pairs teacherId with the new teacherName, and an empty name
 * is not rejected here.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:修改姓名, legacy type "updateName".
 */
public class UpdateNameReqBean extends ReqBean<UpdateNameReqBean.DataBean> {
    public static class DataBean {
        private String teacherId;
        private String teacherName;

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
    }
}
