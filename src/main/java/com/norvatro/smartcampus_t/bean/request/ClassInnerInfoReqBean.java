/*
 * Carries a class id plus a limit and offset pair for a class query, held in a nested DataBean
 * that ReqBean takes as its type argument.
 */
package com.norvatro.smartcampus_t.bean.request;

public class ClassInnerInfoReqBean extends ReqBean<ClassInnerInfoReqBean.DataBean> {
    /**
     * A plain holder with no checks: any int is accepted for limit and offset, and fields never
     * set stay null or 0.
     */
    public static class DataBean {
        /**
         * des:班级id
         */
        private String classId;

        /**
         * des:起始位置
         */
        private int limit;
        /**
         * des:结束位置
         */
        private int offset;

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
