// Stand-in for JMessage (cn.jpush.im, not served): ContactNotifyEvent, posted to the registered event receivers
// when another user sends the logged-in user a friend invitation or answers one.
package cn.jpush.im.android.api.event;

public class ContactNotifyEvent {
    public enum Type {
        invite_received, invite_accepted, invite_declined
    }

    private final Type type;
    private final String fromUsername;
    private final String fromUserAppKey;
    private final String reason;

    public ContactNotifyEvent(Type type, String fromUsername, String fromUserAppKey, String reason) {
        this.type = type;
        this.fromUsername = fromUsername;
        this.fromUserAppKey = fromUserAppKey;
        this.reason = reason;
    }

    public Type getType() {
        return type;
    }

    public String getFromUsername() {
        return fromUsername;
    }

    public String getfromUserAppKey() {
        return fromUserAppKey;
    }

    public String getReason() {
        return reason;
    }
}
