/*
 * Pairs an int newsType with an int unreadNumber, and both read 0 until their setters run.
 */
package com.norvatro.smartcampus_t.bean.response;

public class MsgStateResult {
    private int newsType;
    private int unreadNumber;

    public int getNewsType() {
        return newsType;
    }

    public int getUnreadNumber() {
        return unreadNumber;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public void setUnreadNumber(int unreadNumber) {
        this.unreadNumber = unreadNumber;
    }
}
