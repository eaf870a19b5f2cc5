/*
 * Two independent lists for the home page, read through getters only: news items carry just id and
 * picture, notices carry id, title and an int newsType.
 */
package com.norvatro.smartcampus_t.bean.response;

import java.util.List;

/**
 * Home page carousel (latest school news) and ticker (latest school notices).
 */
public class HomePageSchoolInfoResult {
    private List<SchoolDynamicBean> schoolDynamic;
    private List<SchoolNoticeBean> schoolNotice;

    public List<SchoolDynamicBean> getSchoolDynamic() {
        return schoolDynamic;
    }

    public List<SchoolNoticeBean> getSchoolNotice() {
        return schoolNotice;
    }

    /**
     * Holds only id and pic; a title or time isn't part of this item.
     */
    public static class SchoolDynamicBean {
        private String id;
        private String pic;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }
    }

    public static class SchoolNoticeBean {
        private String id;
        private String title;
        /**
         * Passed through as an int without decoding in this class.
         */
        private int newsType;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getNewsType() {
            return newsType;
        }
    }
}
