/*
 * Collects the inputs for a prepayment-id request, a user id, an amount, an int recharge type and
 * a relativeId, into a DataBean that ReqBean takes as its type argument.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:获取预付款id请求bean
 */

public class PrePayIdReqBean extends ReqBean<PrePayIdReqBean.DataBean> {

    public static class DataBean {
        /**
         * des:学生id
         */
        private String userId;
        /**
         * des:缴费金额
         */
        private String rechargeAmount;
        /**
         * des:缴费类别
         */
        private int rechargeType;
        /**
         * des:relativeId
         * 学分充值
         *       是客户id
         * 校园一卡通
         *       是wallet表中的卡号
         *  学费
         *  是accountschool表中学生的records表
         */
        private String relativeId;

        public String getRechargeAmount() {
            return rechargeAmount;
        }

        public int getRechargeType() {
            return rechargeType;
        }

        public String getRelativeId() {
            return relativeId;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * The amount is a String, so whatever text the caller formats is stored as is, with no
         * parsing or rounding here.
         */
        public void setRechargeAmount(String rechargeAmount) {
            this.rechargeAmount = rechargeAmount;
        }

        public void setRechargeType(int rechargeType) {
            this.rechargeType = rechargeType;
        }

        /**
         * Nothing here ties relativeId to rechargeType; the two setters are independent and either
         * can be called first.
         */
        public void setRelativeId(String relativeId) {
            this.relativeId = relativeId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
