/*
 * Holds one purchase line with a commodity name, a count, a payment number and a unit price, all
 * as strings.
 */
package com.norvatro.smartcampus_t.bean.response;

public class ConsumptionDetailResult {


    private String commodityName;
    /**
     * Count and unit price are text, so a line total needs parsing. For example, new
     * BigDecimal("2.50") times 3 gives 7.50 without the rounding drift of double.
     */
    private String numberCount;
    private String paymentNumber;
    private String unitPrice;

    public String getCommodityName() {
        return commodityName;
    }

    public String getNumberCount() {
        return numberCount;
    }

    public String getPaymentNumber() {
        return paymentNumber;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setNumberCount(String numberCount) {
        this.numberCount = numberCount;
    }

    public void setPaymentNumber(String paymentNumber) {
        this.paymentNumber = paymentNumber;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }
}
