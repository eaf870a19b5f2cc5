// Stand-in for JMessage (cn.jpush.im, not served): Conversation, one user's group conversation: the group's
// messages since the user's first one and the number of them still unread.
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    final GroupInfo group;
    final List<Message> messages = new ArrayList<>();
    int unread;

    Conversation(GroupInfo group) {
        this.group = group;
    }

    /** The group id as text; each user has one conversation per group. */
    public String getId() {
        return String.valueOf(group.groupID);
    }

    /** The GroupInfo of the group. */
    public Object getTargetInfo() {
        return group;
    }

    public String getTitle() {
        return group.groupName;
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
