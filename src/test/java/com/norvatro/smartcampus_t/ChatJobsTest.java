package com.norvatro.smartcampus_t;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.activity.GroupChatActivity;
import com.norvatro.smartcampus_t.activity.Main2Activity;
import com.norvatro.smartcampus_t.server.SchoolData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.CreateGroupCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs J: chat through the IM stand-in. Other IM users (parents, pupils, teachers) act as second clients do: log in
 * as them, act, log the teacher back in. IM state lasts for the whole run, so each test makes its own groups.
 */
public class ChatJobsTest extends AppTest {

    private static final String TEACHER = "t001001";
    private static int groups;

    private static SchoolData data() {
        return AppDriver.server().data();
    }

    private static SchoolData.Student pupil(int index) {
        return data().klass("101").students.get(index);
    }

    /** Registers the IM accounts of both teachers and of class 101's pupils and parents (again is refused). */
    private static void registerIm() {
        JMessageClient.register(TEACHER, "123456", null);
        JMessageClient.register("t001002", "123456", null);
        for (SchoolData.Student student : data().klass("101").students) {
            JMessageClient.register(student.jimUsername(), "123456", null);
            JMessageClient.register(student.parentJimUsername(), "123456", null);
        }
    }

    /** As another IM client: logs in as this user, runs the actions, then logs the teacher back in. */
    private static void asUser(String username, Runnable actions) {
        JMessageClient.login(username, "123456", null);
        actions.run();
        AppDriver.waitUntil("the other client", () -> true);
        JMessageClient.login(TEACHER, "123456", null);
    }

    /** A parent makes a new group with the teacher and writes to it; returns the group's name and id. */
    private static Object[] parentGroup(String parent, String text) {
        final Object[] group = {"家长群" + (++groups) + "-" + System.nanoTime() % 10000, 0L};
        asUser(parent, () -> {
            JMessageClient.createGroup((String) group[0], "", new CreateGroupCallback() {
                @Override
                public void gotResult(int code, String message, long groupId) {
                    group[1] = groupId;
                    JMessageClient.addGroupMembers(groupId, "", Collections.singletonList(TEACHER), null);
                    JMessageClient.sendMessage(JMessageClient.createGroupTextMessage(groupId, text));
                }
            });
            AppDriver.waitUntil("the group", () -> (long) group[1] != 0);
        });
        return group;
    }

    private static Main2Activity chatTab() {
        Main2Activity main = AppDriver.login("teacher01", "123456");
        main.findViewById(R.id.conversation_tab_text).performClick();
        AppDriver.waitUntil("the chat tab", () -> main.getSupportFragmentManager().findFragmentByTag("tab1") != null);
        return main;
    }

    private static RecyclerView conversations(Main2Activity main) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("tab1");
        return fragment.getView().findViewById(R.id.recycler_view);
    }

    /** The conversation row with this title, or null. */
    private static View row(RecyclerView list, String title) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView titleText = list.getChildAt(i).findViewById(R.id.title_text);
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
            total += conversation.getUnReadMsgCnt();
        }
        return total;
    }

    @Test
    public void J1_conversations() {
        registerIm();
        String parent = pupil(0).parentJimUsername();
        String group = (String) parentGroup(parent, "王老师好")[0];
        asUser(parent, () -> JMessageClient.sendMessage(JMessageClient.createSingleTextMessage(TEACHER, "", "单聊你好")));
        Main2Activity main = chatTab();
        RecyclerView list = conversations(main);
        AppDriver.waitUntil("the group's row", () -> row(list, group) != null);
        assertEquals(parent + ": 王老师好", text(row(list, group), R.id.message_text));
        assertEquals("1", text(row(list, group), R.id.unread_msg_amount_text));
        assertEquals(parent + ": 单聊你好", text(row(list, parent), R.id.message_text));
        TextView badge = main.findViewById(R.id.chat_unread_msg_amount_text);
        assertEquals(String.valueOf(unreadTotal()), badge.getText().toString());

        // a new message moves its conversation up and raises the counts
        asUser(parent, () -> JMessageClient.sendMessage(JMessageClient.createSingleTextMessage(TEACHER, "", "第二条")));
        AppDriver.waitUntil("the new message", () -> (parent + ": 第二条").equals(text(row(list, parent), R.id.message_text)));
        assertEquals("2", text(row(list, parent), R.id.unread_msg_amount_text));
        assertEquals(String.valueOf(unreadTotal()), badge.getText().toString());

        // long-press, delete: the one-to-one conversation leaves the IM and the list
        row(list, parent).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
            .findViewById(R.id.delete_this_conversation).performClick();
        assertNull(JMessageClient.getSingleConversation(parent, ""));
        assertNull(row(list, parent));
        AppDriver.waitUntil("the badge", () -> String.valueOf(unreadTotal()).equals(badge.getText().toString()));
    }

    @Test
    public void J2_groupChat() {
        registerIm();
        String parent = pupil(1).parentJimUsername();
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

        chat.findViewById(R.id.send_btn).performClick();
        AppDriver.waitUntil("the empty-text message", () -> "请输入消息内容".equals(
            org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        ((EditText) chat.findViewById(R.id.message_edit)).setText("收到了，谢谢");
        chat.findViewById(R.id.send_btn).performClick();
        AppDriver.waitUntil("the sent message", () -> AppDriver.texts(chat.findViewById(R.id.recycler_view))
            .contains("收到了，谢谢"));
        Conversation conversation = JMessageClient.getGroupConversation((long) group[1]);
        assertEquals("收到了，谢谢", ((TextContent) conversation.getLatestMessage().getContent()).getText());
        assertFalse(AppDriver.texts(chat.findViewById(R.id.recycler_view)).contains("发送中"));
        AppDriver.waitUntil("the list shows it", () -> (TEACHER + ": 收到了，谢谢")
            .equals(text(row(list, (String) group[0]), R.id.message_text)));
    }
}
