/*
 * Holds one system message's id, title, content, image reference and import timestamp, together
 * with an unread count.
 */
package com.norvatro.smartcampus_t.bean.response;

public class SystemMsgDetailResult {
    private String id;
    private String sendTitle;
    private String sendContent;
    /**
     * A long with no unit given here; it stays 0 until setImportTime is called.
     */
    private long importTime;
    private String sendImage;
    /**
     * An int that reads 0 when never set, so a zero here can mean either nothing unread or a value
     * that was never filled in.
     */
    private int unreadTotal;

    public String getId() {
        return id;
    }

    public long getImportTime() {
        return importTime;
    }

    public String getSendContent() {
        return sendContent;
    }

    public String getSendImage() {
        return sendImage;
    }

    public String getSendTitle() {
        return sendTitle;
    }

    public int getUnreadTotal() {
        return unreadTotal;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImportTime(long importTime) {
        this.importTime = importTime;
    }

    public void setSendContent(String sendContent) {
        this.sendContent = sendContent;
    }

    public void setSendImage(String sendImage) {
        this.sendImage = sendImage;
    }

    public void setSendTitle(String sendTitle) {
        this.sendTitle = sendTitle;
    }

    public void setUnreadTotal(int unreadTotal) {
        this.unreadTotal = unreadTotal;
    }
}
