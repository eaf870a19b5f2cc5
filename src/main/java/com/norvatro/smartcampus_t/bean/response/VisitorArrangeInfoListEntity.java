package com.norvatro.smartcampus_t.bean.response;

import com.norvatro.smartcampus_t.bean.common.ArrangeInfoBean;
import java.util.ArrayList;

/**
 * Reply of the visit list: not a BaseResult, the screen reads data directly.
 */
public class VisitorArrangeInfoListEntity {
    private DataBean data;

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
