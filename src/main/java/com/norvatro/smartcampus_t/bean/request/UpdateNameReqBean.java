package com.norvatro.smartcampus_t.bean.request;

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
