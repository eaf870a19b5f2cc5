/*
 * Requests the account balance for one student, keyed by studentId in DataBean.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:获取账户余额, legacy type "getAccountBalance".
 */
public class MyConsumptionReqBean extends ReqBean<MyConsumptionReqBean.DataBean> {
    public static class DataBean {
        private String studentId;

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }
    }
}
