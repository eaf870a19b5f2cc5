// Stand-in for JMessage (cn.jpush.im, not served): UserInfo, an account kept by the in-memory IM service.
package cn.jpush.im.android.api.model;

import java.io.File;

public class UserInfo {
    public enum Field {
        nickname
    }

    final String userName;
    final String appKey;
    String nickname = "";
    String avatar;

    UserInfo(String userName, String appKey) {
        this.userName = userName;
        this.appKey = appKey;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    /** The path of the avatar file last given to updateUserAvatar, or null. */
    public String getAvatar() {
        return avatar;
    }

    public File getAvatarFile() {
        return avatar == null ? null : new File(avatar);
    }

    public String getAppKey() {
        return appKey;
    }

    /** Changes this copy only; JMessageClient.updateMyInfo stores it. */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
