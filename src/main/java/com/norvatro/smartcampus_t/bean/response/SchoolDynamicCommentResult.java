/*
 * One page of comments on a news item, each with user name, avatar, text and a long commentTime,
 * read through getters only; totalCount is kept apart from list.size().
 */
package com.norvatro.smartcampus_t.bean.response;

import java.util.List;

/**
 * One page of comments on a school news item.
 */
public class SchoolDynamicCommentResult {
    private int totalCount;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * commentTime is a long, like the other time fields in these results.
     */
    public static class ListBean {
        private String userName;
        private String userAvatar;
        private String content;
        private long commentTime;

        public String getUserName() {
            return userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getContent() {
            return content;
        }

        public long getCommentTime() {
            return commentTime;
        }
    }
}
