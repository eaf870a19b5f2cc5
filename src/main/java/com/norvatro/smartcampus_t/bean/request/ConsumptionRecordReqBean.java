/*
 * Requests one user's consumption records, one page at a time within a date range. The caller
 * fills DataBean and attaches it with setData on the envelope that carries type and token.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:获取消费记录, legacy type "getRecordsList".
 */
public class ConsumptionRecordReqBean extends ReqBean<ConsumptionRecordReqBean.DataBean> {
    public static class DataBean {
        private String userId;
        private int limit;
        /**
         * limit and offset default to 0 and are not range-checked here.
         */
        private int offset;
        /**
         * startDate and endDate are plain strings. Nothing here checks their format or their
         * order, so an end date before the start date is kept unchanged.
         */
        private String startDate;
        private String endDate;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }
}
