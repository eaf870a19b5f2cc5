package com.norvatro.smartcampus_t.bean.request;

public class ClassReqBean extends ReqBean<ClassReqBean.DataBean> {
    public static class DataBean {
        private String teacherId;

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }
    }
}
