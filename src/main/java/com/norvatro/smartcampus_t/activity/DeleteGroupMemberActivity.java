/*
 * Lets the user pick members of a chat group and remove them through JMessage, then reopen the
 * group info screen. onCreate reads the group id, creates the two lists, starts the asynchronous
 * member fetch, builds the title bar and list, and hands both lists to the adapter. The adapter
 * receives the same selectedJIMUsernames instance that the confirm handler reads. On confirm, the
 * selected usernames are split into two batches by one character, and the batches are removed one
 * after the other, the second only after the first succeeds.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.api.BasicCallback;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.DeleteGroupMemberAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DeleteGroupMemberActivity extends TitleActivity {

    private RecyclerView recyclerView;
    private DeleteGroupMemberAdapter deleteGroupMemberAdapter;
    /**
     * Same instance given to the adapter in initCtrl and read by the confirm handler as the
     * members to remove.
     */
    private List<String> selectedJIMUsernames;
    private List<GroupMemberInfo> groupMemberInfoList;
    /**
     * Group id from the "ChatGroupId" extra; it is 0 when the extra is absent.
     */
    private long groupId;


    /**
     * 初始化
     */
    private void init() {
        groupId = getIntent().getLongExtra("ChatGroupId", 0);
    }

    /**
     * 初始化控制
     */
    private void initCtrl() {
        // Must run after initModel, so the adapter receives the two list objects rather than
        // nulls.
        deleteGroupMemberAdapter = new DeleteGroupMemberAdapter(DeleteGroupMemberActivity.this, groupMemberInfoList, selectedJIMUsernames);
    }

    /**
     * 初始化数据
     */
    private void initModel() {
        selectedJIMUsernames = new ArrayList<>();
        groupMemberInfoList = new ArrayList<>();
        // The fetch is asynchronous, and its callback uses deleteGroupMemberAdapter, which
        // initCtrl creates later in onCreate.
        loadData();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        setTitle(getResources().getString(R.string.remove_group_member));
        showForwardBtn(getResources().getString(R.string.confirm));
        //初始化RecyclerView列表
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(DeleteGroupMemberActivity.this));
    }

    /**
     * 设置数据监听处理
     */
    private void setListener() {
        setOnForwardBtnClickListener(new OnForwardBtnClickListener() {
            @Override
            public void onClick(View v) {

                List<String> buffer = new ArrayList<>();
                List<String> teacherJIMUsernames = new ArrayList<>();
                // Each name is sorted by its seventh character from the end; for a 10-character
                // name that is index 3. Names with 'p' or 's' there go to buffer and names with
                // 't' go to teacherJIMUsernames. Names shorter than 7 characters, or with any
                // other character there, are dropped without notice.
                for (String selectedJIMUsername : selectedJIMUsernames) {
                    if (selectedJIMUsername.length() >= 7 && selectedJIMUsername.charAt(selectedJIMUsername.length() - 7) == 'p') {
                        buffer.add(selectedJIMUsername);
                    } else if (selectedJIMUsername.length() >= 7 && selectedJIMUsername.charAt(selectedJIMUsername.length() - 7) == 's') {
                        buffer.add(selectedJIMUsername);
                    } else if (selectedJIMUsername.length() >= 7 && selectedJIMUsername.charAt(selectedJIMUsername.length() - 7) == 't') {
                        teacherJIMUsernames.add(selectedJIMUsername);
                    }
                }
                // When nothing valid was selected, only a hint is shown and the screen stays open.
                if (buffer.size() == 0 && teacherJIMUsernames.size() == 0) {
                    ToastUtil.shortToast(DeleteGroupMemberActivity.this, "请选择需要移除的人员");
                } else if (buffer.size() != 0) {
                    // The first batch is removed under the app key from PreferenceUtil. When there
                    // are teachers, their batch is removed only inside this callback, so a failure
                    // of the second call can report that the first batch was already removed.
                    JMessageClient.removeGroupMembers(groupId, PreferenceUtil.getJIMAppKey(), buffer, new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                            // On a non-zero code a message is shown and the screen stays open, so
                            // the teacher call never runs.
                            if (responseCode == 0) {
                                if (teacherJIMUsernames.size() != 0) {
                                    // The teacher batch passes "" as the app key instead of the
                                    // stored one, the same as the teacher-only branch below.
                                    JMessageClient.removeGroupMembers(groupId, "", teacherJIMUsernames, new BasicCallback() {
                                        @Override
                                        public void gotResult(int responseCode, String responseMessage) {
                                            if (responseCode == 0) {
                                                Intents.launchGroupInfo(DeleteGroupMemberActivity.this, groupId);
                                                finish();
                                            } else {
                                                ToastUtil.shortToast(DeleteGroupMemberActivity.this, "家长和学生已移除，老师移除失败：" + responseMessage);
                                            }
                                        }
                                    });
                                } else {
                                    Intents.launchGroupInfo(DeleteGroupMemberActivity.this, groupId);
                                    finish();
                                }
                            } else {
                                ToastUtil.shortToast(DeleteGroupMemberActivity.this, "移除失败：" + responseMessage);
                            }
                        }
                    });
                } else if (teacherJIMUsernames.size() != 0) {
                    // This branch handles a selection of teachers only: a single call, which
                    // finishes and reopens group info on success.
                    JMessageClient.removeGroupMembers(groupId, "", teacherJIMUsernames, new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                            if (responseCode == 0) {
                                Intents.launchGroupInfo(DeleteGroupMemberActivity.this, groupId);
                                finish();
                            } else {
                                ToastUtil.shortToast(DeleteGroupMemberActivity.this, "移除失败：" + responseMessage);
                            }
                        }
                    });
                }
            }
        });
    }

    public void loadData() {
        JMessageClient.getGroupMembers(groupId, new RequestCallback<List<GroupMemberInfo>>() {
            @Override
            public void gotResult(int i, String s, List<GroupMemberInfo> groupMemberInfos) {
                if (i == 0) {
                    // Members with null user info, and the signed-in user, are left out, so the
                    // current user never appears in the list. Rows are appended without clearing,
                    // so a second call would add duplicates.
                    for (GroupMemberInfo groupMemberInfo : groupMemberInfos) {
                        if (groupMemberInfo.getUserInfo() != null && !groupMemberInfo.getUserInfo().getUserName().equals(PreferenceUtil.getJIMUsername()))
                            groupMemberInfoList.add(groupMemberInfo);
                    }
                    deleteGroupMemberAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_group_member);

        init();
        initModel();
        initView();
        initCtrl();
        setListener();

        // Attached last, once initView has created recyclerView and initCtrl has created the
        // adapter.
        recyclerView.setAdapter(deleteGroupMemberAdapter);
    }

}
