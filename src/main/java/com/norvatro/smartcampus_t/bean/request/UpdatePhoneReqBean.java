/*
 * Changes a user's phone number. DataBean carries userId, password, the new phone and code, and is
 * attached with setData on the envelope.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:更换手机号, legacy type "updateNewPhone".
 */
public class UpdatePhoneReqBean extends ReqBean<UpdatePhoneReqBean.DataBean> {
    /**
     * All four fields start null and none is checked here. A caller must set each one itself.
     */
    public static class DataBean {
        private String userId;
        private String password;
        private String phone;
        private String code;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
