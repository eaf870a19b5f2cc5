/*
 * Read-only holder of one card consumption record: every field is a String exposed by a getter,
 * with no setters, so the class never changes a value after it is filled.
 */
package com.norvatro.smartcampus_t.bean.response;

import java.io.Serializable;

/**
 * One card consumption record; passed whole to the detail screen.
 */
public class ConsumptionRecordResult implements Serializable {
    /**
     * Any field added must also be Serializable, or passing the record whole fails with
     * NotSerializableException.
     */
    private String id;
    private String orderNumber;
    private String pic;
    private String addressName;
    /**
     * Display string, shown as sent.
     */
    private String createTime;
    private String paymentNumber;

    public String getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPic() {
        return pic;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPaymentNumber() {
        return paymentNumber;
    }
}
