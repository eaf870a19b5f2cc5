// Stand-in for JMessage (cn.jpush.im, not served): RegisterOptionalUserInfo, optional details for a new account.
package cn.jpush.im.android.api.options;

public class RegisterOptionalUserInfo {
    private String nickname;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
