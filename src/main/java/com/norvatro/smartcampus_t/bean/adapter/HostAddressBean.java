/*
 * Pairs a host address string with a display name for it; both are null until set and are stored
 * without validation.
 */
package com.norvatro.smartcampus_t.bean.adapter;

public class HostAddressBean {
    private String hostAddress;
    private String hostAddressName;

    public String getHostAddress() {
        return hostAddress;
    }

    public String getHostAddressName() {
        return hostAddressName;
    }

    public void setHostAddress(String hostAddress) {
        this.hostAddress = hostAddress;
    }

    public void setHostAddressName(String hostAddressName) {
        this.hostAddressName = hostAddressName;
    }
}
