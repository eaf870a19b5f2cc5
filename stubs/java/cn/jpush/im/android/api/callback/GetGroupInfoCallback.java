// Stand-in for JMessage (cn.jpush.im, not served): GetGroupInfoCallback, told the result code (0 = success), its text and the answer.
package cn.jpush.im.android.api.callback;

public abstract class GetGroupInfoCallback {
    public abstract void gotResult(int responseCode, String responseMessage, cn.jpush.im.android.api.model.GroupInfo groupInfo);
}
