/*
 * Marks one notice as read for one user. DataBean pairs userId with newsId and is attached with
 * setData.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:更新消息为已读状态, legacy type "updatesmartnewstates".
 */
public class UpdateNoticeStateReqBean extends ReqBean<UpdateNoticeStateReqBean.DataBean> {
    public static class DataBean {
        private String userId;
        private String newsId;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setNewsId(String newsId) {
            this.newsId = newsId;
        }
    }
}
