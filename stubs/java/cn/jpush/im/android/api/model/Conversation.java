// Stand-in for JMessage (cn.jpush.im, not served): Conversation, one user's group conversation or one-to-one
// conversation with another user: the messages since the user's first one and the number of them still unread.
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    final GroupInfo group;
    /** The other user of a one-to-one conversation (group is then null). */
    final UserInfo user;
    final List<Message> messages = new ArrayList<>();
    int unread;

    Conversation(GroupInfo group) {
        this(group, null);
    }

    Conversation(GroupInfo group, UserInfo user) {
        this.group = group;
        this.user = user;
    }

    /** The group id as text, or the other user's name; each user has one conversation per group or user. */
    public String getId() {
        return group != null ? String.valueOf(group.groupID) : user.userName;
    }

    /** The GroupInfo of the group, or the UserInfo of the other user. */
    public Object getTargetInfo() {
        return group != null ? group : user;
    }

    /** The group name, or the other user's nickname (else user name). */
    public String getTitle() {
        if (group != null) {
            return group.groupName;
        }
        return user.nickname == null || user.nickname.isEmpty() ? user.userName : user.nickname;
    }

    public int getUnReadMsgCnt() {
        return unread;
    }

    public Message getLatestMessage() {
        synchronized (InMemoryIM.class) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    /** The messages, oldest first. */
    public List<Message> getAllMessage() {
        synchronized (InMemoryIM.class) {
            return new ArrayList<>(messages);
        }
    }

    public boolean resetUnreadCount() {
        unread = 0;
        return true;
    }
}
