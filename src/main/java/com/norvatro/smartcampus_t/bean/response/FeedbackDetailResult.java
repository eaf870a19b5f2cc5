/*
 * One feedback entry split into three parts: baseInfo with the question, questionPicsList with its
 * pictures as strings, and customerReplyList with the replies in the order sent. All are read
 * through getters only.
 */
package com.norvatro.smartcampus_t.bean.response;

import java.util.List;

/**
 * One feedback entry with its pictures and replies.
 */
public class FeedbackDetailResult {
    private BaseInfoBean baseInfo;
    private List<String> questionPicsList;
    private List<CustomerReplyListBean> customerReplyList;

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public List<String> getQuestionPicsList() {
        return questionPicsList;
    }

    public List<CustomerReplyListBean> getCustomerReplyList() {
        return customerReplyList;
    }

    /**
     * importTime is a long, holding values beyond int range; questionType is passed through
     * without decoding here.
     */
    public static class BaseInfoBean {
        private int questionType;
        private String suggestContent;
        private long importTime;

        public int getQuestionType() {
            return questionType;
        }

        public String getSuggestContent() {
            return suggestContent;
        }

        public long getImportTime() {
            return importTime;
        }
    }

    /**
     * replyType alone tells the two kinds of reply apart; replyContent and replyTime have the same
     * form for both.
     */
    public static class CustomerReplyListBean {
        /**
         * 1 automatic, 2 staff.
         */
        private int replyType;
        private String replyContent;
        private long replyTime;

        public int getReplyType() {
            return replyType;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public long getReplyTime() {
            return replyTime;
        }
    }
}
