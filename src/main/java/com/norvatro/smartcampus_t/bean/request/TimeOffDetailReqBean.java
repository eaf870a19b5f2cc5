package com.norvatro.smartcampus_t.bean.request;

public class TimeOffDetailReqBean extends ReqBean<TimeOffDetailReqBean.DataBean> {
    public static class DataBean {
        private String leaveId;

        public void setLeaveId(String leaveId) {
            this.leaveId = leaveId;
        }
    }
}
