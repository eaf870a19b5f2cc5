package com.norvatro.smartcampus_t.bean.response;

/**
 * Reply of a time-off approval; unreadAmount is the number still pending.
 */
public class HandleTimeOffResult {
    private int messageType;
    private int unreadAmount;

    public int getMessageType() {
        return messageType;
    }

    public int getUnreadAmount() {
        return unreadAmount;
    }
}
