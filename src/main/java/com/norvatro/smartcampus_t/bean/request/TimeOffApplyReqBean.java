/*
 * Submits a leave application for one student. DataBean carries the student, the start and end
 * dates and the reason text, and is attached with setData on the envelope.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:提交请假申请, legacy type "saveSmartLeave".
 */
public class TimeOffApplyReqBean extends ReqBean<TimeOffApplyReqBean.DataBean> {
    public static class DataBean {
        private String studentId;
        /**
         * The dates are plain strings with no format or order check, so an end date before the
         * start date is kept unchanged.
         */
        private String startDate;
        private String endDate;
        private String content;

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
