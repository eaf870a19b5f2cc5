/*
 * Lists the user's chat conversations from the JMessage SDK and keeps the list current from three
 * sources: SDK conversation-refresh events, SDK message events, and an app broadcast carrying a
 * group id. onCreateView registers both receivers and checks the logged-in chat account. It then
 * builds the list, views and adapter and wires the click handlers; onDestroy undoes both
 * registrations. A tap opens a group chat. A long press opens a popup whose delete action removes
 * that conversation through the SDK, reloads the list and recomputes the app-wide unread count.
 */
package com.norvatro.smartcampus_t.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.ConversationAdapter;
import com.norvatro.smartcampus_t.base.BaseFragment;
import com.norvatro.smartcampus_t.base.IntelliApplication;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.treelistview.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话
 */

public class ConversationFragment extends BaseFragment {

    /**
     * Initial SDK list given to the adapter; the click handlers index into it by adapter position.
     */
    private List<Conversation> conversationList;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;
    private ConversationAdapter conversationAdapter;
    private PopupWindow popupWindow;

    /**
     * Position of the most recent long press, read later by the popup's delete action.
     */
    private int longClickItemPosition = 0;

    public static Fragment newInstance() {
        return new ConversationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i("onCreateView()");
        // Registration makes this fragment receive the SDK's onEventMainThread callbacks below; it
        // is undone in onDestroy.
        JMessageClient.registerEventReceiver(this);

        View v = inflater.inflate(R.layout.fragment_conversation, container, false);

        init();
        initModel();
        initView(v);
        initCtrl();
        setListener();

        recyclerView.setAdapter(conversationAdapter);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JMessageClient.unRegisterEventReceiver(this);
        // Pairs with registerReceiver in init.
        getActivity().unregisterReceiver(updateConversationReceiver);
    }

    private void init() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gykjewm.wrs.intellicampusT.updateconversation");
        // Registers for the app's group-update broadcast, which updateConversationReceiver
        // handles.
        getActivity().registerReceiver(updateConversationReceiver, intentFilter);
        UserInfo userInfo = JMessageClient.getMyInfo();
        LogUtil.i("myInfo: " + userInfo);
        // A missing chat user or an empty user name leaves chat unusable, so the dialog's only
        // action logs the user out.
        if (userInfo == null || userInfo.getUserName() == null || userInfo.getUserName().isEmpty()) {
            DialogUtil.showSingleActionDialog(getActivity(), getResources().getString(R.string.warm_tip), "聊天账号有误",
                    getResources().getString(R.string.resume_login), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            IntelliApplication.getInstance().logout(getActivity());
                        }
                    });
        }
    }

    private BroadcastReceiver updateConversationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without ChatGroupId yields 0; if the SDK has no group conversation for
            // the id, the result is null and nothing is added.
            long groupId = intent.getLongExtra("ChatGroupId", 0);
            Conversation conversation = JMessageClient.getGroupConversation(groupId);
            if (conversation != null) {
                conversationAdapter.addData(conversation);
            }
        }
    };

    private void initModel() {
        conversationList = new ArrayList<>();
        // A null list from the SDK leaves the list empty.
        if (JMessageClient.getConversationList() != null) {
            conversationList.addAll(JMessageClient.getConversationList());
        }
    }

    private void initView(View v) {
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The popup is built before the adapter exists; its delete handler reads the adapter only
        // when clicked.
        setPopupWindow();
        noDataLayout = (LinearLayout) v.findViewById(R.id.no_data_layout);
    }

    private void initCtrl() {
        conversationAdapter = new ConversationAdapter(getActivity(), conversationList, noDataLayout);
        conversationAdapter.checkIsEmptyData();
    }

    private void setListener() {
        conversationAdapter.setOnItemClickListener(new ConversationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only a group conversation has a chat screen; a one-to-one conversation opens none.
                Object target = conversationList.get(position).getTargetInfo();
                if (target instanceof GroupInfo) {
                    Intents.launchGroupChat(getActivity(), ((GroupInfo) target).getGroupID());
                }
            }
        });

        conversationAdapter.setOnItemLongClickListener(new ConversationAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // Saved before the popup shows so the delete action knows which row to remove.
                longClickItemPosition = position;
                // The horizontal offset is half the display width minus 60 dp in pixels, and the
                // vertical offset lifts the popup by 25 dp. On a 1080-px-wide display, x is 540
                // minus the pixel size of 60 dp.
                popupWindow.showAsDropDown(view, DisplayUtil.getDisplayWidth(getActivity()) / 2 - DisplayUtil.dip2px(getActivity(), 60), -DisplayUtil.dip2px(getActivity(), 25));
                //设置屏幕的透明度
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                // 0.9 alpha together with FLAG_DIM_BEHIND dims the activity while the popup shows;
                // the dismiss listener sets alpha back to 1.
                lp.alpha = 0.9f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    /* 自定义弹出框(删除会话) */
    private void setPopupWindow() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_conversation_operate, null);

        TextView deleteThisConversation = (TextView) view.findViewById(R.id.delete_this_conversation);
        deleteThisConversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any target that is not a group is treated as a one-to-one UserInfo target and
                // deleted by user name and app key.
                Object target = conversationList.get(longClickItemPosition).getTargetInfo();
                if (target instanceof GroupInfo) {
                    JMessageClient.deleteGroupConversation(((GroupInfo) target).getGroupID());
                } else {
                    JMessageClient.deleteSingleConversation(((UserInfo) target).getUserName(), ((UserInfo) target).getAppKey());
                }
                // Reloads from the SDK after the delete, so the adapter gets a list without the
                // removed conversation.
                List<Conversation> conversations = JMessageClient.getConversationList();
                conversationAdapter.updateData(conversations);
                // The unread total is recomputed from the fresh list, then announced through the
                // application's update broadcast.
                IntelliApplication.chatMsgUnreadAmount = IntelliApplication.getInstance().getConversationUnreadMsgAmount(conversations);
                IntelliApplication.getInstance().sendUpdateUnreadBroadcast(3);
                // Dismissing also runs the dismiss listener, which restores the window alpha.
                popupWindow.dismiss();
            }
        });

        // The last argument makes the popup focusable, so it takes input while shown and closes on
        // the back key or an outside touch.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves touches to the popup's normal handling.
                return false;
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        // Transparent background; PopupWindow needs a background to handle outside touches.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * The SDK calls this on the main thread when conversations are refreshed; the adapter then
     * gets the SDK's current list.
     */
    public void onEventMainThread(ConversationRefreshEvent event) {
        /** 刷新会话事件 */
        LogUtil.i("收到会话刷新事件");
        if (JMessageClient.getConversationList() != null)
            conversationAdapter.updateData(JMessageClient.getConversationList());
    }

    public void onEventMainThread(MessageEvent messageEvent) {
        LogUtil.i("收到消息");
        // A group message belongs to the group's conversation, a one-to-one message to the conversation with its sender.
        Object target = messageEvent.getMessage().getTargetInfo();
        UserInfo fromUser = messageEvent.getMessage().getFromUser();
        Conversation conversation = target instanceof GroupInfo
                ? JMessageClient.getGroupConversation(((GroupInfo) target).getGroupID())
                : JMessageClient.getSingleConversation(fromUser.getUserName(), fromUser.getAppKey());
        // If no conversation matches, nothing is added.
        if (conversation != null)
            conversationAdapter.addData(conversation);
    }
}
