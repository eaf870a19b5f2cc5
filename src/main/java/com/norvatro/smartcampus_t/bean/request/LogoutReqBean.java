/*
 * Logout request, keyed by teacherId in DataBean, which is attached through setData.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:退出登录, legacy type "outLogin".
 */
public class LogoutReqBean extends ReqBean<LogoutReqBean.DataBean> {
    public static class DataBean {
        private String teacherId;

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }
    }
}
