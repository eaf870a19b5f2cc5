package com.norvatro.smartcampus_t.bean.response;

/**
 * A school notice; unreadTotal is the reader's remaining unread count.
 */
public class SchoolNoticeDetailResult {
    private String title;
    private String content;
    /**
     * Comma separated URLs, may be empty.
     */
    private String pic;
    private long importTime;
    private int unreadTotal;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public long getImportTime() {
        return importTime;
    }

    public int getUnreadTotal() {
        return unreadTotal;
    }
}
