/*
 * Holds a class id and an int lockHeadPic value for a lock request, in a DataBean given to ReqBean
 * as its type argument.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:加锁请求bean
 */

public class LockInfoReqBean extends ReqBean<LockInfoReqBean.DataBean> {

    public static class DataBean {
        /**
         * des:班级id
         */
        private String classId;
        /**
         * des:加锁到头像
         */
        private int lockHeadPic;

        public String getClassId() {
            return classId;
        }

        public int getLockHeadPic() {
            return lockHeadPic;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        /**
         * Any int is stored, and no meaning is attached to the number here.
         */
        public void setLockHeadPic(int lockHeadPic) {
            this.lockHeadPic = lockHeadPic;
        }
    }
}
