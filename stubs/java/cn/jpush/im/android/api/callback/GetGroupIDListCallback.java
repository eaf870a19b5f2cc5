// Stand-in for JMessage (cn.jpush.im, not served): GetGroupIDListCallback, told the result code (0 = success), its text and the answer.
package cn.jpush.im.android.api.callback;

public abstract class GetGroupIDListCallback {
    public abstract void gotResult(int responseCode, String responseMessage, java.util.List<Long> groupIdList);
}
