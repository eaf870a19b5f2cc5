// Stand-in for JMessage (cn.jpush.im, not served): MessageContent, the base of every message's content.
package cn.jpush.im.android.api.content;

public abstract class MessageContent {
}
