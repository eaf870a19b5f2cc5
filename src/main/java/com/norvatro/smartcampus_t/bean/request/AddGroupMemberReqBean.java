/*
 * Holds the two inputs of an add-member request, a long group id and a user name, in a nested
 * DataBean that is given to ReqBean as its type argument.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:添加群成员请求 bean
 */

public class AddGroupMemberReqBean extends ReqBean<AddGroupMemberReqBean.DataBean> {

    public static class DataBean {
        /**
         * des:群id
         */
        private long gid;
        /**
         * des:要添加的成员
         */
        private String userName;

        public long getGid() {
            return gid;
        }

        public String getUserName() {
            return userName;
        }

        public void setGid(long gid) {
            this.gid = gid;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
