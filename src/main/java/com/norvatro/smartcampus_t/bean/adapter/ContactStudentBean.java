/*
 * Plain mutable row model in which every field has a setter, so header rows and student rows can
 * be built from the same type and told apart by type.
 */
package com.norvatro.smartcampus_t.bean.adapter;

/**
 * Student row of a list grouped by first letter; type 0 is a letter header holding sort.
 */
public class ContactStudentBean {
    /**
     * Defaults to 0 when unset, so a row built without setType counts as a header.
     */
    private int type;
    private String sort;
    private String id;
    private String name;
    private String avatarUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
