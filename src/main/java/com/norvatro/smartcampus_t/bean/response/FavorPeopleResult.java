/*
 * List of likers, each just a name and avatar; getList returns the stored list itself rather than
 * a copy.
 */
package com.norvatro.smartcampus_t.bean.response;

import java.util.List;

/**
 * Who liked a notice or homework.
 */
public class FavorPeopleResult {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
