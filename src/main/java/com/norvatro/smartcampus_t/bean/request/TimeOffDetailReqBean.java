/*
 * Requests the details of one leave record, identified by leaveId in DataBean.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:获取请假详情, legacy type "getSmartLeaveDetail".
 */
public class TimeOffDetailReqBean extends ReqBean<TimeOffDetailReqBean.DataBean> {
    public static class DataBean {
        private String leaveId;

        public void setLeaveId(String leaveId) {
            this.leaveId = leaveId;
        }
    }
}
