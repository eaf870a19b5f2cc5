/*
 * One page of news items, each an id, title, picture and time, read through getters only;
 * totalCount is a separate field the class never checks against list.size().
 */
package com.norvatro.smartcampus_t.bean.response;

import java.util.List;

/**
 * One page of school or company news.
 */
public class DynamicResult {
    private int totalCount;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Item type of list; importTime is a long because millisecond values exceed the int limit of
     * 2,147,483,647.
     */
    public static class ListBean {
        private String id;
        private String title;
        private String pic;
        /**
         * Epoch milliseconds.
         */
        private long importTime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public long getImportTime() {
            return importTime;
        }
    }
}
