/*
 * Read-only gate record: number and name have getters but no setters in this class.
 */
package com.norvatro.smartcampus_t.bean.response;

/**
 * An attendance gate.
 */
public class SignAddressResult {
    private String addressNo;
    private String addressName;

    public String getAddressNo() {
        return addressNo;
    }

    public String getAddressName() {
        return addressName;
    }
}
