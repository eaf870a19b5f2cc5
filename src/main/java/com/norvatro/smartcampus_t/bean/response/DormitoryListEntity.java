package com.norvatro.smartcampus_t.bean.response;

import com.norvatro.smartcampus_t.bean.common.DormitoryInfoBean;
import java.util.List;

/**
 * Reply of getListWithApp: not a BaseResult, the screen checks code and message itself.
 */
public class DormitoryListEntity {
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
        private List<DormitoryInfoBean> list;

        public List<DormitoryInfoBean> getList() {
            return list;
        }
    }
}
