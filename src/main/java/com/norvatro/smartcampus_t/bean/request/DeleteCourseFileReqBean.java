package com.norvatro.smartcampus_t.bean.request;

public class DeleteCourseFileReqBean extends ReqBean<DeleteCourseFileReqBean.DataBean> {
    public static class DataBean {
        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }
}
