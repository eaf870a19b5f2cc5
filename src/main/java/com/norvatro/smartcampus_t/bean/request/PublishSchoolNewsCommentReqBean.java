/*
 * Holds the user id, the dynamicId of the news item and the comment text for posting a comment, in
 * a DataBean that is ReqBean's type argument.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:发布校园资讯评论
 */

public class PublishSchoolNewsCommentReqBean extends ReqBean<PublishSchoolNewsCommentReqBean.DataBean> {

    public static class DataBean {
        /**
         * des:用户id
         */
        private String userId;
        /**
         * des: 资讯id
         */
        private String dynamicId;
        /**
         * des:评论内容
         */
        private String content;

        public String getContent() {
            return content;
        }

        public String getDynamicId() {
            return dynamicId;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Text is stored as given; empty or null content is not rejected or trimmed here.
         */
        public void setContent(String content) {
            this.content = content;
        }

        public void setDynamicId(String dynamicId) {
            this.dynamicId = dynamicId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

}
