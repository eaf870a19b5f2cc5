/*
 * Requests the school notice list for one school and teacher, one page at a time. DataBean carries
 * the ids and the paging values and is attached with setData on the envelope.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:获取院校通知列表, legacy type "schoolNotice".
 */
public class SchoolNoticeReqBean extends ReqBean<SchoolNoticeReqBean.DataBean> {
    public static class DataBean {
        private String schoolId;
        private String teacherId;
        /**
         * offset and limit default to 0 if they are not set, and nothing here checks that they are
         * non-negative.
         */
        private int offset;
        private int limit;

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }
    }
}
