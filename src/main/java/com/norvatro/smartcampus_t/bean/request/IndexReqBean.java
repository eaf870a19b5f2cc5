package com.norvatro.smartcampus_t.bean.request;

public class IndexReqBean extends ReqBean<IndexReqBean.DataBean> {
    public static class DataBean {
        private String schoolId;

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }
    }
}
