/*
 * Carries only the requesting user's own user name, in a DataBean given to ReqBean as its type
 * argument.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * 获取好友列表请求bean
 */

public class FriendListReqBean extends ReqBean<FriendListReqBean.DataBean> {

    public static class DataBean {
        /**
         * des:用户名
         */
        private String ownUserName;

        public String getOwnUserName() {
            return ownUserName;
        }

        public void setOwnUserName(String ownUserName) {
            this.ownUserName = ownUserName;
        }
    }


}
