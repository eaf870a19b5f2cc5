/*
 * One page of the user's feedback, each item an id, a question type, the text and a long time,
 * read through getters only; totalCount is not checked against list.size() here.
 */
package com.norvatro.smartcampus_t.bean.response;

import java.util.List;

/**
 * One page of the user's feedback.
 */
public class FeedbackResult {
    private int totalCount;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Same question fields as FeedbackDetailResult.BaseInfoBean, plus an id.
     */
    public static class ListBean {
        private String id;
        private int questionType;
        private String suggestContent;
        private long importTime;

        public String getId() {
            return id;
        }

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
}
