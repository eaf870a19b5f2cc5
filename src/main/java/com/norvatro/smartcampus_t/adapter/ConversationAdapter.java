package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.Message;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.DateUtil;

import java.util.List;

/**
 * 会话列表Adapter
 */
public class ConversationAdapter extends BaseAdapter<Conversation> implements View.OnClickListener,
        View.OnLongClickListener {
    private Context context;// 上下文语境
    private List<Conversation> datas;// 数据

    public ConversationAdapter(Context context, List<Conversation> datas, LinearLayout
            no_data_result_linear) {
        super(datas, no_data_result_linear);

        this.context = context;
        this.datas = datas;
    }

    /**
     * Moves the conversation to the top. An entry with the same id is replaced by the passed
     * object; otherwise the conversation is inserted.
     */
    public void addData(Conversation conversation) {
        boolean hasExist = false;// 会话列表中是否已存在该收到的新消息所属的会话

        // 判断会话数据是否已存在
        for (int i = 0; i < datas.size(); i++) {
            if (conversation.getId().equals(datas.get(i).getId())) {// 已存在，将之撤出，添加到列表开头
                hasExist = true;
                // Removing and inserting inside the loop is followed at once by break, so the loop
                // index is never reused on the changed list.
                datas.remove(i);// 撤出
                datas.add(0, conversation);// 添加到列表开头
                // 刷新列表
                notifyDataSetChanged();
                break;
            }
        }
        // 不存在，添加到列表开头
        if (!hasExist) {
            datas.add(0, conversation);
            // 刷新列表
            notifyDataSetChanged();

            // Only this branch grows the list, so only it can change the empty state.
            checkIsEmptyData();// 检查会话数据
        }
    }

    /**
     * 获取item数量
     */
    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * 绑定ViewHolder
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // There is only one view type, so every holder is an ItemViewHolder.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        Conversation conversation = datas.get(position);

        // 设置会话对象头像
        GroupInfo groupInfo = conversation.getTargetInfo() instanceof GroupInfo ? (GroupInfo) conversation.getTargetInfo() : null;
        // With no group target info (a one-to-one conversation), the avatar image is not set here.
        if (groupInfo != null) {
            if (groupInfo.getAvatar() != null && !groupInfo.getAvatar().isEmpty()) {// 有头像时
                PictureLoader.circleLoad(context, groupInfo.getAvatar(),
                        itemViewHolder.pictureImg);
            } else {// 无头像时
                itemViewHolder.pictureImg.setImageResource(R.drawable.img_group_chat_avatar);
            }
        }

        itemViewHolder.titleText.setText(conversation.getTitle());
        // 未读消息数量
        if (conversation.getUnReadMsgCnt() > 0) {
            itemViewHolder.unreadMsgAmountText.setVisibility(View.VISIBLE);
            itemViewHolder.unreadMsgAmountText.setText(String.valueOf(conversation.getUnReadMsgCnt()));
        } else {
            // INVISIBLE keeps the badge's space, so the row layout does not shift.
            itemViewHolder.unreadMsgAmountText.setVisibility(View.INVISIBLE);
        }

        // 设置会话当前展示的消息
        Message latestMessage = conversation.getLatestMessage();
        if (latestMessage != null) {
            String latestContentText = "";// 消息的内容

            // Event notifications show their own text with no sender name.
            if (latestMessage.getContentType() == ContentType.eventNotification) {// 事件通知消息
                EventNotificationContent eventNotificationContent =
                        (EventNotificationContent) latestMessage.getContent();
                latestContentText = eventNotificationContent.getEventText();
                itemViewHolder.messageText.setText(latestContentText);

            } else {// 其他消息
                GroupInfo targetInfo = latestMessage.getTargetInfo() instanceof GroupInfo ? (GroupInfo) latestMessage.getTargetInfo() : null;
                if (latestMessage.getFromUser() != null) {
                    GroupMemberInfo groupMemberInfo = targetInfo == null ? null : targetInfo.getGroupMember(latestMessage
                                    .getFromUser().getUserName(),
                            latestMessage.getFromAppKey());// 最新消息的发送方群成员对象
                    // With no sender, or a sender not found in the group, the message text is not
                    // set in this bind. A one-to-one message shows its sender's nickname.
                    if (groupMemberInfo != null || targetInfo == null) {
                        String memberName = groupMemberInfo != null ? groupMemberInfo.getDisplayName()
                                : conversation.getTitle();// 最新消息的发送方群成员名称

                        MessageContent messageContent = latestMessage.getContent();
                        switch (latestMessage.getContentType()) {
                            case text:// 文字
                                latestContentText = memberName + ": " +
                                        ((TextContent) messageContent).getText();
                                break;
                            case image:// 图片
                                latestContentText = memberName + ": [图片消息]";
                                break;
                            case voice:// 语音
                                latestContentText = memberName + ": [语音消息]";
                                break;
                            // Content types other than text, image and voice show an empty line.
                            default:
                                latestContentText = "";
                                break;
                        }
                        itemViewHolder.messageText.setText(latestContentText);
                    }
                }
            }

            // 最新消息的创建时间
            long createTime = latestMessage.getCreateTime();
            // The date is set for any latest message, even when the message text above was not.
            itemViewHolder.dateText.setText(DateUtil.formatChatTime(createTime));
        }
        // The tag is read by both the click and the long-press handlers.
        itemViewHolder.itemView.setTag(position);
    }

    /**
     * RecyclerView的item的点击事件
     */
    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    /**
     * 创建ViewHolder
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_conversation, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);

        view.setOnClickListener(this);// 为RecyclerView的item设置点击事件
        view.setOnLongClickListener(this);// 为RecyclerView的item设置长按事件

        return holder;
    }

    /**
     * RecyclerView的item的长按事件
     */
    @Override
    public boolean onLongClick(View view) {
        if (onItemLongClickListener != null) {
            // Returning true consumes the long press; false leaves it to normal handling.
            onItemLongClickListener.onItemLongClick(view, (int) view.getTag());
            return true;
        } else {
            return false;
        }
    }

    /**
     * 更新会话列表
     */
    public void updateData(List<Conversation> data) {
        // Refills the held list rather than replacing it, so the list shared with the base class
        // stays the same object. Passing that same list empties it.
        datas.clear();
        datas.addAll(data);

        notifyDataSetChanged();// 刷新列表
        checkIsEmptyData();// 判断会话列表是否为空
    }

    /**
     * item的ViewHolder
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView pictureImg;
        TextView titleText;
        TextView messageText;
        TextView dateText;
        TextView unreadMsgAmountText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            pictureImg = itemView.findViewById(R.id.picture_img);
            titleText = itemView.findViewById(R.id.title_text);
            messageText = itemView.findViewById(R.id.message_text);
            dateText = itemView.findViewById(R.id.date_text);
            unreadMsgAmountText = itemView.findViewById(R.id.unread_msg_amount_text);
        }
    }

    /**
     * Item点击、长按事件接口
     */
    private OnItemClickListener onItemClickListener = null;
    private OnItemLongClickListener onItemLongClickListener = null;

    /**
     * Item点击事件接口定义
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Item长按事件接口定义
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    /**
     * 给RecyclerView的item设置点击事件接口方法
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 给RecyclerView的item设置长按事件接口方法
     */
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }
}
