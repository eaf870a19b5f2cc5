package com.norvatro.smartcampus_t.bean.request;

/**
 * Legacy request for the lead-class lookup (ApiMethods.getLeadClassId).
 */
public class LeadClassIdReqBean extends ReqBean<LeadClassIdReqBean.DataBean> {
    public static class DataBean {
        private String uuid;

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
