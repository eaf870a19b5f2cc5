/*
 * Requests the subjects a teacher has in a class. DataBean pairs classId with teacherId, and
 * either one may be left null.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:获取教师的学科, legacy type "getTeacherSubject".
 */
public class TeacherSubjectReqBean extends ReqBean<TeacherSubjectReqBean.DataBean> {
    public static class DataBean {
        private String classId;
        private String teacherId;

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }
    }
}
