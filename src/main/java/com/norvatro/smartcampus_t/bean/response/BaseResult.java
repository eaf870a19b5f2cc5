/*
 * Generic wrapper that adds a typed data payload to TopResult, with a getter but no setter.
 */
package com.norvatro.smartcampus_t.bean.response;

public class BaseResult<T> extends TopResult {


    private T data;

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseResult{" +
                "data=" + data +
                '}';
    }
}
