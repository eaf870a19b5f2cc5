/*
 * Shows one JMessage group chat and lets the user send text to it. onCreate runs init, initModel,
 * initView, initCtrl and setListener in that order, then attaches the adapter: init fixes the
 * group id and looks up the stored conversation, and initModel turns its stored messages into
 * rows. Every message, whether stored, sent or received, passes through toChatMsg into
 * chatMsgList, which is the only list the adapter reads. Sent messages change their row status
 * when the send callback returns. Messages that arrive through onEventMainThread are appended and
 * marked read. onResume refreshes the title and unread totals, and onDestroy unregisters the
 * receiver and tells the conversation list to refresh.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.norvatro.message.commons.models.IMessage;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.IntelliApplication;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.adapter.ChatMsgBean;
import com.norvatro.smartcampus_t.bean.adapter.ChatUserBean;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 群聊：the messages of the group in "ChatGroupId" (oldest first, new ones as they arrive) and a box to
 * send text to the group. "群信息" opens the group's info; a dissolved group closes the chat.
 */
public class GroupChatActivity extends TitleActivity {

    /**
     * Static, so one callback is shared by every instance of this screen and stays set after an
     * instance is destroyed.
     */
    private static OnOriginImageCompleteCallback onOriginImageCompleteCallback;

    /**
     * Defaults to 0 when the intent carries no group id.
     */
    private long groupId;
    /**
     * Looked up again after a successful send and after each incoming message while it is still
     * null, so that markRead can reset its unread count once the conversation exists.
     */
    private Conversation conversation;
    /**
     * Rows are appended only through addChatMsg after initModel fills the list, so each insert
     * notification matches the row's position.
     */
    private List<ChatMsgBean> chatMsgList;
    private ChatMsgAdapter chatMsgAdapter;
    private RecyclerView recyclerView;
    private EditText messageEdit;

    /**
     * Set by the picture viewer; called with the file once an original picture has been loaded.
     */
    public static void setOnOriginImageCompleteCallback(OnOriginImageCompleteCallback callback) {
        GroupChatActivity.onOriginImageCompleteCallback = callback;
    }

    /**
     * Must run before initModel and initView, which both read conversation.
     */
    private void init() {
        groupId = getIntent().getLongExtra(Intents.EXTRA_CHAT_GROUP_ID, 0);
        // null until the group's first message reaches this user
        conversation = JMessageClient.getGroupConversation(groupId);
        // Lets JMessage deliver MessageEvent to onEventMainThread; it stays registered until
        // onDestroy.
        JMessageClient.registerEventReceiver(this);
    }

    private void initModel() {
        chatMsgList = new ArrayList<>();
        // With no conversation or no stored messages the list starts empty, and the chat shows
        // only new messages.
        if (conversation != null && conversation.getAllMessage() != null) {
            for (Message message : conversation.getAllMessage()) {
                chatMsgList.add(toChatMsg(message));
            }
        }
    }

    private void initView() {
        // Stays empty when there is no conversation yet, until the group info lookup in onResume
        // supplies the name.
        setTitle(conversation != null ? conversation.getTitle() : "");
        showForwardBtn("群信息");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Rows fill from the bottom, so a short history sits next to the input box and the newest
        // message is the one in view.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        messageEdit = (EditText) findViewById(R.id.message_edit);
    }

    private void initCtrl() {
        chatMsgAdapter = new ChatMsgAdapter();
    }

    private void setListener() {
        setOnForwardBtnClickListener(new OnForwardBtnClickListener() {
            @Override
            public void onClick(View view) {
                Intents.launchGroupInfo(GroupChatActivity.this, groupId);
            }
        });
        findViewById(R.id.send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a box holding only spaces count as empty, so sendTextMessage
                // rejects it.
                sendTextMessage(messageEdit.getText().toString().trim());
            }
        });
    }

    /**
     * The message is checked, built and turned into a row marked as going, then its completion
     * callback is attached. The row is shown and the box cleared before sendMessage is called, so
     * the callback is in place before any result can come back.
     */
    private void sendTextMessage(String text) {
        if (text.isEmpty()) {
            ToastUtil.shortToast(this, "请输入消息内容");
            return;
        }
        Message message = JMessageClient.createGroupTextMessage(groupId, text);
        // JMessage returns null when it cannot build the message; nothing is shown or sent in that
        // case.
        if (message == null) {
            ToastUtil.shortToast(this, "发送失败");
            return;
        }
        final ChatMsgBean chatMsg = toChatMsg(message);
        // Makes the row show "发送中" until the send callback sets success or failure.
        chatMsg.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                LogUtil.i("JIM sendMessage responseCode: " + responseCode);
                if (responseCode == 0) {
                    chatMsg.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                    // The first message sent to a group can create its conversation, so it is
                    // fetched here for later markRead calls.
                    if (conversation == null) {
                        conversation = JMessageClient.getGroupConversation(groupId);
                    }
                    // the conversation list moves this group to the top
                    Intent intent = new Intent(Intents.ACTION_UPDATE_CONVERSATION);
                    intent.putExtra(Intents.EXTRA_CHAT_GROUP_ID, groupId);
                    sendBroadcast(intent);
                } else {
                    chatMsg.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                    ToastUtil.shortToast(GroupChatActivity.this, "发送失败：" + responseMessage);
                }
                // The chatMsg object is already in the list, so after the status change a full
                // rebind redraws its status text.
                chatMsgAdapter.notifyDataSetChanged();
            }
        });
        // The row appears at once; only its status waits for the server.
        addChatMsg(chatMsg);
        messageEdit.setText("");
        JMessageClient.sendMessage(message);
    }

    /**
     * Appends at the end, notifies that one position and scrolls to it. With 5 rows, the new row
     * is inserted and shown at index 5.
     */
    private void addChatMsg(ChatMsgBean chatMsg) {
        chatMsgList.add(chatMsg);
        chatMsgAdapter.notifyItemInserted(chatMsgList.size() - 1);
        recyclerView.scrollToPosition(chatMsgList.size() - 1);
    }

    /**
     * Builds the row text from the content type: text and event messages carry their own text, and
     * images, voice and other types show a fixed label. The row type marks event notices, the
     * current user's messages and everyone else's. The sender's name and avatar are copied only
     * when the message has a sender.
     */
    private ChatMsgBean toChatMsg(Message message) {
        String text;
        if (message.getContentType() == ContentType.text) {
            // The cast is safe because the content type has just been checked.
            text = ((TextContent) message.getContent()).getText();
        } else if (message.getContentType() == ContentType.eventNotification) {
            text = ((EventNotificationContent) message.getContent()).getEventText();
        } else if (message.getContentType() == ContentType.image) {
            text = "[图片]";
        } else if (message.getContentType() == ContentType.voice) {
            text = "[语音]";
        } else {
            text = "[消息]";
        }

        UserInfo fromUser = message.getFromUser();
        UserInfo myInfo = JMessageClient.getMyInfo();
        ChatUserBean user = new ChatUserBean();
        int type;
        // Event notices are checked first, so they are centred even when the current user caused
        // them.
        if (message.getContentType() == ContentType.eventNotification) {
            type = IMessage.MessageType.EVENT.ordinal();
        } else if (fromUser != null && myInfo != null && fromUser.getUserName() != null
                && fromUser.getUserName().equals(myInfo.getUserName())) {
            type = IMessage.MessageType.SEND_TEXT.ordinal();
        } else {
            type = IMessage.MessageType.RECEIVE_TEXT.ordinal();
        }
        if (fromUser != null) {
            user.setJIMUsername(fromUser.getUserName());
            user.setAppKey(fromUser.getAppKey());
            String nickname = fromUser.getNickname();
            // A null or empty nickname falls back to the username.
            user.setDisplayName(nickname == null || nickname.isEmpty() ? fromUser.getUserName() : nickname);
            File avatarFile = fromUser.getAvatarFile();
            if (avatarFile != null) {
                user.setAvatarFilePath(avatarFile.getAbsolutePath());
            }
        }

        // The ChatUserBean is attached even when the message has no sender, and then its fields
        // are left unset.
        ChatMsgBean chatMsg = new ChatMsgBean(text, type);
        chatMsg.setUserInfo(user);
        // The 3 selects a DateUtil format that this file does not define.
        chatMsg.setTimeString(DateUtil.millisToDateString(message.getCreateTime(), 3));
        chatMsg.setJpushMsg(message);
        // Only received rows get a status here; own messages loaded from history keep whatever
        // default ChatMsgBean gives.
        if (type == IMessage.MessageType.RECEIVE_TEXT.ordinal()) {
            chatMsg.setMessageStatus(IMessage.MessageStatus.RECEIVE_SUCCEED);
        }
        return chatMsg;
    }

    /**
     * 收到消息：a message of this group is shown at once and counts as read.
     */
    public void onEventMainThread(MessageEvent messageEvent) {
        // Messages for other groups or for single chats are ignored by this screen.
        Message message = messageEvent.getMessage();
        if (message.getTargetInfo() instanceof GroupInfo
                && ((GroupInfo) message.getTargetInfo()).getGroupID() == groupId) {
            addChatMsg(toChatMsg(message));
            if (conversation == null) {
                conversation = JMessageClient.getGroupConversation(groupId);
            }
            // The message is already on screen, so it is cleared from the unread counts straight
            // away.
            markRead();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat);

        // The order matters: each step uses fields set by the steps before it.
        init();
        initModel();
        initView();
        initCtrl();
        setListener();

        // Attached last, once chatMsgList holds the stored history and the layout manager is set.
        recyclerView.setAdapter(chatMsgAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the name may have been changed in the group's info screen
        JMessageClient.getGroupInfo(groupId, new GetGroupInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, GroupInfo groupInfo) {
                // The callback is asynchronous, so the title changes only when a valid name
                // arrives; on failure the current title is kept.
                if (responseCode == 0 && groupInfo != null && groupInfo.getGroupName() != null) {
                    setTitle(groupInfo.getGroupName());
                }
            }
        });
        // Runs on every return to the screen, for example after coming back from the group info
        // screen.
        markRead();
    }

    /**
     * The shown messages are read: they leave the unread count of the chat tab.
     */
    private void markRead() {
        // Only this conversation's count is reset; the app-wide total is then recomputed from
        // every conversation.
        if (conversation != null) {
            conversation.resetUnreadCount();
        }
        IntelliApplication.chatMsgUnreadAmount = IntelliApplication.getInstance()
                .getConversationUnreadMsgAmount(JMessageClient.getConversationList());
        // The argument 3 is passed through to the application's broadcast and is not defined here.
        IntelliApplication.getInstance().sendUpdateUnreadBroadcast(3);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the activity goes away, so no MessageEvent reaches a destroyed
        // screen.
        JMessageClient.unRegisterEventReceiver(this);
        // the conversation list shows this group again with its unread count cleared
        Intent intent = new Intent(Intents.ACTION_UPDATE_CONVERSATION);
        intent.putExtra(Intents.EXTRA_CHAT_GROUP_ID, groupId);
        sendBroadcast(intent);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the group was dissolved in its info screen
        if (requestCode == Intents.REQUEST_DISSOLVE_GROUP && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * One row per message: the sender and time above the text; own messages on the right, events centred.
     */
    private class ChatMsgAdapter extends RecyclerView.Adapter<ChatMsgAdapter.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout msgLayout;
            TextView nameText, contentText, statusText;

            ViewHolder(View itemView) {
                super(itemView);
                msgLayout = itemView.findViewById(R.id.msg_layout);
                nameText = itemView.findViewById(R.id.name_text);
                contentText = itemView.findViewById(R.id.content_text);
                statusText = itemView.findViewById(R.id.status_text);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            return new ViewHolder(LayoutInflater.from(GroupChatActivity.this).inflate(R.layout.item_group_chat_msg, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Gravity, name line and background are set in both branches, and status visibility on
            // every bind, so a reused holder never keeps values from its previous row.
            ChatMsgBean chatMsg = chatMsgList.get(position);
            int type = chatMsg.getType();
            holder.contentText.setText(chatMsg.getText());
            if (type == IMessage.MessageType.EVENT.ordinal()) {
                holder.msgLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                // Event rows show only the time in the name line.
                holder.nameText.setText(chatMsg.getTimeString());
                holder.contentText.setBackgroundColor(0xFFDDDDDD);
            } else {
                boolean isSend = type == IMessage.MessageType.SEND_TEXT.ordinal();
                holder.msgLayout.setGravity(isSend ? Gravity.END : Gravity.START);
                // For example "Tom  10:30", with two spaces between the display name and the time.
                holder.nameText.setText(chatMsg.getFromUser().getDisplayName() + "  " + chatMsg.getTimeString());
                holder.contentText.setBackgroundColor(isSend ? 0xFF9FE658 : 0xFFFFFFFF);
            }
            IMessage.MessageStatus status = chatMsg.getMessageStatus();
            // The status line shows only while sending or after a failure; received and sent
            // messages hide it.
            holder.statusText.setVisibility(status == IMessage.MessageStatus.SEND_GOING
                    || status == IMessage.MessageStatus.SEND_FAILED ? View.VISIBLE : View.GONE);
            holder.statusText.setText(status == IMessage.MessageStatus.SEND_FAILED ? "发送失败" : "发送中");
        }

        @Override
        public int getItemCount() {
            return chatMsgList.size();
        }
    }

    /**
     * Implemented outside this class and stored by setOnOriginImageCompleteCallback.
     */
    public interface OnOriginImageCompleteCallback {
        void onComplete(File file);
    }
}
