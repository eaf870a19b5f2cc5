/*
 * Holds a class id with offset and limit values for a paged class notice query, in a DataBean that
 * ReqBean takes as its type argument.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:获取班级公告的请求参数bean
 */

public class TeacherNoticeReqBean extends ReqBean<TeacherNoticeReqBean.DataBean> {


    /**
     * Setters keep whatever they are given; a fresh DataBean has a null classId and 0 for both
     * ints.
     */
    public static class DataBean {
        /**
         * des:班级id
         */
        private String classId;
        /**
         * des:开始位置
         */
        private int offset;
        /**
         * des:结束位置
         */
        private int limit;

        public String getClassId() {
            return classId;
        }

        public int getLimit() {
            return limit;
        }

        public int getOffset() {
            return offset;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }
}
