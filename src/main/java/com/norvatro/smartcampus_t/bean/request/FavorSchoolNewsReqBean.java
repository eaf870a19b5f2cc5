/*
 * Holds the user id and the dynamic id needed to like one news item, in a DataBean that is
 * ReqBean's type argument.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:点赞资讯请求bean
 */

public class FavorSchoolNewsReqBean extends ReqBean<FavorSchoolNewsReqBean.DataBean> {

    public static class DataBean {
        /**
         * des:用户id
         */
        private String userId;
        /**
         * des:动态id
         */
        private String dynamicId;

        public String getDynamicId() {
            return dynamicId;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Both ids are plain Strings stored without checks, and null stays null.
         */
        public void setDynamicId(String dynamicId) {
            this.dynamicId = dynamicId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
