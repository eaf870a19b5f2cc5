/*
 * One page of school notices, each item an id, title, text, picture string, read state and long
 * time; newsType is the only field with a setter.
 */
package com.norvatro.smartcampus_t.bean.response;

import java.util.List;

/**
 * One page of school notices.
 */
public class SchoolNoticeResult {
    private int totalCount;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Taking the first URL of a pic value "a,b" gives "a"; this class does no splitting itself.
     */
    public static class ListBean {
        private String id;
        private String title;
        private String content;
        /**
         * Comma separated URLs; the first is the thumbnail.
         */
        private String pic;
        /**
         * 0 unread, 1 read.
         */
        private int newsType;
        private long importTime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPic() {
            return pic;
        }

        public int getNewsType() {
            return newsType;
        }

        /**
         * Lets the caller change the read flag in place, for example from 0 to 1, without
         * reloading the page.
         */
        public void setNewsType(int newsType) {
            this.newsType = newsType;
        }

        public long getImportTime() {
            return importTime;
        }
    }
}
