package com.norvatro.smartcampus_t.bean.request;

public class SetArrivedReqBean extends ReqBean<SetArrivedReqBean.DataBean> {
    public static class DataBean {
        private String studentId;

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }
    }
}
