// Stand-in for JMessage (cn.jpush.im, not served): ConversationRefreshEvent, posted to the registered event
// receivers after a login, once the messages that arrived while the user was away are in the conversations.
package cn.jpush.im.android.api.event;

public class ConversationRefreshEvent {
}
