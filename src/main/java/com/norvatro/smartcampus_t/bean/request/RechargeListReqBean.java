/*
 * Requests one user's recharge records one page at a time. DataBean carries the user and the
 * paging values and is attached with setData.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:获取充值记录, legacy type "getRechargeRecordList".
 */
public class RechargeListReqBean extends ReqBean<RechargeListReqBean.DataBean> {
    public static class DataBean {
        private String userId;
        /**
         * limit and offset default to 0 and are not range-checked.
         */
        private int limit;
        private int offset;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }
}
