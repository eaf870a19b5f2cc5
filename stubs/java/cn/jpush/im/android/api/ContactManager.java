// Stand-in for JMessage (cn.jpush.im.android.api.ContactManager, not served): friend invitations, kept by the
// in-memory IM service (model.InMemoryIM). The invited or answered user gets a ContactNotifyEvent, at once when
// logged in, else at their next login.
package cn.jpush.im.android.api;

import cn.jpush.im.android.api.model.InMemoryIM;
import cn.jpush.im.api.BasicCallback;

public class ContactManager {

    public static void sendInvitation(String targetUsername, String appKey, String reason, BasicCallback callback) {
        InMemoryIM.sendInvitation(targetUsername, reason, callback);
    }

    public static void acceptInvitation(String username, String appKey, BasicCallback callback) {
        InMemoryIM.answerInvitation(username, true, "", callback);
    }

    public static void declineInvitation(String username, String appKey, String reason, BasicCallback callback) {
        InMemoryIM.answerInvitation(username, false, reason, callback);
    }
}
