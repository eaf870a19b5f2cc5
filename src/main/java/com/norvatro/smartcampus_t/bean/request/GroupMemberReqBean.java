/*
 * Holds a long group id and a user id for a member-list request, wrapped in a DataBean that is
 * ReqBean's type argument.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:群成员列表请求 bean
 */

public class GroupMemberReqBean extends ReqBean<GroupMemberReqBean.DataBean> {

    public static class DataBean {
        /**
         * des:群id
         */
        private long gid;
        /**
         * des:用户id
         */
        private String userId;

        public long getGid() {
            return gid;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Takes a long; an unset gid reads back as 0.
         */
        public void setGid(long gid) {
            this.gid = gid;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

}
