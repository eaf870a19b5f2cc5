/*
 * Shows one chat group's details from the IM service: the group name, a creation time read from
 * JSON in the group description, a message-block switch, and the members sorted into three grids
 * by one character of each username. onCreate reads the group id and starts loadData, then finds
 * views, builds adapters and wires listeners. loadData fetches the group first and then its
 * members, and only the owner gets the add, delete, rename and dissolve controls. The load
 * callbacks store groupInfo, the three member lists and the username list, and the click listeners
 * act on whatever the latest load stored there. onNewIntent runs the load again.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.GroupMemberAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.common.GroupInfoBean;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoActivity extends TitleActivity {

    /**
     * Id from the "ChatGroupId" extra, or 0 when the extra is absent; every IM call on this screen
     * is made with it.
     */
    private long groupId;
    /**
     * Set only by a successful getGroupInfo; each listener that needs it does nothing while it is
     * null.
     */
    private GroupInfo groupInfo;
    /**
     * Usernames of every member that has user info, including members placed in no grid; handed to
     * the add-member screen.
     */
    private List<String> groupMemberJIMUsernames;

    /**
     * Members that putData routes to the teacher, parent and student grids in that order; each
     * list backs the adapter and item listener with the same number.
     */
    private List<GroupMemberInfo> datas1, datas2, datas3;
    private GroupMemberAdapter groupMemberAdapter1, groupMemberAdapter2, groupMemberAdapter3;
    private RecyclerView recyclerView1, recyclerView2, recyclerView3;
    private LinearLayout teacherMemberLayout, parentMemberLayout, studentMemberLayout, addGroupMemberLayout, deleteGroupMemberLayout;
    private RelativeLayout groupChatNameLayout;
    private TextView groupChatNameText, createTimeText;
    private Switch maskGroupMessageSwitch;
    private Button dissolveGroupBtn;

    private void init() {
        groupId = getIntent().getLongExtra("ChatGroupId", 0);
    }

    /**
     * Calls loadData before initView runs, so the view fields it uses are touched only inside its
     * callbacks.
     */
    private void initModel() {
        groupMemberJIMUsernames = new ArrayList<>();

        datas1 = new ArrayList<>();
        datas2 = new ArrayList<>();
        datas3 = new ArrayList<>();
        loadData();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.group_info));

        recyclerView1 = (RecyclerView) findViewById(R.id.recycler_view1);
        // Each member grid lays out four items per row.
        recyclerView1.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView2 = (RecyclerView) findViewById(R.id.recycler_view2);
        recyclerView2.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView3 = (RecyclerView) findViewById(R.id.recycler_view3);
        recyclerView3.setLayoutManager(new GridLayoutManager(this, 4));
        teacherMemberLayout = (LinearLayout) findViewById(R.id.teacher_member_layout);
        parentMemberLayout = (LinearLayout) findViewById(R.id.parent_member_layout);
        studentMemberLayout = (LinearLayout) findViewById(R.id.student_member_layout);
        addGroupMemberLayout = (LinearLayout) findViewById(R.id.add_group_member_layout);
        deleteGroupMemberLayout = (LinearLayout) findViewById(R.id.delete_group_member_layout);
        groupChatNameLayout = (RelativeLayout) findViewById(R.id.group_chat_name_layout);
        groupChatNameText = (TextView) findViewById(R.id.group_chat_name_text);
        createTimeText = (TextView) findViewById(R.id.create_time_text);
        maskGroupMessageSwitch = (Switch) findViewById(R.id.mask_group_message_switch);
        dissolveGroupBtn = (Button) findViewById(R.id.dissolve_group_btn);
    }

    private void initCtrl() {
        groupMemberAdapter1 = new GroupMemberAdapter(this, datas1);
        groupMemberAdapter2 = new GroupMemberAdapter(this, datas2);
        groupMemberAdapter3 = new GroupMemberAdapter(this, datas3);
    }

    /**
     * True only when the current user's entry has the group_owner type; the entry is found by
     * comparing the stored IM username with each member's username, and entries without user info
     * are skipped.
     */
    private boolean judgeIsGroupOwner(List<GroupMemberInfo> datas) {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getUserInfo() != null && PreferenceUtil.getJIMUsername().equals(datas.get(i).getUserInfo().getUserName())) {
                if (datas.get(i).getType() == GroupMemberInfo.Type.group_owner) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same username match as judgeIsGroupOwner but ignores member type; an empty list
     * gives false.
     */
    private boolean judgeIsInGroup(List<GroupMemberInfo> datas) {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getUserInfo() != null && PreferenceUtil.getJIMUsername().equals(datas.get(i).getUserInfo().getUserName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds every member that has user info to the username list, then sorts that member by the
     * character seven places from the end of the username: 't' goes to the first list, 'p' to the
     * second and 's' to the third. For a ten-character name index 3 is checked, so "abctxxxxxx"
     * goes to the first list. A name shorter than seven characters, or with another character
     * there, joins no list but is still in the username list. The caller must clear the lists
     * first, because entries are only appended.
     */
    private void putData(List<GroupMemberInfo> datas, List<String> groupMemberJIMUsernames, List<GroupMemberInfo> datas1, List<GroupMemberInfo> datas2, List<GroupMemberInfo> datas3) {
        LogUtil.i("datas size: " + datas.size());
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getUserInfo() == null)
                continue;

            String jimUsername = datas.get(i).getUserInfo().getUserName();
            groupMemberJIMUsernames.add(jimUsername);
            LogUtil.i("jimusername: " + jimUsername);
            if (jimUsername.length() >= 7 && jimUsername.charAt(jimUsername.length() - 7) == 't') {
                datas1.add(datas.get(i));
            } else if (jimUsername.length() >= 7 && jimUsername.charAt(jimUsername.length() - 7) == 'p') {
                datas2.add(datas.get(i));
            } else if (jimUsername.length() >= 7 && jimUsername.charAt(jimUsername.length() - 7) == 's') {
                datas3.add(datas.get(i));
            }
        }

        // Each section is made visible only when its list is non-empty; nothing in this method
        // hides a section.
        if (datas1.size() > 0) {
            teacherMemberLayout.setVisibility(View.VISIBLE);
            LogUtil.i("teacherMemberLayout visible");
        }
        if (datas2.size() > 0) {
            parentMemberLayout.setVisibility(View.VISIBLE);
            LogUtil.i("parentMemberLayout visible");
        }
        if (datas3.size() > 0) {
            studentMemberLayout.setVisibility(View.VISIBLE);
            LogUtil.i("studentMemberLayout visible");
        }
    }

    private void setListener() {
        // A Switch flips its checked state before onClick runs. So the handler reads the block
        // flag of the loaded group to choose the opposite value, and on a failed request it puts
        // the checked state back.
        maskGroupMessageSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A flag of 1 means the group is blocked, so this sends 0 to unblock it.
                if (groupInfo != null && groupInfo.isGroupBlocked() == 1) {
                    groupInfo.setBlockGroupMessage(0, new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                            if (responseCode == 0) {
                                ToastUtil.shortToast(GroupInfoActivity.this, "屏蔽已取消");
                            } else {
                                ToastUtil.shortToast(GroupInfoActivity.this, "取消屏蔽失败");
                                maskGroupMessageSwitch.setChecked(true);
                            }
                        }
                    });
                } else if (groupInfo != null && groupInfo.isGroupBlocked() == 0) {
                    // A flag of 0 means the group is not blocked, so this sends 1 to block it.
                    groupInfo.setBlockGroupMessage(1, new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                            if (responseCode == 0) {
                                ToastUtil.shortToast(GroupInfoActivity.this, "已屏蔽");
                            } else {
                                ToastUtil.shortToast(GroupInfoActivity.this, "屏蔽失败");
                                maskGroupMessageSwitch.setChecked(false);
                            }
                        }
                    });
                }
            }
        });

        addGroupMemberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group description must parse as a GroupInfoBean to supply the class id; a
                // JSON syntax error or a null result makes the click do nothing.
                if (groupInfo != null) {
                    Gson gson = new Gson();
                    GroupInfoBean groupInfoBean;
                    try {
                        groupInfoBean = gson.fromJson(groupInfo.getGroupDescription(), GroupInfoBean.class);
                    } catch (JsonSyntaxException e) {
                        groupInfoBean = null;
                    }
                    LogUtil.i("groupInfoBean: " + groupInfoBean);
                    if (groupInfoBean != null) {
                        // Passes the literal 1, the class id, this group's id and the current
                        // member usernames to the contact screen.
                        Intents.launchChatContact(GroupInfoActivity.this, 1, groupInfoBean.getClassId(), groupId, groupMemberJIMUsernames);
                    }
                }
            }
        });

        deleteGroupMemberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchDeleteGroupMember(GroupInfoActivity.this, groupId);
            }
        });

        // Position is used as an index into datas1, the same list given to groupMemberAdapter1.
        // The tapped member's username, app key and display name go to the detail screen.
        groupMemberAdapter1.setOnItemClickListener(new GroupMemberAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intents.launchDetailInfo(GroupInfoActivity.this, datas1.get(position).getUserInfo().getUserName(),
                        datas1.get(position).getUserInfo().getAppKey(), datas1.get(position).getDisplayName());
            }
        });

        // Same handling as the first grid, indexing datas2.
        groupMemberAdapter2.setOnItemClickListener(new GroupMemberAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intents.launchDetailInfo(GroupInfoActivity.this, datas2.get(position).getUserInfo().getUserName(),
                        datas2.get(position).getUserInfo().getAppKey(), datas2.get(position).getDisplayName());
            }
        });

        // Same handling as the first grid, indexing datas3.
        groupMemberAdapter3.setOnItemClickListener(new GroupMemberAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intents.launchDetailInfo(GroupInfoActivity.this, datas3.get(position).getUserInfo().getUserName(),
                        datas3.get(position).getUserInfo().getAppKey(), datas3.get(position).getDisplayName());
            }
        });

        groupChatNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new name is shown only after the server accepts it; a failed rename keeps
                // the old text and shows no message.
                DialogUtil.showSingleEditDialog(GroupInfoActivity.this, new DialogUtil.OnEditFinishClickListener() {
                    @Override
                    public void onEditFinish(final String inputContent) {
                        if (groupInfo != null)
                            groupInfo.updateName(inputContent, new BasicCallback() {
                                @Override
                                public void gotResult(int responseCode, String responseMessage) {
                                    if (responseCode == 0) {
                                        groupChatNameText.setText(inputContent);
                                        ToastUtil.shortToast(GroupInfoActivity.this, "修改成功");
                                    }
                                }
                            });
                    }
                });
            }
        });

        // setOnClickListener makes a view clickable, so this call must come after it. loadData
        // turns clicking back on only for the group owner.
        groupChatNameLayout.setClickable(false);

        dissolveGroupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group is dissolved only after the confirm button in the dialog is pressed.
                DialogUtil.showSingleActionDialog(GroupInfoActivity.this,
                        getResources().getString(R.string.warm_tip),
                        "确定解散该群吗？",
                        getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                JMessageClient.adminDissolveGroup(groupId, new BasicCallback() {
                                    @Override
                                    public void gotResult(int responseCode, String responseMessage) {
                                        LogUtil.i("responseCode: " + responseCode);
                                        if (responseCode == 0) {
                                            // On success RESULT_OK is set for the caller and the
                                            // group list is opened before this screen finishes; a
                                            // failure is only logged.
                                            setResult(RESULT_OK);
                                            Intents.launchGroupList(GroupInfoActivity.this);
                                            finish();
                                        }
                                    }
                                });
                            }
                        });
            }
        });
    }

    /**
     * Requests the member list only after the group request returns 0, so the owner controls and
     * grids are never set up without that success.
     */
    public void loadData() {
        JMessageClient.getGroupInfo(groupId, new GetGroupInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, GroupInfo info) {
                LogUtil.i("responseCode: " + responseCode);
                if (responseCode == 0) {
                    groupInfo = info;
                    if (groupInfo != null) {
                        groupChatNameText.setText(groupInfo.getGroupName());
                        String groupDescription = groupInfo.getGroupDescription();
                        LogUtil.i("groupDescription: " + groupDescription);
                        // Gson throws JsonSyntaxException when the description is not a JSON
                        // object; that case is handled by rewriting the description as JSON.
                        try {
                            Gson gson = new Gson();
                            GroupInfoBean groupInfoBean = gson.fromJson(groupDescription, GroupInfoBean.class);
                            LogUtil.i("groupInfoBean: " + groupInfoBean);
                            if (groupInfoBean != null) {
                                // createTime is held as a string of epoch milliseconds and is
                                // formatted by DateUtil with the argument 3.
                                createTimeText.setText(DateUtil.millisToDateString(Long.valueOf(groupInfoBean.getCreateTime()), 3));
                            }
                        } catch (JsonSyntaxException e) {
                            // Wraps the old description as classId, adds the current time in
                            // milliseconds as createTime, and stores the result on the server. On
                            // success it parses the group description again to show the date.
                            groupInfo.updateDescription("{\"classId\": \"" + groupDescription + "\",\"createTime\": \"" + System.currentTimeMillis() + "\"}",
                                    new BasicCallback() {
                                        @Override
                                        public void gotResult(int responseCode, String responseMessage) {
                                            if (responseCode == 0) {
                                                Gson gson = new Gson();
                                                GroupInfoBean groupInfoBean = gson.fromJson(groupInfo.getGroupDescription(), GroupInfoBean.class);
                                                LogUtil.i("groupInfoBean: " + groupInfoBean);
                                                if (groupInfoBean != null) {
                                                    createTimeText.setText(DateUtil.millisToDateString(Long.valueOf(groupInfoBean.getCreateTime()), 3));
                                                }
                                            }
                                        }
                                    });
                        }
                        LogUtil.i("groupInfo.isGroupBlocked(): " + groupInfo.isGroupBlocked());
                        // setChecked does not trigger the click listener, so showing the loaded
                        // flag sends no block request.
                        maskGroupMessageSwitch.setChecked(groupInfo.isGroupBlocked() == 1);
                    }

                    LogUtil.i("loadGroupMemberList()");
                    // A failed request, a null list or an empty list leaves the screen unchanged.
                    JMessageClient.getGroupMembers(groupId, new RequestCallback<List<GroupMemberInfo>>() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage, List<GroupMemberInfo> groupMemberInfoList) {
                            if (responseCode == 0 && groupMemberInfoList != null && groupMemberInfoList.size() != 0) {
                                // If the current user is not among the members, the user has been
                                // removed from the group, and closing the dialog finishes the
                                // screen.
                                if (judgeIsInGroup(groupMemberInfoList)) {
                                    if (judgeIsGroupOwner(groupMemberInfoList)) {
                                        // 是群主
                                        addGroupMemberLayout.setVisibility(View.VISIBLE);
                                        deleteGroupMemberLayout.setVisibility(View.VISIBLE);
                                        groupChatNameLayout.setClickable(true);
                                        dissolveGroupBtn.setVisibility(View.VISIBLE);
                                    }

                                    // Cleared before refilling because putData only appends and
                                    // loadData runs again on every onNewIntent.
                                    groupMemberJIMUsernames.clear();
                                    datas1.clear();
                                    datas2.clear();
                                    datas3.clear();
                                    putData(groupMemberInfoList, groupMemberJIMUsernames, datas1, datas2, datas3);
                                    groupMemberAdapter1.notifyDataSetChanged();
                                    groupMemberAdapter2.notifyDataSetChanged();
                                    groupMemberAdapter3.notifyDataSetChanged();
                                } else {
                                    DialogUtil.showTipDialog(GroupInfoActivity.this, "您已被移出该群", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    });
                                }
                            }
                        }
                    });
                } else if (responseCode == 898006) {
                    DialogUtil.showTipDialog(GroupInfoActivity.this, "该群不存在或已解散", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);

        // init must run before initModel because loadData uses groupId.
        init();

        initModel();
        initView();
        // Adapters are built after initModel so they receive the allocated lists, and before
        // setListener, which registers item listeners on them.
        initCtrl();

        setListener();

        recyclerView1.setAdapter(groupMemberAdapter1);
        recyclerView2.setAdapter(groupMemberAdapter2);
        recyclerView3.setAdapter(groupMemberAdapter3);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.i("onNewIntent()");
        loadData();
    }
}
