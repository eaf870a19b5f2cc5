/*
 * Receives instant-messaging events on the main thread and passes them on as broadcasts sent
 * through the application context. The state it shares with the rest of the app is the static
 * IntelliApplication.chatMsgUnreadAmount. That value is recomputed from all conversations each
 * time, not incremented per event.
 */
package com.norvatro.smartcampus_t.mvp.ui.receiver;

import android.content.Intent;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.event.ContactNotifyEvent;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;

import com.norvatro.smartcampus_t.base.IntelliApplication;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.utils.DatabaseUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;

/**
 * 即时通讯事件接收者
 * Created by IntelliApplication for the whole process. It registers with JMessageClient, which calls the
 * onEventMainThread methods below by name: messages update the chat unread amount, group messages also the
 * conversation list, friend invitations are stored for NewFriendActivity.
 */
public class JIMReceiver {

    /**
     * Used to send broadcasts, to recount unread messages and as the context for the friend
     * database insert.
     */
    private IntelliApplication application;

    public JIMReceiver(IntelliApplication application) {
        this.application = application;
        // Registering in the constructor means events start arriving as soon as construction
        // finishes.
        JMessageClient.registerEventReceiver(this);
    }

    /**
     * 收到消息：更新聊天未读数；群消息并通知会话列表更新该群会话
     */
    public void onEventMainThread(MessageEvent event) {
        LogUtil.i("JIMReceiver 收到消息");
        // The count is refreshed for every message, single or group, before the group check can
        // return early.
        updateChatUnreadAmount();
        // For single chats the unread update is all that happens, and only group messages go on to
        // the conversation broadcast.
        if (!(event.getMessage().getTargetInfo() instanceof GroupInfo)) {
            return;
        }
        Intent intent = new Intent(Intents.ACTION_UPDATE_CONVERSATION);
        // The group id lets the conversation list refresh just that group's conversation.
        intent.putExtra(Intents.EXTRA_CHAT_GROUP_ID, ((GroupInfo) event.getMessage().getTargetInfo()).getGroupID());
        application.sendBroadcast(intent);
    }

    /**
     * 会话刷新（登录后离线消息已同步）：重新统计聊天未读数
     */
    public void onEventMainThread(ConversationRefreshEvent event) {
        updateChatUnreadAmount();
    }

    /**
     * 收到好友邀请：存入数据库并通知新朋友页面
     */
    public void onEventMainThread(ContactNotifyEvent event) {
        // Any other contact event type is ignored.
        if (event.getType() != ContactNotifyEvent.Type.invite_received) {
            return;
        }
        final String fromUsername = event.getFromUsername();
        final String fromUserAppKey = event.getfromUserAppKey();
        // Taken when the event arrives, not when the user info lookup returns, so the stored time
        // is the time of receipt.
        final String createTime = String.valueOf(System.currentTimeMillis());
        // The invitation carries only the sender's name; the nickname and avatar come from the sender's info.
        JMessageClient.getUserInfo(fromUsername, fromUserAppKey, new GetUserInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, UserInfo userInfo) {
                LogUtil.i("JIM getUserInfo responseCode: " + responseCode);
                // On a failed lookup (a non-zero code) the username is used as the nickname and
                // the avatar is stored as null, so the invitation is still saved.
                String nickname = responseCode == 0 ? userInfo.getNickname() : fromUsername;
                String avatarUrl = responseCode == 0 ? userInfo.getAvatar() : null;
                // Stored under the logged-in user's id from PreferenceUtil, so invitations are
                // kept per account.
                DatabaseUtil.insertFriendAdd(application, PreferenceUtil.getUserId(), fromUsername, fromUserAppKey,
                        nickname, avatarUrl, createTime);
                application.sendBroadcast(new Intent(Intents.ACTION_UPDATE_FRIEND_ADD_APPLY));
            }
        });
    }

    private void updateChatUnreadAmount() {
        // Recounted from the full conversation list each time, so repeated or missed events cannot
        // make the total drift.
        IntelliApplication.chatMsgUnreadAmount =
                application.getConversationUnreadMsgAmount(JMessageClient.getConversationList());
        application.sendUpdateUnreadBroadcast(3);
    }
}
