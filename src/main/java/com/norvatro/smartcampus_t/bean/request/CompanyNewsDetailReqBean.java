package com.norvatro.smartcampus_t.bean.request;

public class CompanyNewsDetailReqBean extends ReqBean<CompanyNewsDetailReqBean.DataBean> {
    public static class DataBean {
        private String dynamicId;

        public void setDynamicId(String dynamicId) {
            this.dynamicId = dynamicId;
        }
    }
}
