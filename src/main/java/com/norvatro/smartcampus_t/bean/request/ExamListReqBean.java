package com.norvatro.smartcampus_t.bean.request;

public class ExamListReqBean extends ReqBean<ExamListReqBean.DataBean> {
    public static class DataBean {
        private String classId;

        public void setClassId(String classId) {
            this.classId = classId;
        }
    }
}
