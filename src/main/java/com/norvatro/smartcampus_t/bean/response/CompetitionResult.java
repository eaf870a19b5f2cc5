/*
 * Holds one page of items with a totalCount alongside the list. Each item carries an id, a title,
 * content, a picture and a long import time. Only the inner item class is Serializable, so single
 * items can be serialized but the outer result cannot.
 */
package com.norvatro.smartcampus_t.bean.response;

import java.io.Serializable;
import java.util.List;

public class CompetitionResult {


    private List<ListBean> list;
    /**
     * Independent of list.size(); for example, a page of 10 items can report 57, and nothing here
     * checks the two against each other.
     */
    private int totalCount;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public static class ListBean implements Serializable {

        private String content;
        private String id;
        /**
         * A long, so values beyond the int range fit. It stays 0 when unset.
         */
        private long importTime;
        private String pic;
        private String title;

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public long getImportTime() {
            return importTime;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImportTime(long importTime) {
            this.importTime = importTime;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
