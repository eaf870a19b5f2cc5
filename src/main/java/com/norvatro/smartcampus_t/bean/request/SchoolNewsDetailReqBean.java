/*
 * Pairs a user id with a dynamicId for one news-detail request, in a DataBean passed as ReqBean's
 * type argument.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:获取校园资讯详情请求bean
 */

public class SchoolNewsDetailReqBean extends ReqBean<SchoolNewsDetailReqBean.DataBean> {

    public static class DataBean {
        /**
         * des:用户id
         */
        private String userId;
        /**
         * des:资讯id
         */
        private String dynamicId;

        public String getDynamicId() {
            return dynamicId;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Both setters store their String as given, null included.
         */
        public void setDynamicId(String dynamicId) {
            this.dynamicId = dynamicId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
