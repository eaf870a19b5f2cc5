// Stand-in for JMessage (cn.jpush.im, not served): IntegerCallback, told the result code (0 = success), its text and the answer.
package cn.jpush.im.android.api.callback;

public abstract class IntegerCallback {
    public abstract void gotResult(int responseCode, String responseMessage, Integer value);
}
