// Stand-in for JMessage (cn.jpush.im, not served): GroupInfo, a group kept by the in-memory IM service. The
// changes go through InMemoryIM and answer on the main thread.
package cn.jpush.im.android.api.model;

import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GroupInfo {
    final long groupID;
    String groupName;
    String groupDescription;
    final List<GroupMemberInfo> members = new ArrayList<>();
    /** User names of the members who blocked this group's messages. */
    final Set<String> blockedBy = new HashSet<>();

    GroupInfo(long groupID, String groupName, String groupDescription) {
        this.groupID = groupID;
        this.groupName = groupName;
        this.groupDescription = groupDescription;
    }

    public long getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    /** Groups get no avatar here: no call sets one. */
    public String getAvatar() {
        return null;
    }

    /** 1 when the logged-in user blocked this group's messages, else 0. */
    public int isGroupBlocked() {
        return InMemoryIM.isBlocked(this) ? 1 : 0;
    }

    /** The member with this user name (user names are unique across app keys here), or null. */
    public GroupMemberInfo getGroupMember(String username, String appKey) {
        return InMemoryIM.member(this, username);
    }

    public void setBlockGroupMessage(int blocked, BasicCallback callback) {
        InMemoryIM.setBlocked(this, blocked, callback);
    }

    public void updateName(String name, BasicCallback callback) {
        InMemoryIM.updateGroup(this, name, null, callback);
    }

    public void updateDescription(String description, BasicCallback callback) {
        InMemoryIM.updateGroup(this, null, description, callback);
    }

    public void setMemNickname(String username, String appKey, String nickname, BasicCallback callback) {
        InMemoryIM.setMemNickname(this, username, nickname, callback);
    }
}
