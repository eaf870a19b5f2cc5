package com.norvatro.smartcampus_t.bean.response;

import com.norvatro.smartcampus_t.bean.common.ArrangeInfoBean;

/**
 * Reply of the visit lookup: not a BaseResult, the screen reads data directly.
 */
public class VisitorArrangeInfoEntity {
    private DataBean data;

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
