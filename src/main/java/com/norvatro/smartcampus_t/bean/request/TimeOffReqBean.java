/*
 * Carries a paged lookup for one student as the payload type of ReqBean. It stores limit and
 * offset as given, with no check, and both stay 0 until they are set.
 */
package com.norvatro.smartcampus_t.bean.request;

public class TimeOffReqBean extends ReqBean<TimeOffReqBean.DataBean> {
    public static class DataBean {

        /**
         * An unset limit stays 0, and a negative value is kept as is.
         */
        private int limit;
        private int offset;
        private String studentId;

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
