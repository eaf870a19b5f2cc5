/*
 * Holds a dynamicId with a limit/offset pair for a paged comment list, in a DataBean that is
 * ReqBean's type argument.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:获取校园资讯评论请求bean
 */

public class SchoolNewsCommentReqBean extends ReqBean<SchoolNewsCommentReqBean.DataBean> {

    /**
     * Setters keep whatever they are given; a DataBean fresh from its default constructor has a
     * null dynamicId and 0 for both ints.
     */
    public static class DataBean {
        /**
         * des:动态id
         */
        private String dynamicId;
        /**
         * des:起始位置
         */
        private int limit;
        /**
         * des:结束位置
         */
        private int offset;

        public String getDynamicId() {
            return dynamicId;
        }

        public int getLimit() {
            return limit;
        }

        public int getOffset() {
            return offset;
        }

        public void setDynamicId(String dynamicId) {
            this.dynamicId = dynamicId;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }
}
