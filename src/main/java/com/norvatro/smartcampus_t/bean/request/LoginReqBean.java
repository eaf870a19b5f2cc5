/*
 * Login request. DataBean carries studentNo, password and deviceId, and is attached with setData
 * before the envelope gets its type.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:登录, legacy type "userLogin".
 */
public class LoginReqBean extends ReqBean<LoginReqBean.DataBean> {
    /**
     * The fields have setters only and are never read back in this class. Unset fields stay null.
     */
    public static class DataBean {
        private String studentNo;
        private String password;
        private String deviceId;

        public void setStudentNo(String studentNo) {
            this.studentNo = studentNo;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }
}
