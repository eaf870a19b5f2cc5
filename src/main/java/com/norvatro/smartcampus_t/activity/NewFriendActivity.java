/*
 * Shows friend-add requests stored in a local database for the logged-in user, and lets the user
 * accept or decline each one through the JPush IM ContactManager. The rows are read from
 * DatabaseUtil when the adapter is created, and again whenever the broadcast registered in init()
 * arrives. When an accept or decline succeeds, both the stored flag and the adapter row get status
 * 2 (accept) or 1 (decline), and a static callback, if one is set, receives 1 or 0. A failure only
 * shows a toast with the error code.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.ContactManager;
import cn.jpush.im.api.BasicCallback;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.FriendAddAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.adapter.FriendAddBean;
import com.norvatro.smartcampus_t.utils.DatabaseUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NewFriendActivity extends TitleActivity {

    private RecyclerView recyclerView;
    private List<FriendAddBean> datas;
    private FriendAddAdapter friendAddAdapter;
    /**
     * Because it is static, it is shared by every instance of this activity and is not tied to any
     * one of them. Whoever sets it through setOnHandledAddFriendCallback gets onAgree(1) after an
     * accept and onAgree(0) after a decline. Nothing in this class clears it.
     */
    public static OnHandledAddFriendCallback onHandledAddFriendCallback;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friend);

        init();
        // initModel must run before initCtrl, which passes datas to the adapter and then calls
        // loadData.
        initModel();
        initView();
        initCtrl();
        setListener();
        recyclerView.setAdapter(friendAddAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    private void init() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gykjewm.wrs.intellicampus.updatesfriendaddapply");
        registerReceiver(receiver, intentFilter);
    }

    private void initModel() {
        datas = new ArrayList<>();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.new_friend));
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initCtrl() {
        // The handlers below index datas with adapter positions, so they rely on datas being the
        // list the adapter shows.
        friendAddAdapter = new FriendAddAdapter(this, datas);
        loadData();
    }

    /**
     * Queries every friend-add row for the logged-in user id and passes them to setData, both on
     * first load and on each broadcast.
     */
    private void loadData() {
        friendAddAdapter.setData(DatabaseUtil.queryAllFriendAdd(this, PreferenceUtil.getUserId()));
    }

    private void setListener() {
        friendAddAdapter.setOnActionBtnClickListener(new FriendAddAdapter.OnActionBtnClickListener() {
            @Override
            public void onClick(View view, final int position) {
                switch (view.getId()) {
                    case R.id.agree_text:
                        LogUtil.i("datas.get(position).getFromUsername(): " + datas.get(position).getFromUsername()
                                + ", datas.get(position).getFromUserAppKey(): " + datas.get(position).getFromUserAppKey());
                        // Accepting uses the sender's username and app key from the row.
                        // responseCode 0 counts as success. Any other code is shown as "Error code
                        // N", and the row stays as it was.
                        ContactManager.acceptInvitation(datas.get(position).getFromUsername(), datas.get(position).getFromUserAppKey(), new BasicCallback() {
                            @Override
                            public void gotResult(int responseCode, String responseMessage) {
                                LogUtil.i("responseCode: " + responseCode);
                                if (responseCode == 0) {
                                    ToastUtil.shortToast(NewFriendActivity.this, "已同意");
                                    // Accepted requests are stored and shown with status 2. A
                                    // decline uses 1.
                                    updateList(position, 2);
                                    if (onHandledAddFriendCallback != null) {
                                        onHandledAddFriendCallback.onAgree(1);
                                    }
                                } else {
                                    ToastUtil.shortToast(NewFriendActivity.this, "Error code " + responseCode);
                                }
                            }
                        });
                        break;
                    case R.id.refuse_text:
                        LogUtil.i("datas.get(position).getFromUsername(): " + datas.get(position).getFromUsername()
                                + ", datas.get(position).getFromUserAppKey(): " + datas.get(position).getFromUserAppKey());
                        // A decline sends the fixed reason "sorry~" with the same username and app
                        // key.
                        ContactManager.declineInvitation(datas.get(position).getFromUsername(), datas.get(position).getFromUserAppKey(), "sorry~", new BasicCallback() {
                            @Override
                            public void gotResult(int responseCode, String responseMessage) {
                                LogUtil.i("responseCode: " + responseCode);
                                if (responseCode == 0) {
                                    ToastUtil.shortToast(NewFriendActivity.this, "已拒绝");
                                    updateList(position, 1);
                                    if (onHandledAddFriendCallback != null) {
                                        // A decline reports 0 through the same onAgree method that
                                        // reports 1 for an accept.
                                        onHandledAddFriendCallback.onAgree(0);
                                    }
                                } else {
                                    ToastUtil.shortToast(NewFriendActivity.this, "Error code " + responseCode);
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Replaces any earlier callback. Passing null turns notification off, since both handlers
     * check for null before calling it.
     */
    public static void setOnHandledAddFriendCallback(OnHandledAddFriendCallback onHandledAddFriendCallback) {
        NewFriendActivity.onHandledAddFriendCallback = onHandledAddFriendCallback;
    }

    public interface OnHandledAddFriendCallback {
        void onAgree(int status);
    }

    // 更新好友请求的状态
    private void updateList(int position, int status) {
        // The database row is found by the current user id, the sender's username and the row id.
        // The adapter row at position then gets the same status, so the screen matches the stored
        // flag without reloading.
        DatabaseUtil.updateFriendAddFlag(this, PreferenceUtil.getUserId(), datas.get(position).getFromUsername(), datas.get(position).getId(), status);
        friendAddAdapter.updateData(position, status);
    }

}
