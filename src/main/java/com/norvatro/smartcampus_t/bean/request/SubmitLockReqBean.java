/*
 * Does not extend ReqBean; it holds its own type and token Strings and a List of DataBean entries,
 * each pairing a student id with an int lockHeadPic, so one request can carry several students.
 */
package com.norvatro.smartcampus_t.bean.request;

import java.util.List;

/**
 * des:多用户
 */

public class SubmitLockReqBean{

    private String type;
    private String token;

    /**
     * Stored and returned by reference, and null until setData is called.
     */
    private List<DataBean> data;


    public static class DataBean  {
        /**
         * des:加锁到
         */
        private int lockHeadPic;
        /**
         * des:学生id
         */
        private String studentId;

        public int getLockHeadPic() {
            return lockHeadPic;
        }

        public String getStudentId() {
            return studentId;
        }

        public void setLockHeadPic(int lockHeadPic) {
            this.lockHeadPic = lockHeadPic;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }
}
