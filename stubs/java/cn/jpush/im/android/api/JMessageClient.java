// Stand-in for JMessage (cn.jpush.im.android.api.JMessageClient, not served): the IM client. It answers every
// call from the in-memory IM service (model.InMemoryIM) of this process; callbacks and the events for
// registerEventReceiver's receivers (public onEvent / onEventMainThread methods) come on the main thread.
package cn.jpush.im.android.api;

import android.content.Context;

import cn.jpush.im.android.api.callback.CreateGroupCallback;
import cn.jpush.im.android.api.callback.GetGroupIDListCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.IntegerCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.InMemoryIM;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.util.List;

/**
 * Each call is passed straight to InMemoryIM, so nothing here reaches a network or a server.
 */
public class JMessageClient {

    public static void init(Context context) {
        InMemoryIM.init(context);
    }

    /** No log output here. */
    public static void setDebugMode(boolean debugMode) {
    }

    /** This stand-in shows no notifications. */
    public static void setNotificationFlag(int flag) {
    }

    public static void registerEventReceiver(Object receiver) {
        InMemoryIM.registerEventReceiver(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        InMemoryIM.unRegisterEventReceiver(receiver);
    }

    public static void register(String username, String password, BasicCallback callback) {
        InMemoryIM.register(username, password, callback);
    }

    /** Registers the account with the optional details (the nickname) given. */
    public static void register(String username, String password, RegisterOptionalUserInfo optionalUserInfo,
                                BasicCallback callback) {
        InMemoryIM.register(username, password, optionalUserInfo.getNickname(), callback);
    }

    public static void login(String username, String password, BasicCallback callback) {
        InMemoryIM.login(username, password, callback);
    }

    public static void logout() {
        InMemoryIM.logout();
    }

    public static UserInfo getMyInfo() {
        return InMemoryIM.getMyInfo();
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        InMemoryIM.updateMyInfo(field, info, callback);
    }

    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        InMemoryIM.updateUserAvatar(avatar, callback);
    }

    /**
     * The appKey is ignored in this stub: the user is found by user name alone, whereas JMessage
     * uses the appKey to pick which app's user is meant.
     */
    public static void getUserInfo(String username, String appKey, GetUserInfoCallback callback) {
        InMemoryIM.getUserInfo(username, callback);
    }

    public static List<Conversation> getConversationList() {
        return InMemoryIM.getConversationList();
    }

    public static Conversation getGroupConversation(long groupId) {
        return InMemoryIM.getGroupConversation(groupId);
    }

    public static boolean deleteGroupConversation(long groupId) {
        return InMemoryIM.deleteGroupConversation(groupId);
    }

    /**
     * The appKey is ignored here too, so a one-to-one conversation is keyed only by the other
     * user's name.
     */
    public static Conversation getSingleConversation(String username, String appKey) {
        return InMemoryIM.getSingleConversation(username);
    }

    public static boolean deleteSingleConversation(String username, String appKey) {
        return InMemoryIM.deleteSingleConversation(username);
    }

    public static Message createSingleTextMessage(String username, String appKey, String text) {
        return InMemoryIM.createSingleTextMessage(username, text);
    }

    public static Message createGroupTextMessage(long groupId, String text) {
        return InMemoryIM.createGroupTextMessage(groupId, text);
    }

    public static void sendMessage(Message message) {
        InMemoryIM.sendMessage(message);
    }

    public static void createGroup(String groupName, String groupDescription, CreateGroupCallback callback) {
        InMemoryIM.createGroup(groupName, groupDescription, callback);
    }

    public static void getGroupIDList(GetGroupIDListCallback callback) {
        InMemoryIM.getGroupIDList(callback);
    }

    public static void getGroupInfo(long groupId, GetGroupInfoCallback callback) {
        InMemoryIM.getGroupInfo(groupId, callback);
    }

    public static void getGroupMembers(long groupId, RequestCallback<List<GroupMemberInfo>> callback) {
        InMemoryIM.getGroupMembers(groupId, callback);
    }

    /**
     * The appKey is ignored, unlike in JMessage, where it names the app that the listed users
     * belong to.
     */
    public static void addGroupMembers(long groupId, String appKey, List<String> usernames, BasicCallback callback) {
        InMemoryIM.addGroupMembers(groupId, usernames, callback);
    }

    public static void removeGroupMembers(long groupId, String appKey, List<String> usernames, BasicCallback callback) {
        InMemoryIM.removeGroupMembers(groupId, usernames, callback);
    }

    public static void adminDissolveGroup(long groupId, BasicCallback callback) {
        InMemoryIM.adminDissolveGroup(groupId, callback);
    }

    public static void getNoDisturbGlobal(IntegerCallback callback) {
        InMemoryIM.getNoDisturbGlobal(callback);
    }

    public static void setNoDisturbGlobal(int noDisturbGlobal, BasicCallback callback) {
        InMemoryIM.setNoDisturbGlobal(noDisturbGlobal, callback);
    }
}
