/*
 * Holds a full response by itself, with an int code, a message, a requestSuccess flag and a data
 * block, rather than extending BaseResult. The data block splits students into an in list and an
 * out list of DormitoryInfoBean.StudentBean entries, each with its own count. The counts are ints
 * stored apart from the lists, so they can disagree with ArrayList.size().
 */
package com.norvatro.smartcampus_t.bean.response;

import com.norvatro.smartcampus_t.bean.common.DormitoryInfoBean;

import java.util.ArrayList;

public class DormitoryListTeacherEntity {


    private DataBean data;
    private int code;
    private String message;
    /**
     * False until set, and independent of code.
     */
    private boolean requestSuccess;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public static class DataBean {

        /**
         * Typed as ArrayList rather than List, so the setters accept only ArrayList instances.
         */
        private ArrayList<DormitoryInfoBean.StudentBean> inList;
        private int inListCount;
        private ArrayList<DormitoryInfoBean.StudentBean> outList;
        private int outListCount;

        public ArrayList<DormitoryInfoBean.StudentBean> getInList() {
            return inList;
        }

        public int getInListCount() {
            return inListCount;
        }

        public ArrayList<DormitoryInfoBean.StudentBean> getOutList() {
            return outList;
        }

        public int getOutListCount() {
            return outListCount;
        }

        public void setInList(ArrayList<DormitoryInfoBean.StudentBean> inList) {
            this.inList = inList;
        }

        public void setInListCount(int inListCount) {
            this.inListCount = inListCount;
        }

        public void setOutList(ArrayList<DormitoryInfoBean.StudentBean> outList) {
            this.outList = outList;
        }

        /**
         * The name has a capital O, so callers must write setOutListCOunt; no setOutListCount is
         * declared.
         */
        public void setOutListCOunt(int outListCount) {
            this.outListCount = outListCount;
        }

    }
}
