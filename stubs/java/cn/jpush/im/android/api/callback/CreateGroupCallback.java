// Stand-in for JMessage (cn.jpush.im, not served): CreateGroupCallback, told the result code (0 = success), its text and the answer.
package cn.jpush.im.android.api.callback;

public abstract class CreateGroupCallback {
    public abstract void gotResult(int responseCode, String responseMessage, long groupId);
}
