// Stand-in for JMessage (cn.jpush.im, not served): GroupMemberInfo, one member of a group.
package cn.jpush.im.android.api.model;

public class GroupMemberInfo {
    public enum Type {
        group_owner, group_member
    }

    final UserInfo userInfo;
    final Type type;
    String nickName = "";

    GroupMemberInfo(UserInfo userInfo, Type type) {
        this.userInfo = userInfo;
        this.type = type;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /** The member's nickname in this group ("" until setMemNickname sets one). */
    public String getNickName() {
        return nickName;
    }

    /** The group nickname, else the user's nickname, else the user name. */
    public String getDisplayName() {
        if (!nickName.isEmpty()) {
            return nickName;
        }
        return userInfo.nickname == null || userInfo.nickname.isEmpty() ? userInfo.userName : userInfo.nickname;
    }

    public Type getType() {
        return type;
    }
}
