package com.norvatro.smartcampus_t.bean.response;

import com.norvatro.smartcampus_t.bean.common.ArrangeInfoBean;

/**
 * Reply of the visit lookup: not a BaseResult.
 */
public class VisitorArrangeInfoEntity {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ArrangeInfoBean info;

        public ArrangeInfoBean getInfo() {
            return info;
        }
    }
}
