package com.norvatro.message.commons.models;

import java.util.HashMap;

/**
 * One chat message as the message list shows it. getType() holds a MessageType ordinal.
 */
public interface IMessage {

    String getMsgId();

    IUser getFromUser();

    String getTimeString();

    int getType();

    MessageStatus getMessageStatus();

    String getText();

    String getMediaFilePath();

    String getOriginFilePath();

    long getDuration();

    String getProgress();

    HashMap<String, String> getExtras();

    enum MessageType {
        EVENT, SEND_TEXT, RECEIVE_TEXT
    }

    enum MessageStatus {
        SEND_GOING, SEND_SUCCEED, SEND_FAILED, RECEIVE_SUCCEED
    }
}
