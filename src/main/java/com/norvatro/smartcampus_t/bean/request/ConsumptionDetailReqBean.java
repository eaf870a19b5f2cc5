package com.norvatro.smartcampus_t.bean.request;

public class ConsumptionDetailReqBean extends ReqBean<ConsumptionDetailReqBean.DataBean> {
    public static class DataBean {
        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }
}
