package com.norvatro.smartcampus_t.bean.request;

/**
 * Legacy request envelope with a data part of type T; Gson writes type, token and data.
 */
public class ReqBean<T> extends BaseReqBean {
    private T data;

    public void setData(T data) {
        this.data = data;
    }
}
