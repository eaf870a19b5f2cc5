package com.norvatro.smartcampus_t.bean.response;

import java.util.List;

/**
 * Adds a list payload in data on top of the fields of TopResult.
 */
public class BaseResults<T> extends TopResult {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
