/*
 * Requests the detail of one consumption record, identified by id in DataBean.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:获取消费记录详情, legacy type "getRecordsDetailList".
 */
public class ConsumptionDetailReqBean extends ReqBean<ConsumptionDetailReqBean.DataBean> {
    public static class DataBean {
        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }
}
