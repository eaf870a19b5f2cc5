/*
 * Payload for ReqBean that pairs a user id with an int newsType. Unset fields stay 0 and null, and
 * no value is checked here.
 */
package com.norvatro.smartcampus_t.bean.request;

public class UnreadMsgAmountReqBean extends ReqBean<UnreadMsgAmountReqBean.DataBean> {
    public static class DataBean {

        /**
         * Any int is accepted. The allowed codes are not defined here.
         */
        private int newsType;
        private String userId;

        public int getNewsType() {
            return newsType;
        }

        public String getUserId() {
            return userId;
        }

        public void setNewsType(int newsType) {
            this.newsType = newsType;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
