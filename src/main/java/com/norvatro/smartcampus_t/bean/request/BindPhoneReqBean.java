/*
 * Binds a phone number to a teacher. DataBean carries teacherId, phone and code, and the caller
 * attaches it with setData on the inherited envelope.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:绑定手机号, legacy type "updatephone".
 */
public class BindPhoneReqBean extends ReqBean<BindPhoneReqBean.DataBean> {
    /**
     * All three fields start null, and nothing here checks the phone format or whether code is
     * present.
     */
    public static class DataBean {
        private String teacherId;
        private String phone;
        private String code;

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
