/*
 * Request whose data part carries one phone number, set through a write-only setter on DataBean.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:验证码（带Token）, legacy type "sendMsg".
 */
public class VerifyCodeReqBean extends ReqBean<VerifyCodeReqBean.DataBean> {
    public static class DataBean {
        private String phone;

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
