// Stand-in for JMessage (cn.jpush.im, not served): the IM service behind JMessageClient, ContactManager and the
// model classes, kept in memory in this process (not a JMessage API class). It holds the accounts, groups, each
// user's group and one-to-one conversations, friend invitations and the events waiting for users who are not
// logged in. Every callback and event is delivered on the main thread. User names are unique here; app keys are
// only reported.
package cn.jpush.im.android.api.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jpush.im.android.api.callback.CreateGroupCallback;
import cn.jpush.im.android.api.callback.GetGroupIDListCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.IntegerCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.event.ContactNotifyEvent;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class InMemoryIM {
    // Result codes of this stand-in; callers tell 0 (success) and 898006 (no such group) from the rest.
    private static final int NOT_LOGGED_IN = 871300;
    private static final int INVALID_PARAM = 871301;
    private static final int USER_NOT_REGISTERED = 801003;
    private static final int WRONG_PASSWORD = 801004;
    private static final int USER_EXISTS = 898001;
    private static final int USER_NOT_EXIST = 898002;
    private static final int GROUP_NOT_EXIST = 898006;
    private static final int NO_PERMISSION = 899003;
    private static final int NO_INVITATION = 805002;

    private static String appKey = "";
    private static final Map<String, UserInfo> users = new HashMap<>();
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<Long, GroupInfo> groups = new LinkedHashMap<>();
    /** user name -> (group id, or the other user's name) -> conversation. */
    private static final Map<String, Map<Object, Conversation>> conversations = new HashMap<>();
    private static final Map<String, List<Object>> waitingEvents = new HashMap<>();
    private static final Map<String, Integer> noDisturb = new HashMap<>();
    /** Pending invitations as "from\ttarget". */
    private static final Set<String> invitations = new HashSet<>();
    private static final List<Object> receivers = new ArrayList<>();
    private static UserInfo me;
    /**
     * Group ids count up from this fixed value every time the process starts, whereas the real
     * JMessage service hands out group ids from its server.
     */
    private static long nextGroupId = 10000001L;

    private InMemoryIM() {
    }

    /** Takes the app key from the manifest's JPUSH_APPKEY meta-data, as the SDK does. */
    public static synchronized void init(Context context) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null && meta.getString("JPUSH_APPKEY") != null) {
                appKey = meta.getString("JPUSH_APPKEY");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("JMessage", "no application info", e);
        }
    }

    // ---- delivery ----

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static String text(int code) {
        switch (code) {
            case 0: return "Success";
            case NOT_LOGGED_IN: return "user not logged in";
            case INVALID_PARAM: return "invalid parameters";
            case USER_NOT_REGISTERED: return "user not registered";
            case WRONG_PASSWORD: return "invalid password";
            case USER_EXISTS: return "user exist";
            case USER_NOT_EXIST: return "user not exist";
            case GROUP_NOT_EXIST: return "group not exist";
            case NO_PERMISSION: return "no permission";
            default: return "no such invitation";
        }
    }

    private static void done(final BasicCallback callback, final int code) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(code, text(code));
                }
            });
        }
    }

    public static synchronized void registerEventReceiver(Object receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static synchronized void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    /** Calls each receiver's public onEvent / onEventMainThread method that takes this event. */
    private static void dispatch(final Object event) {
        final List<Object> targets = new ArrayList<>(receivers);
        post(new Runnable() {
            @Override
            public void run() {
                for (Object receiver : targets) {
                    synchronized (InMemoryIM.class) {
                        if (!receivers.contains(receiver)) {
                            continue;
                        }
                    }
                    // Here onEvent is called on the main thread, the same as onEventMainThread; in
                    // JMessage, onEvent runs on a background thread and only onEventMainThread
                    // runs on the main thread.
                    for (Method method : receiver.getClass().getMethods()) {
                        if ((method.getName().equals("onEvent") || method.getName().equals("onEventMainThread"))
                                && method.getParameterTypes().length == 1
                                && method.getParameterTypes()[0].isInstance(event)) {
                            try {
                                method.invoke(receiver, event);
                            } catch (IllegalAccessException | InvocationTargetException e) {
                                Log.e("JMessage", "event receiver failed: " + method, e);
                            }
                        }
                    }
                }
            }
        });
    }

    /** Gives the event to the logged-in user now, or keeps it until this user logs in. */
    private static void deliver(String username, Object event) {
        if (me != null && me.userName.equals(username)) {
            dispatch(event);
        } else {
            List<Object> waiting = waitingEvents.get(username);
            if (waiting == null) {
                waiting = new ArrayList<>();
                waitingEvents.put(username, waiting);
            }
            waiting.add(event);
        }
    }

    private static Map<Object, Conversation> conversationsOf(String username) {
        Map<Object, Conversation> map = conversations.get(username);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(username, map);
        }
        return map;
    }

    /** Puts the message into every member's conversation; a user's message counts as unread for the others. */
    private static void deliverToMembers(GroupInfo group, Message message, boolean userMessage) {
        for (GroupMemberInfo member : new ArrayList<>(group.members)) {
            String name = member.userInfo.userName;
            boolean own = userMessage && name.equals(message.fromUser.userName);
            if (userMessage && !own && group.blockedBy.contains(name)) {
                continue;
            }
            Conversation conversation = conversationsOf(name).get(group.groupID);
            if (conversation == null) {
                conversation = new Conversation(group);
                conversationsOf(name).put(group.groupID, conversation);
            }
            conversation.messages.add(message);
            if (!own) {
                if (userMessage) {
                    conversation.unread++;
                }
                deliver(name, new MessageEvent(message));
            }
        }
    }

    private static void notifyGroup(GroupInfo group, String eventText) {
        deliverToMembers(group, new Message(ContentType.eventNotification,
                new EventNotificationContent(eventText), group, me), false);
    }

    private static String names(List<UserInfo> list) {
        StringBuilder builder = new StringBuilder();
        for (UserInfo user : list) {
            builder.append(builder.length() == 0 ? "" : "、")
                    .append(user.nickname == null || user.nickname.isEmpty() ? user.userName : user.nickname);
        }
        return builder.toString();
    }

    // ---- accounts ----

    public static synchronized void register(String username, String password, BasicCallback callback) {
        register(username, password, null, callback);
    }

    public static synchronized void register(String username, String password, String nickname,
                                             BasicCallback callback) {
        int code = 0;
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            code = INVALID_PARAM;
        } else if (users.containsKey(username)) {
            code = USER_EXISTS;
        } else {
            users.put(username, new UserInfo(username, appKey));
            users.get(username).nickname = nickname == null ? "" : nickname;
            passwords.put(username, password);
        }
        done(callback, code);
    }

    /** Logs this user in (in place of any other) and then hands over the events kept for them. */
    public static synchronized void login(String username, String password, BasicCallback callback) {
        if (!users.containsKey(username)) {
            done(callback, USER_NOT_REGISTERED);
            return;
        }
        if (!passwords.get(username).equals(password)) {
            done(callback, WRONG_PASSWORD);
            return;
        }
        me = users.get(username);
        done(callback, 0);
        // Events kept while the user was logged out are replayed one by one as the same
        // MessageEvent or ContactNotifyEvent objects; JMessage instead reports messages received
        // while offline through an OfflineMessageEvent.
        List<Object> waiting = waitingEvents.remove(username);
        if (waiting != null) {
            for (Object event : waiting) {
                dispatch(event);
            }
        }
        dispatch(new ConversationRefreshEvent());
    }

    public static synchronized void logout() {
        me = null;
    }

    public static synchronized UserInfo getMyInfo() {
        return me;
    }

    public static synchronized void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        if (me == null) {
            done(callback, NOT_LOGGED_IN);
            return;
        }
        if (field == UserInfo.Field.nickname) {
            me.nickname = info.getNickname() == null ? "" : info.getNickname();
        }
        done(callback, 0);
    }

    public static synchronized void updateUserAvatar(File avatar, BasicCallback callback) {
        int code = me == null ? NOT_LOGGED_IN : avatar == null ? INVALID_PARAM : 0;
        if (code == 0) {
            // Only the file's path is stored and the file is not uploaded, so getAvatarFile later
            // points at the caller's own file; JMessage uploads the avatar to its server.
            me.avatar = avatar.getPath();
        }
        done(callback, code);
    }

    public static synchronized void getUserInfo(String username, final GetUserInfoCallback callback) {
        final UserInfo user = me == null ? null : users.get(username);
        final int code = me == null ? NOT_LOGGED_IN : user == null ? USER_NOT_EXIST : 0;
        post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, text(code), user);
            }
        });
    }

    public static synchronized void getNoDisturbGlobal(final IntegerCallback callback) {
        final int code = me == null ? NOT_LOGGED_IN : 0;
        final Integer value = me == null ? null : noDisturb.containsKey(me.userName) ? noDisturb.get(me.userName) : 0;
        post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, text(code), value);
            }
        });
    }

    public static synchronized void setNoDisturbGlobal(int noDisturbGlobal, BasicCallback callback) {
        int code = me == null ? NOT_LOGGED_IN : noDisturbGlobal != 0 && noDisturbGlobal != 1 ? INVALID_PARAM : 0;
        if (code == 0) {
            noDisturb.put(me.userName, noDisturbGlobal);
        }
        done(callback, code);
    }

    // ---- friend invitations ----

    public static synchronized void sendInvitation(String targetUsername, String reason, BasicCallback callback) {
        int code = me == null ? NOT_LOGGED_IN : !users.containsKey(targetUsername) ? USER_NOT_EXIST : 0;
        done(callback, code);
        if (code == 0) {
            invitations.add(me.userName + "\t" + targetUsername);
            deliver(targetUsername, new ContactNotifyEvent(ContactNotifyEvent.Type.invite_received,
                    me.userName, me.appKey, reason));
        }
    }

    public static synchronized void answerInvitation(String fromUsername, boolean accept, String reason,
                                                     BasicCallback callback) {
        int code = me == null ? NOT_LOGGED_IN
                : !invitations.remove(fromUsername + "\t" + me.userName) ? NO_INVITATION : 0;
        done(callback, code);
        if (code == 0) {
            // Accepting only sends an event to the inviter; no friend list is kept here, whereas
            // in JMessage an accepted invitation makes the two users friends.
            deliver(fromUsername, new ContactNotifyEvent(accept ? ContactNotifyEvent.Type.invite_accepted
                    : ContactNotifyEvent.Type.invite_declined, me.userName, me.appKey, reason));
        }
    }

    // ---- conversations and messages ----

    /** The logged-in user's conversations, latest activity first; null when nobody is logged in. */
    public static synchronized List<Conversation> getConversationList() {
        if (me == null) {
            return null;
        }
        List<Conversation> list = new ArrayList<>(conversationsOf(me.userName).values());
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(latestTime(b), latestTime(a));
            }
        });
        return list;
    }

    private static long latestTime(Conversation conversation) {
        return conversation.messages.isEmpty() ? 0
                : conversation.messages.get(conversation.messages.size() - 1).createTime;
    }

    public static synchronized Conversation getGroupConversation(long groupId) {
        return me == null ? null : conversationsOf(me.userName).get(groupId);
    }

    public static synchronized boolean deleteGroupConversation(long groupId) {
        return me != null && conversationsOf(me.userName).remove(groupId) != null;
    }

    public static synchronized Conversation getSingleConversation(String username) {
        return me == null ? null : conversationsOf(me.userName).get(username);
    }

    public static synchronized boolean deleteSingleConversation(String username) {
        return me != null && conversationsOf(me.userName).remove(username) != null;
    }

    /** A text message from the logged-in user to another user, to be sent with sendMessage; null if none of both. */
    public static synchronized Message createSingleTextMessage(String username, String text) {
        if (me == null || !users.containsKey(username)) {
            return null;
        }
        Message message = new Message(ContentType.text, new TextContent(text), null, me);
        message.toUser = users.get(username);
        return message;
    }

    /** Puts a one-to-one message into the conversations of both users; it is unread for the receiver. */
    private static void deliverSingle(Message message) {
        String from = message.fromUser.userName;
        String to = message.toUser.userName;
        for (String[] side : new String[][] {{from, to}, {to, from}}) {
            Conversation conversation = conversationsOf(side[0]).get(side[1]);
            if (conversation == null) {
                conversation = new Conversation(null, users.get(side[1]));
                conversationsOf(side[0]).put(side[1], conversation);
            }
            conversation.messages.add(message);
        }
        conversationsOf(to).get(from).unread++;
        deliver(to, new MessageEvent(message));
    }

    /** A text message from the logged-in user to the group, to be sent with sendMessage; null if none of both. */
    public static synchronized Message createGroupTextMessage(long groupId, String text) {
        GroupInfo group = groups.get(groupId);
        return me == null || group == null ? null
                : new Message(ContentType.text, new TextContent(text), group, me);
    }

    public static synchronized void sendMessage(Message message) {
        if (message.toUser != null) {
            int code = me == null ? NOT_LOGGED_IN : !me.userName.equals(message.fromUser.userName) ? NO_PERMISSION : 0;
            if (code == 0) {
                message.createTime = System.currentTimeMillis();
                deliverSingle(message);
            }
            done(message.sendCompleteCallback, code);
            return;
        }
        GroupInfo group = groups.get(message.target.groupID);
        int code = me == null ? NOT_LOGGED_IN : group == null ? GROUP_NOT_EXIST
                : member(group, me.userName) == null || !me.userName.equals(message.fromUser.userName) ? NO_PERMISSION : 0;
        if (code == 0) {
            message.createTime = System.currentTimeMillis();
            deliverToMembers(group, message, true);
        }
        done(message.sendCompleteCallback, code);
    }

    // ---- groups ----

    public static synchronized void createGroup(String name, String description, final CreateGroupCallback callback) {
        final int code = me == null ? NOT_LOGGED_IN : 0;
        long id = 0;
        if (code == 0) {
            GroupInfo group = new GroupInfo(nextGroupId++, name, description);
            group.members.add(new GroupMemberInfo(me, GroupMemberInfo.Type.group_owner));
            groups.put(group.groupID, group);
            id = group.groupID;
        }
        final long groupId = id;
        post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, text(code), groupId);
            }
        });
    }

    public static synchronized void getGroupIDList(final GetGroupIDListCallback callback) {
        final int code = me == null ? NOT_LOGGED_IN : 0;
        final List<Long> ids = me == null ? null : new ArrayList<Long>();
        if (ids != null) {
            for (GroupInfo group : groups.values()) {
                if (member(group, me.userName) != null) {
                    ids.add(group.groupID);
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, text(code), ids);
            }
        });
    }

    public static synchronized void getGroupInfo(long groupId, final GetGroupInfoCallback callback) {
        final GroupInfo group = me == null ? null : groups.get(groupId);
        final int code = me == null ? NOT_LOGGED_IN : group == null ? GROUP_NOT_EXIST : 0;
        post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, text(code), group);
            }
        });
    }

    public static synchronized void getGroupMembers(long groupId, final RequestCallback<List<GroupMemberInfo>> callback) {
        final GroupInfo group = me == null ? null : groups.get(groupId);
        final int code = me == null ? NOT_LOGGED_IN : group == null ? GROUP_NOT_EXIST : 0;
        final List<GroupMemberInfo> list = group == null ? null : new ArrayList<>(group.members);
        post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, text(code), list);
            }
        });
    }

    /** 0 when the logged-in user may change the group (owner only if ownerOnly), else the error code. */
    private static int check(GroupInfo group, boolean ownerOnly) {
        if (me == null) {
            return NOT_LOGGED_IN;
        }
        if (group == null || !groups.containsKey(group.groupID)) {
            return GROUP_NOT_EXIST;
        }
        GroupMemberInfo self = member(group, me.userName);
        return self == null || ownerOnly && self.type != GroupMemberInfo.Type.group_owner ? NO_PERMISSION : 0;
    }

    public static synchronized void addGroupMembers(long groupId, List<String> usernames, BasicCallback callback) {
        GroupInfo group = groups.get(groupId);
        int code = check(group, false);
        if (code == 0 && (usernames == null || usernames.isEmpty())) {
            code = INVALID_PARAM;
        }
        for (int i = 0; code == 0 && i < usernames.size(); i++) {
            if (!users.containsKey(usernames.get(i))) {
                code = USER_NOT_EXIST;
            }
        }
        done(callback, code);
        if (code == 0) {
            List<UserInfo> added = new ArrayList<>();
            for (String username : usernames) {
                if (member(group, username) == null) {
                    UserInfo user = users.get(username);
                    group.members.add(new GroupMemberInfo(user, GroupMemberInfo.Type.group_member));
                    added.add(user);
                }
            }
            if (!added.isEmpty()) {
                notifyGroup(group, names(Collections.singletonList(me)) + " 邀请 " + names(added) + " 加入了群聊");
            }
        }
    }

    public static synchronized void removeGroupMembers(long groupId, List<String> usernames, BasicCallback callback) {
        GroupInfo group = groups.get(groupId);
        int code = check(group, true);
        if (code == 0 && (usernames == null || usernames.isEmpty())) {
            code = INVALID_PARAM;
        }
        List<GroupMemberInfo> removed = new ArrayList<>();
        for (int i = 0; code == 0 && i < usernames.size(); i++) {
            GroupMemberInfo member = member(group, usernames.get(i));
            if (member == null || member.type == GroupMemberInfo.Type.group_owner) {
                code = INVALID_PARAM;
            } else if (!removed.contains(member)) {
                removed.add(member);
            }
        }
        done(callback, code);
        if (code == 0) {
            List<UserInfo> names = new ArrayList<>();
            for (GroupMemberInfo member : removed) {
                names.add(member.userInfo);
            }
            notifyGroup(group, names(names) + " 被移出了群聊");
            group.members.removeAll(removed);
        }
    }

    public static synchronized void adminDissolveGroup(long groupId, BasicCallback callback) {
        GroupInfo group = groups.get(groupId);
        int code = check(group, true);
        done(callback, code);
        if (code == 0) {
            notifyGroup(group, "群聊已解散");
            groups.remove(groupId);
        }
    }

    static synchronized GroupMemberInfo member(GroupInfo group, String username) {
        for (GroupMemberInfo member : group.members) {
            if (member.userInfo.userName.equals(username)) {
                return member;
            }
        }
        return null;
    }

    static synchronized boolean isBlocked(GroupInfo group) {
        return me != null && group.blockedBy.contains(me.userName);
    }

    static synchronized void setBlocked(GroupInfo group, int blocked, BasicCallback callback) {
        int code = check(group, false);
        if (code == 0 && blocked != 0 && blocked != 1) {
            code = INVALID_PARAM;
        }
        if (code == 0 && blocked == 1) {
            group.blockedBy.add(me.userName);
        } else if (code == 0) {
            group.blockedBy.remove(me.userName);
        }
        done(callback, code);
    }

    static synchronized void updateGroup(GroupInfo group, String name, String description, BasicCallback callback) {
        int code = check(group, false);
        if (code == 0 && name != null) {
            group.groupName = name;
        }
        if (code == 0 && description != null) {
            group.groupDescription = description;
        }
        done(callback, code);
    }

    static synchronized void setMemNickname(GroupInfo group, String username, String nickname, BasicCallback callback) {
        int code = check(group, false);
        GroupMemberInfo member = code == 0 ? member(group, username) : null;
        if (code == 0 && member == null) {
            code = USER_NOT_EXIST;
        }
        if (code == 0) {
            member.nickName = nickname == null ? "" : nickname;
        }
        done(callback, code);
    }
}
