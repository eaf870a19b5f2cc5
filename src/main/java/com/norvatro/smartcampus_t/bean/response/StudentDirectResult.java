/*
 * Wraps a count and a list of records, each record holding an id, a school id, a title, text
 * content and a picture reference; the count and the list are set separately, so total need not
 * equal records.size().
 */
package com.norvatro.smartcampus_t.bean.response;

import java.io.Serializable;
import java.util.List;

public class StudentDirectResult {
    private int total;
    /**
     * Null until setRecords runs; the getter and setter pass the same list reference, so a change
     * made through either is seen by the other.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * The record type is marked Serializable and all its fields are Strings; the outer wrapper
     * does not implement Serializable.
     */
    public static class RecordsBean implements Serializable {

        private String content;
        private String title;
        private String id;
        private String schoolid;
        private String freshmanpic;

        public String getContent() {
            return content;
        }

        public String getFreshmanpic() {
            return freshmanpic;
        }

        public String getId() {
            return id;
        }

        public String getSchoolid() {
            return schoolid;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFreshmanpic(String freshmanpic) {
            this.freshmanpic = freshmanpic;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSchoolid(String schoolid) {
            this.schoolid = schoolid;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
