/*
 * Carries a student id with offset and limit values for a paged sign-in list, in a DataBean that
 * ReqBean takes as its type argument.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:获取签到列表参数bean
 */

public class SignReqBean extends ReqBean<SignReqBean.DataBean> {

    /**
     * A plain holder: any int and any String, null included, is stored as given, and unset fields
     * read back as null or 0.
     */
    public static class DataBean {
        /**
         * des:学生id
         */
        private String studentId;
        /**
         * des:开始位置
         */
        private int offset;
        /**
         * des:结束位置
         */
        private int limit;

        public int getLimit() {
            return limit;
        }

        public int getOffset() {
            return offset;
        }

        public String getStudentId() {
            return studentId;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }
    }
}
