/*
 * Plain holder for four account values (an id, the balance, a payment number and a recharge
 * amount), all stored as Strings with no parsing. Arithmetic on the balance or amount needs a
 * conversion first, for example new BigDecimal("12.50"), which throws NumberFormatException on
 * text that is not a number.
 */
package com.norvatro.smartcampus_t.bean.response;

public class MyConsumptionResult {
    private String id;
    private String accountBalance;
    private String paymentNumber;
    /**
     * The field spelling "reacharge" carries into the accessor names getReachargeAmount and
     * setReachargeAmount, which callers must use as written.
     */
    private String reachargeAmount;

    public String getAccountBalance() {
        return accountBalance;
    }

    public String getId() {
        return id;
    }

    public String getPaymentNumber() {
        return paymentNumber;
    }

    public String getReachargeAmount() {
        return reachargeAmount;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPaymentNumber(String paymentNumber) {
        this.paymentNumber = paymentNumber;
    }

    public void setReachargeAmount(String reachargeAmount) {
        this.reachargeAmount = reachargeAmount;
    }
}
