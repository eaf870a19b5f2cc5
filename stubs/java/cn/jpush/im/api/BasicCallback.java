// Stand-in for JMessage (cn.jpush.im, not served): BasicCallback, told the result code (0 = success) and its text.
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
