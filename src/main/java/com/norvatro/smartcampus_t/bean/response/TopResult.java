package com.norvatro.smartcampus_t.bean.response;

/**
 * Reply envelope every call shares: code 0 is success (ServerCode), message is shown to the user otherwise.
 */
public class TopResult {
    private int code;
    private String message;
    private boolean requestSuccess;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }
}
