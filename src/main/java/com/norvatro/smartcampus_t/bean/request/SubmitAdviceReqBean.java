/*
 * Submits help feedback from one user. DataBean carries the userId, a title and the content, and
 * is attached with setData.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:提交帮助建议, legacy type "smartProposal".
 */
public class SubmitAdviceReqBean extends ReqBean<SubmitAdviceReqBean.DataBean> {
    /**
     * Nothing here checks title or content for length or emptiness.
     */
    public static class DataBean {
        private String userId;
        private String title;
        private String content;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
