package com.norvatro.smartcampus_t.bean.request;

/**
 * Payload for the lead-class lookup (getLeadClassId); ApiParams does not build it yet.
 */
public class LeadClassIdReqBean extends ReqBean<LeadClassIdReqBean.DataBean> {
    public static class DataBean {
        private String teacherId;

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }
    }
}
