/*
 * Bundles a school id with offset and limit values into a DataBean, the type argument of ReqBean,
 * for a paged student employment live query.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:学生就业直播
 */

public class StudentDirectReqBean extends ReqBean<StudentDirectReqBean.DataBean> {

    /**
     * No validation: setters keep any value, and unset fields stay null for schoolId and 0 for the
     * two ints.
     */
    public static class DataBean {
        /**
         * des:学校id
         */
        private String schoolId;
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

        public String getSchoolId() {
            return schoolId;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }
    }
}
