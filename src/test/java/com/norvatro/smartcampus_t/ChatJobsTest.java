/*
 * Robolectric tests drive the app's chat features: conversation list, group chat, group creation
 * and management, member removal, group list, user detail, friend requests, contacts and IM
 * registration. Other IM users are played by logging JMessageClient in as them, acting, then
 * logging the teacher back in (asUser). IM state persists across tests, so parentGroup and
 * teacherGroup give every group a fresh name from a shared counter plus a time suffix. Most tests
 * create IM data first, open a screen through chatTab or AppDriver.login, tap by visible text,
 * follow the next started activity, and then check both the views and the IM state. The row,
 * laidOut and rowWith helpers lay views out at fixed large sizes so list rows exist before they
 * are searched by text.
 */
package com.norvatro.smartcampus_t;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.activity.ChatContactActivity;
import com.norvatro.smartcampus_t.activity.ChatContactSearchActivity;
import com.norvatro.smartcampus_t.activity.DeleteGroupMemberActivity;
import com.norvatro.smartcampus_t.activity.DetailInfoActivity;
import com.norvatro.smartcampus_t.activity.GroupChatActivity;
import com.norvatro.smartcampus_t.activity.GroupInfoActivity;
import com.norvatro.smartcampus_t.activity.GroupListActivity;
import com.norvatro.smartcampus_t.activity.Main2Activity;
import com.norvatro.smartcampus_t.activity.NewFriendActivity;
import com.norvatro.smartcampus_t.activity.TestRegisterJIMActivity;
import com.norvatro.smartcampus_t.bean.adapter.FriendAddBean;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.fragment.ParentContactFragment;
import com.norvatro.smartcampus_t.fragment.StudentContactFragment;
import com.norvatro.smartcampus_t.fragment.TeacherContactFragment;
import com.norvatro.smartcampus_t.server.SchoolData;
import com.norvatro.smartcampus_t.utils.DatabaseUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.jpush.im.android.api.ContactManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.CreateGroupCallback;
import cn.jpush.im.android.api.callback.GetGroupIDListCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs J: chat through the IM stand-in. Other IM users (parents, pupils, teachers) act as second clients do: log in
 * as them, act, log the teacher back in. IM state lasts for the whole run, so each test makes its own groups.
 */
public class ChatJobsTest extends AppTest {

    /**
     * IM user name of the teacher. asUser and teacherGroup log back in as this user, and the
     * member-list assertions expect it first.
     */
    private static final String TEACHER = "t001001";
    /**
     * Shared by parentGroup and teacherGroup and pre-incremented, so the first group made in a run
     * gets number 1.
     */
    private static int groups;

    private static SchoolData data() {
        return AppDriver.server().data();
    }

    private static SchoolData.Student pupil(int index) {
        // Pupils of class "101" in seed-data order; the tests use indexes 0 to 3.
        return data().klass("101").students.get(index);
    }

    /** As another IM client: logs in as this user, runs the actions, then logs the teacher back in. */
    private static void asUser(String username, Runnable actions) {
        JMessageClient.login(username, "123456", null);
        actions.run();
        // The condition is already true, so this call adds only whatever waitUntil does before its
        // first check.
        AppDriver.waitUntil("the other client", () -> true);
        // The login callback is null, so a failed switch back to the teacher is not reported here.
        JMessageClient.login(TEACHER, "123456", null);
    }

    /** A parent makes a new group with the teacher and writes to it; returns the group's name and id. */
    private static Object[] parentGroup(String parent, String text) {
        // A holder array, because the lambda and the anonymous callback cannot assign captured
        // locals. For example, groups 2 and a nanoTime ending in 34567 give the suffix "3-4567".
        // Slot 1 starts at 0L until the callback stores the id.
        final Object[] group = {"家长群" + (++groups) + "-" + System.nanoTime() % 10000, 0L};
        asUser(parent, () -> {
            JMessageClient.createGroup((String) group[0], "", new CreateGroupCallback() {
                @Override
                public void gotResult(int code, String message, long groupId) {
                    // The id is stored before the teacher is added and the message sent. The wait
                    // below therefore ends once the group exists, not once those calls finish.
                    group[1] = groupId;
                    JMessageClient.addGroupMembers(groupId, "", Collections.singletonList(TEACHER), null);
                    JMessageClient.sendMessage(JMessageClient.createGroupTextMessage(groupId, text));
                }
            });
            // Waiting inside the parent's session means the group exists before asUser logs the
            // teacher back in. The cast unboxes the Long held in the Object array.
            AppDriver.waitUntil("the group", () -> (long) group[1] != 0);
        });
        return group;
    }

    private static Main2Activity chatTab() {
        // The app-level account "teacher01" differs from the IM user name held in TEACHER.
        Main2Activity main = AppDriver.login("teacher01", "123456");
        main.findViewById(R.id.conversation_tab_text).performClick();
        // The chat tab's fragment is looked up by tag "tab1"; conversations() reads the same tag
        // and fails if it is absent.
        AppDriver.waitUntil("the chat tab", () -> main.getSupportFragmentManager().findFragmentByTag("tab1") != null);
        return main;
    }

    private static RecyclerView conversations(Main2Activity main) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("tab1");
        return fragment.getView().findViewById(R.id.recycler_view);
    }

    /** The conversation row with this title, or null. */
    private static View row(RecyclerView list, String title) {
        // Measure specs of 0 are UNSPECIFIED. The 1080 by 4000 layout then binds only the rows
        // that fit, and getChildCount counts only laid-out rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView titleText = list.getChildAt(i).findViewById(R.id.title_text);
            // The whole title must match exactly, and the first matching row wins.
            if (titleText != null && title.equals(titleText.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int unreadTotal() {
        int total = 0;
        for (Conversation conversation : JMessageClient.getConversationList()) {
            // Unread counts are summed over every conversation of the logged-in IM user, which is
            // the figure the tests expect on the tab badge.
            total += conversation.getUnReadMsgCnt();
        }
        return total;
    }


    /** The teacher makes a group as the app does (JSON description) with these members and writes to it. */
    private static long teacherGroup(String... members) {
        // An id of 0 means the group has not been created yet; the wait at the end relies on that.
        final long[] id = {0};
        JMessageClient.login(TEACHER, "123456", null);
        // The description carries classId "101" and createTime as the current epoch milliseconds
        // in string form.
        JMessageClient.createGroup("班级群" + (++groups) + "-" + System.nanoTime() % 10000,
            "{\"classId\": \"101\",\"createTime\": \"" + System.currentTimeMillis() + "\"}", new CreateGroupCallback() {
                @Override
                public void gotResult(int code, String message, long groupId) {
                    JMessageClient.addGroupMembers(groupId, "", Arrays.asList(members), null);
                    JMessageClient.sendMessage(JMessageClient.createGroupTextMessage(groupId, "大家好"));
                    // The id is written last, so the wait returns only after the member add and
                    // the greeting have been issued.
                    id[0] = groupId;
                }
            });
        AppDriver.waitUntil("the group", () -> id[0] != 0);
        return id[0];
    }

    /** The user names of a group's members, or null when the group is gone. */
    private static List<String> members(long groupId) {
        // An empty holder means the answer is still pending, and a held null means a failed
        // lookup. This lets the caller tell "not yet" from "group gone".
        final List<List<String>> result = new ArrayList<>();
        JMessageClient.getGroupMembers(groupId, new RequestCallback<List<GroupMemberInfo>>() {
            @Override
            public void gotResult(int code, String message, List<GroupMemberInfo> list) {
                List<String> names = null;
                // Any nonzero code yields null; J4 waits for exactly that after dissolving.
                if (code == 0) {
                    names = new ArrayList<>();
                    for (GroupMemberInfo member : list) {
                        names.add(member.getUserInfo().getUserName());
                    }
                }
                result.add(names);
            }
        });
        AppDriver.waitUntil("the members", () -> !result.isEmpty());
        return result.get(0);
    }

    /** The group the teacher joined last. */
    private static GroupInfo newestGroup() {
        final List<GroupInfo> result = new ArrayList<>();
        JMessageClient.getGroupIDList(new GetGroupIDListCallback() {
            @Override
            public void gotResult(int code, String message, List<Long> ids) {
                // The largest id is taken as the newest group. An empty id list would make
                // Collections.max throw NoSuchElementException inside the callback.
                JMessageClient.getGroupInfo(Collections.max(ids), new GetGroupInfoCallback() {
                    @Override
                    public void gotResult(int code, String message, GroupInfo info) {
                        result.add(info);
                    }
                });
            }
        });
        AppDriver.waitUntil("the newest group", () -> !result.isEmpty());
        return result.get(0);
    }

    /** Lays a view tree out on a tall screen, so that lists show all their rows. */
    private static View laidOut(View root) {
        // EXACTLY specs force a 1080 by 8000 area, so lists bind every row that fits. The root is
        // returned so the call can sit inside a wait condition.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
        return root;
    }

    /** Waits for a text to show, then taps it (or its nearest parent that listens for clicks). */
    private static void tap(View root, String text) {
        // The layout is redone on every check, so rows bound after data arrives are still found.
        AppDriver.waitUntil(text, () -> AppDriver.withText(laidOut(root), text) != null);
        View view = AppDriver.withText(root, text);
        // Climbs from the text view, for example a row's label, up to the nearest ancestor with a
        // click listener. If none has one, the climb ends in an exception.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static void tapInDialog(String text) {
        // Among the shown dialogs, only the first whose views hold the text is tapped. If none
        // holds it, the method returns without tapping.
        AppDriver.waitForDialogText(text);
        for (View view : AppDriver.shownDialogViews()) {
            if (AppDriver.withText(view, text) != null) {
                tap(view, text);
                return;
            }
        }
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static <T extends Fragment> View page(ChatContactActivity contacts, Class<T> type) {
        // Returns the first added fragment of the given class and fails the test if none is
        // present.
        for (Fragment fragment : contacts.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The group's chat from the conversation list, then its info screen (started for a result). */
    private static GroupInfoActivity groupInfo(GroupChatActivity[] chat, String groupName) {
        Main2Activity main = chatTab();
        tap(conversations(main), groupName);
        chat[0] = AppDriver.follow(GroupChatActivity.class);
        // The chat's forward button opens the info screen for a result. The request code is
        // checked so that the later dissolve result can be routed back.
        chat[0].findViewById(R.id.forward_btn).performClick();
        ShadowActivity.IntentForResult toInfo = shadowOf(chat[0]).getNextStartedActivityForResult();
        assertEquals(Intents.REQUEST_DISSOLVE_GROUP, toInfo.requestCode);
        // Robolectric records the started intent instead of launching it, so the info screen is
        // built from that intent. The chat is handed back through the array for J4's result step.
        return Robolectric.buildActivity(GroupInfoActivity.class, toInfo.intent).setup().get();
    }

    private static String groupName(long groupId) {
        // Uses the title held by the group's IM conversation as the text to look for in lists.
        return JMessageClient.getGroupConversation(groupId).getTitle();
    }

    /** The row (list item) that shows this text and holds a view with this id. */
    private static View rowWith(View root, String text, int id) {
        AppDriver.waitUntil(text, () -> AppDriver.withText(laidOut(root), text) != null);
        View view = AppDriver.withText(root, text);
        // Climbs from the matched text to the first ancestor that contains the given id, which is
        // the list item holding it.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String shownText(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void J1_conversations() {
        // The parent creates a group with the teacher and also sends a one-to-one message. The
        // teacher's list must show both previews prefixed with the parent's name, the unread
        // counts, and a badge equal to unreadTotal.
        String parent = pupil(0).parentJimUsername();
        String name = pupil(0).parentName;
        String group = (String) parentGroup(parent, "王老师好")[0];
        asUser(parent, () -> JMessageClient.sendMessage(JMessageClient.createSingleTextMessage(TEACHER, "", "单聊你好")));
        Main2Activity main = chatTab();
        RecyclerView list = conversations(main);
        AppDriver.waitUntil("the group's row", () -> row(list, group) != null);
        assertEquals(name + ": 王老师好", text(row(list, group), R.id.message_text));
        // Only one message went to the group, so its unread count is exactly 1.
        assertEquals("1", text(row(list, group), R.id.unread_msg_amount_text));
        assertEquals(name + ": 单聊你好", text(row(list, name), R.id.message_text));
        TextView badge = main.findViewById(R.id.chat_unread_msg_amount_text);
        assertEquals(String.valueOf(unreadTotal()), badge.getText().toString());

        // a new message moves its conversation up and raises the counts
        asUser(parent, () -> JMessageClient.sendMessage(JMessageClient.createSingleTextMessage(TEACHER, "", "第二条")));
        AppDriver.waitUntil("the new message", () -> (name + ": 第二条").equals(text(row(list, name), R.id.message_text)));
        // The one-to-one conversation now holds two unread messages from the parent, so it shows
        // "2".
        assertEquals("2", text(row(list, name), R.id.unread_msg_amount_text));
        assertEquals(String.valueOf(unreadTotal()), badge.getText().toString());

        // long-press, delete: the one-to-one conversation leaves the IM and the list
        row(list, name).performLongClick();
        // The long press opens a PopupWindow, which is reached through the application shadow's
        // latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
            .findViewById(R.id.delete_this_conversation).performClick();
        // After the delete, the one-to-one conversation must be gone from the IM and its row must
        // be gone from the list.
        assertNull(JMessageClient.getSingleConversation(parent, ""));
        assertNull(row(list, name));
        // The badge updates asynchronously after the delete, so it is waited for rather than
        // asserted at once.
        AppDriver.waitUntil("the badge", () -> String.valueOf(unreadTotal()).equals(badge.getText().toString()));
    }

    @Test
    public void J2_groupChat() {
        String parent = pupil(1).parentJimUsername();
        // Opening the group's chat must show its message and reset the group's unread count to 0.
        Object[] group = parentGroup(parent, "作业收到了吗");
        Main2Activity main = chatTab();
        RecyclerView list = conversations(main);
        AppDriver.waitUntil("the group's row", () -> row(list, (String) group[0]) != null);
        row(list, (String) group[0]).performClick();
        GroupChatActivity chat = AppDriver.follow(GroupChatActivity.class);
        assertEquals(group[0], ((TextView) chat.findViewById(R.id.title_text)).getText().toString());
        List<String> shown = AppDriver.texts(chat.findViewById(R.id.recycler_view));
        assertTrue(shown.toString(), shown.contains("作业收到了吗"));
        assertEquals(0, JMessageClient.getGroupConversation((long) group[1]).getUnReadMsgCnt());

        // Sending with an empty edit box must raise a toast instead of a message.
        chat.findViewById(R.id.send_btn).performClick();
        AppDriver.waitUntil("the empty-text message", () -> "请输入消息内容".equals(
            org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        ((EditText) chat.findViewById(R.id.message_edit)).setText("收到了，谢谢");
        chat.findViewById(R.id.send_btn).performClick();
        AppDriver.waitUntil("the sent message", () -> AppDriver.texts(chat.findViewById(R.id.recycler_view))
            .contains("收到了，谢谢"));
        Conversation conversation = JMessageClient.getGroupConversation((long) group[1]);
        // The text must reach the IM conversation's latest message, and the in-progress status
        // text must be gone from the chat.
        assertEquals("收到了，谢谢", ((TextContent) conversation.getLatestMessage().getContent()).getText());
        assertFalse(AppDriver.texts(chat.findViewById(R.id.recycler_view)).contains("发送中"));
        // The main activity is still alive, so its conversation list refreshes. The preview ends
        // with ": " plus the text because it is prefixed by a sender name.
        AppDriver.waitUntil("the list shows it", () -> text(row(list, (String) group[0]), R.id.message_text)
            .endsWith(": 收到了，谢谢"));
    }

    @Test
    public void J3_groupCreate() {
        Main2Activity main = chatTab();
        main.findViewById(R.id.forward_btn).performClick();
        ChatContactActivity contacts = AppDriver.follow(ChatContactActivity.class);
        assertEquals("发起群聊", ((TextView) contacts.findViewById(R.id.title_text)).getText().toString());
        // Confirming with no one selected must show a toast and create no group.
        contacts.findViewById(R.id.confirm_text).performClick();
        assertEquals("请添加参与群聊的人员", ShadowToast.getTextOfLatestToast());
        tap(decor(contacts), "张三101的爸爸");
        tap(decor(contacts), "李老师");
        // Confirming with a parent and a second teacher picked must create a group and open the
        // group list.
        contacts.findViewById(R.id.confirm_text).performClick();
        GroupListActivity list = AppDriver.follow(GroupListActivity.class);
        GroupInfo group = newestGroup();
        // The group name is the class name from preferences followed by fixed text. The members
        // come back in the order the IM lists them, with the teacher first.
        assertEquals(PreferenceUtil.getClassName() + "王老师的群", group.getGroupName());
        assertEquals(Arrays.asList(TEACHER, pupil(0).parentJimUsername(), "t001002"),
            members(group.getGroupID()));
        // The parent's nickname inside the group is set asynchronously, so it is waited for.
        AppDriver.waitUntil("the parent's name in the group", () -> "张三101的爸爸".equals(
            group.getGroupMember(pupil(0).parentJimUsername(), "").getNickName()));
        AppDriver.waitUntil("the group list", () -> AppDriver.withText(laidOut(decor(list)), group.getGroupName()) != null);

        // the same through the search screen
        main.findViewById(R.id.forward_btn).performClick();
        contacts = AppDriver.follow(ChatContactActivity.class);
        tap(decor(contacts), "王五101的爸爸");
        contacts.findViewById(R.id.search_layout).performClick();
        ChatContactSearchActivity search = AppDriver.follow(ChatContactSearchActivity.class);
        EditText searchEdit = search.findViewById(R.id.search_contact_edit);
        searchEdit.setText("王五");
        tap(decor(search), "王五101");
        // Filtering by the first query must hide the teacher, who is then found by a second query.
        assertNull(AppDriver.withText(decor(search), "李老师"));
        searchEdit.setText("李老师");
        tap(decor(search), "李老师");
        // a finger on the cancel text: in touch mode no view takes the focus after the edit box
        Instrumentation instrumentation = ReflectionHelpers.getField(search, "mInstrumentation");
        instrumentation.setInTouchMode(true);
        searchEdit.requestFocus();
        search.findViewById(R.id.cancel_text).performClick();
        instrumentation.setInTouchMode(false);
        // Cancel must clear the search box.
        assertEquals("", searchEdit.getText().toString());
        search.findViewById(R.id.forward_btn).performClick();
        AppDriver.follow(GroupListActivity.class);
        assertEquals(Arrays.asList(TEACHER, pupil(2).parentJimUsername(), pupil(2).jimUsername(), "t001002"),
            members(newestGroup().getGroupID()));
    }

    @Test
    public void J4_groupInfoManage() {
        // The group starts with the teacher, a parent and that parent's pupil. The pupil shows in
        // recycler_view3, and the two other lists hold one entry each.
        long groupId = teacherGroup(pupil(0).parentJimUsername(), pupil(0).jimUsername());
        GroupChatActivity[] chat = new GroupChatActivity[1];
        GroupInfoActivity info = groupInfo(chat, groupName(groupId));
        View root = decor(info);
        RecyclerView students = info.findViewById(R.id.recycler_view3);
        AppDriver.waitUntil("the members", () -> AppDriver.withText(laidOut(root), pupil(0).name) != null);
        assertNotNull(AppDriver.withText(students, pupil(0).name));
        assertEquals(1, ((RecyclerView) info.findViewById(R.id.recycler_view1)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) info.findViewById(R.id.recycler_view2)).getAdapter().getItemCount());
        assertFalse(((TextView) info.findViewById(R.id.create_time_text)).getText().toString().isEmpty());

        // rename: empty is refused, then the new name is stored
        info.findViewById(R.id.group_chat_name_layout).performClick();
        // Confirming the rename dialog with an empty box must show a toast and keep the dialog
        // open for a second try.
        tapInDialog("确定");
        assertEquals("新名字不能为空", ShadowToast.getTextOfLatestToast());
        AppDriver.inDialog(EditText.class).setText("三年级家长群");
        tapInDialog("确定");
        AppDriver.waitUntil("the new name", () -> "三年级家长群".equals(groupName(groupId)));
        assertEquals("三年级家长群", ((TextView) info.findViewById(R.id.group_chat_name_text)).getText().toString());

        // block the group's messages
        info.findViewById(R.id.mask_group_message_switch).performClick();
        // The switch toggles message blocking through the IM; the toast confirms it and the switch
        // must stay checked.
        AppDriver.waitUntil("blocked", () -> "已屏蔽".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((Switch) info.findViewById(R.id.mask_group_message_switch)).isChecked());

        // add a member: those in the group already cannot be picked again
        info.findViewById(R.id.add_group_member_layout).performClick();
        ChatContactActivity contacts = AppDriver.follow(ChatContactActivity.class);
        assertEquals("添加群成员", ((TextView) contacts.findViewById(R.id.title_text)).getText().toString());
        // The parent is already a member, so tapping them must not add them again. Only the second
        // parent joins, as the member list shows.
        tap(decor(contacts), "张三101的爸爸");
        tap(decor(contacts), "赵六101的妈妈");
        contacts.findViewById(R.id.confirm_text).performClick();
        // On confirm, the contacts screen starts GroupInfoActivity again rather than adding a new
        // screen on top of the chat.
        Intent back = AppDriver.nextStarted();
        assertEquals(GroupInfoActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Arrays.asList(TEACHER, pupil(0).parentJimUsername(), pupil(0).jimUsername(),
            pupil(3).parentJimUsername()), members(groupId));

        // dissolve: the chat that opened the info screen gets the result and closes
        tap(root, "解散群聊");
        tapInDialog("确定");
        // Once the group is dissolved, members() returns null because the IM lookup fails.
        AppDriver.waitUntil("the group is gone", () -> members(groupId) == null);
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertTrue(info.isFinishing());
        // Robolectric does not deliver results between activities, so the info screen's result is
        // passed back by hand. receiveResult matches the info screen's intent to the request
        // started earlier, so the chat sees REQUEST_DISSOLVE_GROUP and must finish.
        shadowOf(chat[0]).receiveResult(info.getIntent(), shadowOf(info).getResultCode(), null);
        assertTrue(chat[0].isFinishing());
    }

    @Test
    public void J5_groupRemoveMembers() {
        long groupId = teacherGroup(pupil(1).parentJimUsername(), pupil(1).jimUsername(), "t001002");
        GroupInfoActivity info = groupInfo(new GroupChatActivity[1], groupName(groupId));
        View delete = info.findViewById(R.id.delete_group_member_layout);
        // The delete control becomes visible only after the info screen has loaded the group, so
        // it is waited for.
        AppDriver.waitUntil("the owner's controls", () -> delete.getVisibility() == View.VISIBLE);
        delete.performClick();
        DeleteGroupMemberActivity remove = AppDriver.follow(DeleteGroupMemberActivity.class);
        RecyclerView list = remove.findViewById(R.id.recycler_view);
        // The removal list holds the three members other than the teacher.
        AppDriver.waitUntil("the members but the teacher", () -> list.getAdapter().getItemCount() == 3);
        remove.findViewById(R.id.forward_btn).performClick();
        // Confirming with nothing selected must show a toast.
        assertEquals("请选择需要移除的人员", ShadowToast.getTextOfLatestToast());
        tap(decor(remove), pupil(1).name);
        tap(decor(remove), "李老师");
        remove.findViewById(R.id.forward_btn).performClick();
        assertEquals(GroupInfoActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        // Removing the pupil and the second teacher leaves only the teacher and the parent.
        assertEquals(Arrays.asList(TEACHER, pupil(1).parentJimUsername()), members(groupId));
    }

    @Test
    public void J6_groupList() {
        long kept = teacherGroup(pupil(2).jimUsername());
        long gone = teacherGroup(pupil(3).jimUsername());
        String keptName = groupName(kept);
        Main2Activity main = chatTab();
        main.findViewById(R.id.forward_extra_btn).performClick();
        GroupListActivity groupList = AppDriver.follow(GroupListActivity.class);
        RecyclerView list = groupList.findViewById(R.id.recycler_view);
        AppDriver.waitUntil("the groups", () -> AppDriver.withText(laidOut(decor(groupList)), groupName(gone)) != null);

        // a group dissolved while the list loads leaves no empty row
        int before = list.getAdapter().getItemCount();
        groupList.loadData();
        JMessageClient.adminDissolveGroup(gone, null);
        AppDriver.waitUntil("the reload", () -> list.getAdapter().getItemCount() == before - 1);
        assertNull(AppDriver.withText(laidOut(decor(groupList)), groupName(gone)));

        // a user in no group: the reload empties the list
        JMessageClient.register("t009901", "123456", null);
        JMessageClient.login("t009901", "123456", null);
        groupList.loadData();
        AppDriver.waitUntil("the empty list", () -> list.getAdapter().getItemCount() == 0
            && groupList.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        // The teacher is logged back in and the list reloaded before the kept group is tapped,
        // since that group exists only in the teacher's list.
        JMessageClient.login(TEACHER, "123456", null);
        groupList.loadData();
        tap(decor(groupList), keptName);
        GroupChatActivity chat = AppDriver.follow(GroupChatActivity.class);
        assertEquals(keptName, ((TextView) chat.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void J7_chatUserDetail() {
        long groupId = teacherGroup(pupil(0).jimUsername());
        GroupInfoActivity info = groupInfo(new GroupChatActivity[1], groupName(groupId));
        // Tapping a student among the info screen's members opens their detail screen.
        tap(info.findViewById(R.id.recycler_view3), pupil(0).name);
        DetailInfoActivity detail = AppDriver.follow(DetailInfoActivity.class);
        View root = decor(detail);
        // The details load asynchronously; once the user name shows, the nickname and the
        // student-type label are checked.
        AppDriver.waitUntil("the user", () -> pupil(0).jimUsername().equals(shownText(root, R.id.username_text)));
        assertEquals(pupil(0).name, shownText(root, R.id.nickname_text));
        assertEquals("学生", shownText(root, R.id.user_type_text));
    }

    @Test
    public void J8_friendRequests() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        // Two parents send friend invitations; the app must store both in its local database under
        // the teacher's user id.
        asUser(pupil(2).parentJimUsername(), () -> ContactManager.sendInvitation(TEACHER, "", "王五的家长", null));
        asUser(pupil(3).parentJimUsername(), () -> ContactManager.sendInvitation(TEACHER, "", "赵六的家长", null));
        AppDriver.waitUntil("the stored requests",
            () -> DatabaseUtil.queryAllFriendAdd(main, PreferenceUtil.getUserId()).size() == 2);
        Intents.launchNewFriend(main);
        NewFriendActivity friends = AppDriver.follow(NewFriendActivity.class);
        View agreed = rowWith(decor(friends), pupil(2).parentName, R.id.agree_text);
        agreed.findViewById(R.id.agree_text).performClick();
        AppDriver.waitUntil("agreed", () -> "已同意".equals(ShadowToast.getTextOfLatestToast()));
        View refused = rowWith(decor(friends), pupil(3).parentName, R.id.refuse_text);
        refused.findViewById(R.id.refuse_text).performClick();
        AppDriver.waitUntil("refused", () -> "已拒绝".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh layout rebinds the rows so their status texts reflect both answers.
        laidOut(decor(friends));
        assertEquals("已同意", shownText(rowWith(decor(friends), pupil(2).parentName, R.id.agree_text),
            R.id.add_friend_flag_text));
        assertEquals("已拒绝", shownText(rowWith(decor(friends), pupil(3).parentName, R.id.agree_text),
            R.id.add_friend_flag_text));
        List<Integer> flags = new ArrayList<>();
        for (FriendAddBean request : DatabaseUtil.queryAllFriendAdd(main, PreferenceUtil.getUserId())) {
            flags.add(request.getAddFlag());
        }
        // The stored flags follow the database's order: 1 for the agreed request and 2 for the
        // refused one.
        assertEquals(Arrays.asList(1, 2), flags);
    }

    @Test
    public void J9_classParentContacts() {
        // Both permissions are granted up front, so the dial action can start a call intent
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
            Manifest.permission.SEND_SMS);
        Main2Activity main = AppDriver.login("teacher01", "123456");
        main.findViewById(R.id.contact_tab_text).performClick();
        AppDriver.waitUntil("the contact tab", () -> main.getSupportFragmentManager().findFragmentByTag("tab2") != null);
        View root = main.getSupportFragmentManager().findFragmentByTag("tab2").getView();
        rowWith(root, "张三101的爸爸", R.id.dial_img);
        // The contact list must show index letters L, W and Z as section headers.
        for (String letter : new String[] {"L", "W", "Z"}) {
            assertNotNull(letter, AppDriver.withText(root, letter));
        }
        EditText search = root.findViewById(R.id.search_contact_edit);
        search.setText("张");
        laidOut(root);
        assertNotNull(AppDriver.withText(root, "张三101的爸爸"));
        assertNull(AppDriver.withText(root, "李四101的妈妈"));
        search.requestFocus();
        // Cancel must clear the filter, so the row hidden by the search comes back.
        root.findViewById(R.id.cancel_text).performClick();
        rowWith(root, "李四101的妈妈", R.id.dial_img);

        rowWith(root, "张三101的爸爸", R.id.dial_img).findViewById(R.id.dial_img).performClick();
        // The dial icon asks for confirmation first; confirming starts ACTION_CALL with "tel:" and
        // the parent's phone, while the message icon starts ACTION_SENDTO with "smsto:" and the
        // phone.
        tapInDialog("呼叫");
        Intent call = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + pupil(0).parentPhone, call.getDataString());
        rowWith(root, "张三101的爸爸", R.id.send_msg_img).findViewById(R.id.send_msg_img).performClick();
        Intent sms = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:" + pupil(0).parentPhone, sms.getDataString());
    }

    @Test
    public void J10_contactTabs() {
        // a parent of two pupils of the class
        SchoolData.Student second = pupil(3);
        String parentId = second.parentId;
        // Shared seed data is changed so that pupil 3 has pupil 2's parent, and the finally block
        // restores it for later tests. The class then lists 4 pupils but only 3 parents, and pupil
        // 3's own parent disappears.
        second.parentId = pupil(2).parentId;
        try {
            Main2Activity main = chatTab();
            main.findViewById(R.id.forward_btn).performClick();
            ChatContactActivity contacts = AppDriver.follow(ChatContactActivity.class);
            View parents = page(contacts, ParentContactFragment.class);
            View students = page(contacts, StudentContactFragment.class);
            View teachers = page(contacts, TeacherContactFragment.class);
            AppDriver.waitUntil("the lists", () -> "3".equals(shownText(parents, R.id.total_amount_text))
                && "4".equals(shownText(students, R.id.total_amount_text))
                && "2".equals(shownText(teachers, R.id.total_amount_text)));
            laidOut(decor(contacts));
            assertNotNull(AppDriver.withText(parents, "王五101的爸爸"));
            assertNull(AppDriver.withText(parents, "赵六101的妈妈"));
            for (View page : new View[] {parents, students, teachers}) {
                // Select-all on each page must make the selected count equal the total; a second
                // click on the parents page must drop it to 0.
                page.findViewById(R.id.all_select_layout).performClick();
                assertEquals(shownText(page, R.id.total_amount_text), shownText(page, R.id.selected_amount_text));
            }
            parents.findViewById(R.id.all_select_layout).performClick();
            assertEquals("0", shownText(parents, R.id.selected_amount_text));
        } finally {
            second.parentId = parentId;
        }
    }

    @Test
    public void J11_imRegister() {
        AppDriver.launch();
        TestRegisterJIMActivity register = Robolectric.buildActivity(TestRegisterJIMActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.account_number_edit)).setText(" t009902 ");
        ((EditText) register.findViewById(R.id.password_edit)).setText("654321");
        ((EditText) register.findViewById(R.id.name_edit)).setText("赵老师");
        register.findViewById(R.id.register_btn).performClick();
        final int[] login = {-1};
        // Each check retries the login and idles the main looper so its callback runs. Code 0
        // means success; -1 means no answer yet.
        AppDriver.waitUntil("the new account", () -> {
            JMessageClient.login("t009902", "654321", new cn.jpush.im.api.BasicCallback() {
                @Override
                public void gotResult(int code, String message) {
                    login[0] = code;
                }
            });
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return login[0] == 0;
        });
        assertEquals("赵老师", JMessageClient.getMyInfo().getNickname());
        // Ends with no IM session; later tests log in themselves.
        JMessageClient.logout();
    }
}
