/*
 * Requests the count for each sign type, scoped by teacherId and classId in DataBean, both of
 * which start null.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:获取各签到类型的数量, legacy type "getSignTotal".
 */
public class SignTypeAmountReqBean extends ReqBean<SignTypeAmountReqBean.DataBean> {
    public static class DataBean {
        private String teacherId;
        private String classId;

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }
    }
}
