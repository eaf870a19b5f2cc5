// Stand-in for JMessage (cn.jpush.im, not served): Message, a group or one-to-one message (text, or an event
// notification put in by the IM service).
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.api.BasicCallback;

public class Message {
    final ContentType contentType;
    final MessageContent content;
    final GroupInfo target;
    final UserInfo fromUser;
    /** The receiver of a one-to-one message (target is then null). */
    UserInfo toUser;
    long createTime = System.currentTimeMillis();
    BasicCallback sendCompleteCallback;

    Message(ContentType contentType, MessageContent content, GroupInfo target, UserInfo fromUser) {
        this.contentType = contentType;
        this.content = content;
        this.target = target;
        this.fromUser = fromUser;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return contentType;
    }

    /** The GroupInfo of the group the message went to, or the UserInfo of the user it went to. */
    public Object getTargetInfo() {
        return target != null ? target : toUser;
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    public String getFromAppKey() {
        return fromUser.appKey;
    }

    public long getCreateTime() {
        return createTime;
    }

    /** Told the result of JMessageClient.sendMessage for this message. */
    public void setOnSendCompleteCallback(BasicCallback callback) {
        sendCompleteCallback = callback;
    }
}
