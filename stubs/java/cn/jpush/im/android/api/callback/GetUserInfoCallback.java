// Stand-in for JMessage (cn.jpush.im, not served): GetUserInfoCallback, told the result code (0 = success), its text and the answer.
package cn.jpush.im.android.api.callback;

public abstract class GetUserInfoCallback {
    public abstract void gotResult(int responseCode, String responseMessage, cn.jpush.im.android.api.model.UserInfo userInfo);
}
