package com.norvatro.smartcampus_t.bean.response;

/**
 * Prepay order handed to the WeChat SDK.
 */
public class RechargeResult {
    private String appId;
    private String partner;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    /**
     * The WeChat "package" value; package is a Java keyword.
     */
    private String packageX;
    private String signType;

    public String getAppId() {
        return appId;
    }

    public String getPartner() {
        return partner;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSignType() {
        return signType;
    }
}
