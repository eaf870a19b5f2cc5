package com.norvatro.smartcampus_t.bean.response;

import com.norvatro.smartcampus_t.bean.common.ArrangeInfoBean;
import java.util.ArrayList;

/**
 * Reply of the visit list: not a BaseResult.
 */
public class VisitorArrangeInfoListEntity {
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
        private ArrayList<ArrangeInfoBean> list;

        public ArrayList<ArrangeInfoBean> getList() {
            return list;
        }
    }
}
