/*
 * Holds one row of the notice list. Every field except type and newsType has only a getter, so
 * those values are set from outside this class. The list can still relabel a row or mark it read
 * locally. The class is Serializable, so a row can be written out whole by Java serialization.
 */
package com.norvatro.smartcampus_t.bean.adapter;

import java.io.Serializable;

/**
 * Row of the notice list; type picks the banner or a notice row.
 */
public class NoticeBean implements Serializable {
    private int type;
    /**
     * id and newsId are two separate strings, and nothing in this class ties them together.
     */
    private String id;
    private String newsId;
    /**
     * 0 unread, 1 read.
     */
    private int newsType;
    private String title;
    private String message;
    private String content;
    private String date;
    private String imgUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getNewsId() {
        return newsId;
    }

    public int getNewsType() {
        return newsType;
    }

    /**
     * This only changes the in-memory row. Any record of the read state kept elsewhere is not
     * touched.
     */
    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
