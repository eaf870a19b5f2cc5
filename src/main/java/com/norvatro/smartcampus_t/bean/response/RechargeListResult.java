/*
 * One recharge record with value, amount, time and balance all as strings, read through getters
 * only; no arithmetic or rounding happens on them here.
 */
package com.norvatro.smartcampus_t.bean.response;

/**
 * One recharge record.
 */
public class RechargeListResult {
    private String id;
    private String rechargeValue;
    private String rechargeAmount;
    private String createTime;
    private String accountBalance;

    public String getId() {
        return id;
    }

    public String getRechargeValue() {
        return rechargeValue;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAccountBalance() {
        return accountBalance;
    }
}
