/*
 * Carries a teacher id with a limit/offset pair for a teacher's own courseware list, in a DataBean
 * that is ReqBean's type argument.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:获取分享中心-我的课件请求bean
 */

public class MyCourseFileReqBean extends ReqBean<MyCourseFileReqBean.DataBean> {

    public static class DataBean {

        /**
         * limit : 0
         * offset : 10
         */

        private int limit;
        private int offset;
        /**
         * Unlike the two ints, this field defaults to null rather than 0 when unset.
         */
        private String teacherId;

        public int getLimit() {
            return limit;
        }

        public int getOffset() {
            return offset;
        }

        public String getTeacherId() {
            return teacherId;
        }

        /**
         * Stored as given, without a range check.
         */
        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }
    }
}
