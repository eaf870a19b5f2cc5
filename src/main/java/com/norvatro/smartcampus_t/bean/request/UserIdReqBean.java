/*
 * Request whose data part carries just a teacher id, which callers fill through a write-only
 * setter before sending.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:获取直播推流地址, legacy type "getPushFlowAddress".
 */
public class UserIdReqBean extends ReqBean<UserIdReqBean.DataBean> {
    public static class DataBean {
        private String teacherId;

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }
    }
}
