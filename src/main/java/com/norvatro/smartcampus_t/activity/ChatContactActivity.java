/*
 * Lets the user pick parents, students and teachers on three tabbed pages, then either creates a
 * new JMessage group chat and adds them or adds them to an existing group. The launching Intent's
 * GroupCreateFlag picks the mode: 0 takes the class id from preferences, and 1 reads the class id,
 * group id and already-present usernames from extras. The public selection lists and contact list
 * start empty and are only read here, so whatever fills them must do so before confirm or search
 * is tapped. Confirm chains asynchronous member additions (parents, students, teachers), and only
 * the last success moves on.
 */
package com.norvatro.smartcampus_t.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.CreateGroupCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.api.BasicCallback;

import com.google.android.material.tabs.TabLayout;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.ChatContactPagerAdapter;
import com.norvatro.smartcampus_t.base.BaseActivity;
import com.norvatro.smartcampus_t.bean.adapter.ChatContactBean;
import com.norvatro.smartcampus_t.bean.response.BaseResults;
import com.norvatro.smartcampus_t.bean.response.ParentContactResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.fragment.ParentContactFragment;
import com.norvatro.smartcampus_t.fragment.StudentContactFragment;
import com.norvatro.smartcampus_t.fragment.TeacherContactFragment;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.norvatro.smartcampus_t.utils.StatusBarUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no result of its own; it launches the group list, group info or search screen and finishes
 * itself.
 */
public class ChatContactActivity extends BaseActivity {
    // JMessage应用的AppKey
    private final String JIM_APP_KEY = PreferenceUtil.getJIMAppKey();

    private RelativeLayout titleBarLayout;
    private TextView titleText;
    private Button backwardBtn;
    private FrameLayout searchLayout;
    public TextView confirmText;
    private ViewPager viewPager;
    private TabLayout chatContactTabLayout;
    private List<Fragment> fragments;
    private ChatContactPagerAdapter pagerAdapter;
    // 家长、学生、教师页面中的所有联系人列表
    public List<ChatContactBean> totalChatContactBeans;
    // 家长页面中已选中的JIMUsername列表
    public List<String> selectedJIMUsernames1;
    // 学生页面中已选中的JIMUsername列表
    public List<String> selectedJIMUsernames2;
    // 教师页面中已选中的JIMUsername列表
    public List<String> selectedJIMUsernames3;
    // 从Intent中传过来的，已经存在于群聊中的JIMUsername列表
    public List<String> alreadyExistJIMUsernames;
    /**
     * Set from preferences in create mode and from the Intent in add mode; it goes to the pager
     * adapter, the search screen and the parent-contact request.
     */
    private String classId;
    // 群聊创建标志
    // 0: 创建；1：添加群成员
    private int groupCreateFlag;
    /**
     * Only assigned in add mode and stays 0 when creating; create mode uses the id returned by
     * createGroup instead.
     */
    private long alreadyExistGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_contact);
        // The order matters: init sets groupCreateFlag and classId, initView reads the flag for
        // the title, and initCtrl needs both the fragments from initModel and classId.
        init();
        initModel();
        initView();
        initCtrl();
        setListener();
        // The adapter exists only after initCtrl, so it can't be attached any earlier.
        viewPager.setAdapter(pagerAdapter);
        chatContactTabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager builds tabs from the adapter; they are dropped and replaced by three
        // custom tab views, matching the three fragments in initModel.
        chatContactTabLayout.removeAllTabs();
        chatContactTabLayout.addTab(chatContactTabLayout.newTab().setCustomView(getTabView(0)));
        chatContactTabLayout.addTab(chatContactTabLayout.newTab().setCustomView(getTabView(1)));
        chatContactTabLayout.addTab(chatContactTabLayout.newTab().setCustomView(getTabView(2)));
    }

    private void init() {
        alreadyExistJIMUsernames = new ArrayList<>();
        Intent intent = getIntent();
        // A missing extra gives 0, so a plain launch means create mode; any value other than 0 or
        // 1 leaves classId null and the title unset.
        groupCreateFlag = intent.getIntExtra("GroupCreateFlag", 0);
        if (groupCreateFlag == 1) {
            // 已有群聊，添加群成员
            classId = intent.getStringExtra("ClassId");
            alreadyExistGroupId = intent.getLongExtra("ChatGroupId", 0);
            // Unchecked cast of the serializable extra; when it is absent the list stays empty
            // rather than null, so later readers need no null check.
            List<String> tmpList = (List<String>) intent.getSerializableExtra("AlreadyExistJIMUsernameList");
            if (tmpList != null) {
                alreadyExistJIMUsernames.addAll(tmpList);
            }
        } else if (groupCreateFlag == 0) {
            // 创建群聊
            classId = PreferenceUtil.getClassId();
        }
    }

    private void initModel() {
        fragments = new ArrayList<>();
        fragments.add(ParentContactFragment.newInstance());
        fragments.add(StudentContactFragment.newInstance());
        fragments.add(TeacherContactFragment.newInstance());
        selectedJIMUsernames1 = new ArrayList<>();
        selectedJIMUsernames2 = new ArrayList<>();
        selectedJIMUsernames3 = new ArrayList<>();
        totalChatContactBeans = new ArrayList<>();
    }

    /**
     * Also picks the title text by mode.
     */
    private void initView() {
        titleText = findViewById(R.id.title_text);
        if (groupCreateFlag == 0) {
            // 创建群聊
            titleText.setText(getResources().getString(R.string.start_group_chat));
        } else if (groupCreateFlag == 1) {
            // 已有群聊，添加群成员
            titleText.setText(getResources().getString(R.string.add_group_member));
        }
        titleBarLayout = findViewById(R.id.title_bar_layout);
        StatusBarUtil.setGradientColor(this, titleBarLayout);
        backwardBtn = findViewById(R.id.backward_btn);
        searchLayout = findViewById(R.id.search_layout);
        confirmText = findViewById(R.id.confirm_text);
        viewPager = findViewById(R.id.view_pager);
        // With three pages, a limit of 2 keeps every page's fragment created while the user swipes
        // between tabs.
        viewPager.setOffscreenPageLimit(2);
        chatContactTabLayout = findViewById(R.id.chat_contact_tab_layout);
    }

    private View getTabView(int position) {
        // Inflated with no parent because TabLayout attaches the view itself when the tab is
        // added.
        View view = LayoutInflater.from(ChatContactActivity.this).inflate(R.layout.item_chat_contact_tab, null);
        TextView tabTextView = view.findViewById(R.id.chat_contact_tab_text);
        // The position indexes the chatContactTabName array, so that array must hold at least
        // three entries in the same order as the fragments.
        tabTextView.setText(getResources().getStringArray(R.array.chatContactTabName)[position]);
        return view;
    }

    private void initCtrl() {
        pagerAdapter = new ChatContactPagerAdapter(getSupportFragmentManager(), fragments, classId);
    }

    private void setListener() {
        backwardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three per-tab selections are merged into one new list, so the search screen
                // gets a single list and the originals are not shared with it.
                List<String> tempSelectedJIMUsernames = new ArrayList<>();
                tempSelectedJIMUsernames.addAll(selectedJIMUsernames1);
                tempSelectedJIMUsernames.addAll(selectedJIMUsernames2);
                tempSelectedJIMUsernames.addAll(selectedJIMUsernames3);
                Intents.launchChatContactSearch(ChatContactActivity.this, totalChatContactBeans, tempSelectedJIMUsernames, groupCreateFlag,
                        classId, alreadyExistGroupId, alreadyExistJIMUsernames);
                // This screen closes after launching search, so everything needed to finish the
                // job (mode, class, group id, existing members) travels in the launch call.
                finish();
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, only a toast is shown and no network call or dialog is
                // started.
                if (selectedJIMUsernames1.size() == 0 && selectedJIMUsernames2.size() == 0 && selectedJIMUsernames3.size() == 0) {
                    ToastUtil.shortToast(ChatContactActivity.this, "请添加参与群聊的人员");
                } else {
                    // The same dialog is handed to every callback in the chain; each branch that
                    // ends the chain dismisses it.
                    final Dialog dialog = DialogUtil.buildLoadingDialog(ChatContactActivity.this);
                    dialog.show();
                    if (groupCreateFlag == 0) {
                        // 创建群聊
                        JMessageClient.createGroup(PreferenceUtil.getClassName() + PreferenceUtil.getUsername() + "的群",
                                "{\"classId\": \"" + PreferenceUtil.getClassId() + "\",\"createTime\": \"" + System.currentTimeMillis() + "\"}",
                                new CreateGroupCallback() {
                                    @Override
                                    public void gotResult(int i, String s, long groupId) {
                                        LogUtil.i("JIM createGroup responseCode: " + i);
                                        // A response code of 0 means the group was created; its
                                        // new id is passed on to the member chain.
                                        if (i == 0) {
                                            addGroupMember(groupId, dialog);
                                        } else {
                                            dialog.dismiss();
                                            ToastUtil.shortToast(ChatContactActivity.this, "创建群失败：" + i);
                                        }
                                    }
                                });
                    } else if (groupCreateFlag == 1) {
                        // 添加群成员
                        addGroupMember(alreadyExistGroupId, dialog);
                    }
                }
            }
        });
    }

    /**
     * Adds the selections in a fixed order, parents, then students, then teachers, skipping empty
     * lists; each step starts only inside the previous step's success callback. The first non-zero
     * code dismisses the dialog, shows a toast naming the failed group and stops, so nextStep runs
     * only when every non-empty list succeeds. For example, no parents, two students and one
     * teacher takes the branch at the students' else-if and then adds the teacher. If all three
     * lists were empty nothing would run and the dialog would stay open, which the confirm check
     * prevents.
     */
    private void addGroupMember(final long groupId, final Dialog dialog) {
        if (selectedJIMUsernames1.size() != 0) {
            JMessageClient.addGroupMembers(groupId, JIM_APP_KEY, selectedJIMUsernames1, new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                    LogUtil.i("JIM addGroupMembers responseCode: " + i);
                    if (i == 0) {
                        // Started without waiting: the nickname lookup runs beside the student and
                        // teacher additions, and its outcome never affects the chain or the
                        // navigation.
                        setParentNicknameInGroup(groupId, selectedJIMUsernames1);
                        if (selectedJIMUsernames2.size() != 0) {
                            JMessageClient.addGroupMembers(groupId, JIM_APP_KEY, selectedJIMUsernames2, new BasicCallback() {
                                @Override
                                public void gotResult(int i, String s) {
                                    LogUtil.i("JIM addGroupMembers responseCode: " + i);
                                    if (i == 0) {
                                        if (selectedJIMUsernames3.size() != 0) {
                                            JMessageClient.addGroupMembers(groupId, "", selectedJIMUsernames3, new BasicCallback() {
                                                @Override
                                                public void gotResult(int i, String s) {
                                                    LogUtil.i("JIM addGroupMembers responseCode: " + i);
                                                    if (i == 0) {
                                                        dialog.dismiss();
                                                        nextStep();
                                                    } else {
                                                        dialog.dismiss();
                                                        ToastUtil.shortToast(ChatContactActivity.this, "添加教师失败：" + i);
                                                    }
                                                }
                                            });
                                        } else {
                                            dialog.dismiss();
                                            nextStep();
                                        }
                                    } else {
                                        dialog.dismiss();
                                        ToastUtil.shortToast(ChatContactActivity.this, "添加学生失败：" + i);
                                    }
                                }
                            });
                        } else if (selectedJIMUsernames3.size() != 0) {
                            JMessageClient.addGroupMembers(groupId, "", selectedJIMUsernames3, new BasicCallback() {
                                @Override
                                public void gotResult(int i, String s) {
                                    LogUtil.i("JIM addGroupMembers responseCode: " + i);
                                    // Here the dialog is dismissed before the result is checked,
                                    // so both outcomes close it.
                                    dialog.dismiss();
                                    if (i == 0) {
                                        nextStep();
                                    } else {
                                        ToastUtil.shortToast(ChatContactActivity.this, "添加教师失败：" + i);
                                    }
                                }
                            });
                        } else {
                            dialog.dismiss();
                            nextStep();
                        }
                    } else {
                        dialog.dismiss();
                        ToastUtil.shortToast(ChatContactActivity.this, "添加家长失败：" + i);
                    }
                }
            });
        } else if (selectedJIMUsernames2.size() != 0) {
            JMessageClient.addGroupMembers(groupId, JIM_APP_KEY, selectedJIMUsernames2, new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                    LogUtil.i("JIM addGroupMembers responseCode: " + i);
                    if (i == 0) {
                        if (selectedJIMUsernames3.size() != 0) {
                            JMessageClient.addGroupMembers(groupId, "", selectedJIMUsernames3, new BasicCallback() {
                                @Override
                                public void gotResult(int i, String s) {
                                    LogUtil.i("JIM addGroupMembers responseCode: " + i);
                                    if (i == 0) {
                                        dialog.dismiss();
                                        nextStep();
                                    } else {
                                        dialog.dismiss();
                                        ToastUtil.shortToast(ChatContactActivity.this, "添加教师失败：" + i);
                                    }
                                }
                            });
                        } else {
                            dialog.dismiss();
                            nextStep();
                        }
                    } else {
                        dialog.dismiss();
                        ToastUtil.shortToast(ChatContactActivity.this, "添加学生失败：" + i);
                    }
                }
            });
        } else if (selectedJIMUsernames3.size() != 0) {
            JMessageClient.addGroupMembers(groupId, "", selectedJIMUsernames3, new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                    LogUtil.i("JIM addGroupMembers responseCode: " + i);
                    if (i == 0) {
                        dialog.dismiss();
                        nextStep();
                    } else {
                        dialog.dismiss();
                        // When only teachers are picked, the failure toast uses the general member
                        // message, not the teacher one.
                        ToastUtil.shortToast(ChatContactActivity.this, "添加群成员失败：" + i);
                    }
                }
            });
        }
    }

    /**
     * Create mode goes to the group list and add mode to the info page of the existing group; this
     * screen finishes in both cases.
     */
    private void nextStep() {
        if (groupCreateFlag == 0) {
            Intents.launchGroupList(this);
        } else if (groupCreateFlag == 1) {
            Intents.launchGroupInfo(this, alreadyExistGroupId);
        }
        finish();
    }

    /**
     * Sets the group nickname of each given parent to a relationship label. It first fetches the
     * group info, then loads the class's parent contacts and matches them by JMessage username; a
     * failed group lookup returns silently with no toast.
     */
    private void setParentNicknameInGroup(final long groupId, final List<String> jimUsernames) {
        if (jimUsernames.size() == 0) {
            return;
        }
        JMessageClient.getGroupInfo(groupId, new GetGroupInfoCallback() {
            @Override
            public void gotResult(int i, String s, final GroupInfo groupInfo) {
                LogUtil.i("JIM getGroupInfo responseCode: " + i);
                if (i != 0) {
                    return;
                }
                // Raw type on the left; the anonymous class fixes the payload to BaseResults of
                // ParentContactResult.
                ObserverOnNextListener onNextListener = new ObserverOnNextListener<BaseResults<ParentContactResult>>() {
                    @Override
                    public void onNext(BaseResults<ParentContactResult> o) {
                        // A request the server reports as failed changes no nicknames.
                        if (o.isRequestSuccess()) {
                            for (ParentContactResult parentContactResult : o.getData()) {
                                // Students with a null or empty parent list are skipped.
                                if (parentContactResult.getParent() != null && parentContactResult.getParent().size() != 0) {
                                    for (ParentContactResult.ParentBean parentBean : parentContactResult.getParent()) {
                                        for (String jimUsername : jimUsernames) {
                                            // Stops at the first matching selected username, since
                                            // one parent entry is matched to one username; the
                                            // same username met under another student's entry is
                                            // matched again and its nickname set again.
                                            if (jimUsername.equals(parentBean.getJimusername())) {
                                                groupInfo.setMemNickname(jimUsername, JIM_APP_KEY,
                                                        getRelationshipName(parentContactResult.getStudentName(), parentBean.getRelationshipId()), null);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                };
                // The request uses this activity's classId, so parents are matched only against
                // that class's contact list.
                ApiMethods.getParentContactList(new LoadingObserver<>(ChatContactActivity.this, onNextListener, false), classId);
            }
        });
    }

    // 根据关系展示家长名字
    private String getRelationshipName(String studentName, int relationshipId) {
        // Ids 29 to 38 each add a specific relation word after the student's name, e.g. student
        // name S with id 30 gives S followed by the word for mother; 39 and any id not listed fall
        // back to the general parent label.
        switch (relationshipId) {
            case 29:
                return studentName + "的爸爸";
            case 30:
                return studentName + "的妈妈";
            case 31:
                return studentName + "的爷爷";
            case 32:
                return studentName + "的奶奶";
            case 33:
                return studentName + "的外公";
            case 34:
                return studentName + "的外婆";
            case 35:
                return studentName + "的叔伯";
            case 36:
                return studentName + "的姑妈";
            case 37:
                return studentName + "的舅舅";
            case 38:
                return studentName + "的姨妈";
            case 39:
                return studentName + "的家长";
            default:
                return studentName + "的家长";
        }
    }
}
