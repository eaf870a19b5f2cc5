// Stand-in for JMessage (cn.jpush.im, not served): ContentType, the kind of a message's content.
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text, image, voice, eventNotification
}
