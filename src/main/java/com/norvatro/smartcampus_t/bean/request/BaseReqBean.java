package com.norvatro.smartcampus_t.bean.request;

/**
 * Legacy request envelope: the dispatch type and the session token. Builders that send no data use it bare.
 */
public class BaseReqBean {
    private String type;
    private String token;

    public void setType(String type) {
        this.type = type;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
