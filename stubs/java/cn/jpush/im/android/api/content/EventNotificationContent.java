// Stand-in for JMessage (cn.jpush.im, not served): EventNotificationContent, the text of a group event
// (members added or removed, group dissolved) that the IM service puts into the group's conversations.
package cn.jpush.im.android.api.content;

public class EventNotificationContent extends MessageContent {
    private final String eventText;

    public EventNotificationContent(String eventText) {
        this.eventText = eventText;
    }

    public String getEventText() {
        return eventText;
    }
}
