/*
 * Chat message model that implements IMessage, holding text, media and origin file paths,
 * duration, time string, send status, type, progress and the sender as an IUser. It can also carry
 * the chat SDK Message it came from. Both constructors give the message a random long id, which
 * getMsgId exposes as a string. setUserInfo supplies the sender that getFromUser later returns.
 */
package com.norvatro.smartcampus_t.bean.adapter;

import cn.jpush.im.android.api.model.Message;

import com.norvatro.message.commons.models.IMessage;
import com.norvatro.message.commons.models.IUser;

import java.util.HashMap;
import java.util.UUID;

public class ChatMsgBean implements IMessage {


    private IUser user;
    private String text;
    private String mediaFilePath;
    private String timeString;
    private long duration;
    /**
     * A new message reports SEND_SUCCEED until setMessageStatus changes it.
     */
    private MessageStatus status = MessageStatus.SEND_SUCCEED;
    private long id;
    private int type;
    private String originFilePath;
    /**
     * Progress is text and starts as "0" rather than null.
     */
    private String progress = "0";
    private Message jpushMsg;

    /**
     * Takes text and type only; the paths, duration, sender and SDK message stay null or 0 until
     * their setters run.
     */
    public ChatMsgBean(String text, int type) {
        this.text = text;
        this.type = type;
        UUID uuid = UUID.randomUUID();
        // The id is the low 64 bits of a random UUID, so it can be negative, and it is never
        // checked against other messages.
        this.id = uuid.getLeastSignificantBits();
    }

    public ChatMsgBean() {
        UUID uuid = UUID.randomUUID();
        this.id = uuid.getLeastSignificantBits();
    }

    @Override
    public long getDuration() {
        return this.duration;
    }

    @Override
    public HashMap<String, String> getExtras() {
        // Returns null on every call, so callers of getExtras get no map from this class.
        return null;
    }

    @Override
    public IUser getFromUser() {
        return this.user;
    }

    public Message getJpushMsg() {
        return jpushMsg;
    }

    @Override
    public String getMediaFilePath() {
        return this.mediaFilePath;
    }

    @Override
    public MessageStatus getMessageStatus() {
        return status;
    }

    @Override
    public String getMsgId() {
        // Converts the signed long to decimal text; for example, an id of -42 becomes "-42".
        return String.valueOf(id);
    }

    @Override
    public String getOriginFilePath() {
        return originFilePath;
    }

    @Override
    public String getProgress() {
        return progress;
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public String getTimeString() {
        return timeString;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setJpushMsg(Message jpushMsg) {
        this.jpushMsg = jpushMsg;
    }

    public void setMediaFilePath(String mediaFilePath) {
        this.mediaFilePath = mediaFilePath;
    }

    public void setMessageStatus(MessageStatus status) {
        this.status = status;
    }

    public void setOriginFilePath(String originFilePath) {
        this.originFilePath = originFilePath;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stores the sender that getFromUser returns; until this runs, getFromUser returns null.
     */
    public void setUserInfo(IUser user) {
        this.user = user;
    }
}
