/*
 * Recovers a password by phone. DataBean carries the phone, its code and the new password, and is
 * attached with setData.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:找回密码, legacy type "updatepasswrodtophone".
 */
public class FindBackPasswordReqBean extends ReqBean<FindBackPasswordReqBean.DataBean> {
    /**
     * None of the three values is checked here, so empty strings are kept as they are.
     */
    public static class DataBean {
        private String phone;
        private String code;
        private String password;

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
