/*
 * Lets the user filter a contact list passed in through the Intent, tick contacts, and on confirm
 * either create a new JMessage group or add members to an existing one, chosen by the
 * GroupCreateFlag extra. The selected-username list from the Intent is handed to the adapter and
 * read again when confirm is pressed. On confirm it is split by a marker letter into
 * student/parent and teacher usernames. addGroupMember then adds those two batches one after the
 * other and, in parallel, renames parent members using relationships fetched from the server.
 * After it succeeds, nextStep opens the next screen and closes this one.
 */
package com.norvatro.smartcampus_t.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.CreateGroupCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.api.BasicCallback;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.ChatContactSearchAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.adapter.ChatContactBean;
import com.norvatro.smartcampus_t.bean.response.BaseResults;
import com.norvatro.smartcampus_t.bean.response.ParentContactResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatContactSearchActivity extends TitleActivity {

    private int groupCreateFlag;          //聊天群创建场景标识：0-创建一个新的聊天群；1-群聊中添加群成员

    /**
     * In the add-member case this comes from the Intent; in the create case it comes from
     * preferences. Either way it is the class whose parent contacts are fetched for group
     * nicknames.
     */
    private String classId;
    /**
     * Only set in the add-member case; the Intent default of 0 is used if the extra is missing.
     */
    private long alreadyExistGroupId;
    /**
     * Loaded only when groupCreateFlag is 1, which is also the only case in which
     * setAlreadyExistState reads it.
     */
    private List<String> alreadyExistJIMUsernames;

    /**
     * Full contact list from the Intent. It is searched by name and shown again whenever the
     * search text is empty.
     */
    private List<ChatContactBean> totalChatContactBeans;
    /**
     * The same list instance is given to the adapter and read by the confirm handler to build the
     * member batches.
     */
    private List<String> selectedJIMUsernames;

    /**
     * Starts empty and is passed only to the adapter constructor.
     */
    private List<ChatContactBean> changeChatContactBeans;

    private ChatContactSearchAdapter chatContactSearchAdapter;

    public EditText searchContactEdit;

    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;
    private TextView cancelText;
    private LinearLayout searchContactLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_contact_search);

        // Order matters: init fills the lists the adapter needs, initModel creates
        // changeChatContactBeans, and initView finds noDataLayout before initCtrl builds the
        // adapter. setListener needs both the views and the adapter.
        init();
        initModel();
        initView();
        initCtrl();
        setListener();

        recyclerView.setAdapter(chatContactSearchAdapter);
        // Starts with the full list in mode 0, the same call made when the search text is cleared.
        chatContactSearchAdapter.updateData(totalChatContactBeans, 0);
    }

    /**
     * Adds members as a chain. The student/parent batch goes first, then teachers only after that
     * succeeds. A failed step stops the chain with a toast, so no teacher is added after a
     * student/parent failure. Callers only get here with at least one non-empty list, and on that
     * input every outcome dismisses the loading dialog.
     */
    private void addGroupMember(final List<String> studentAndParentUsernames, final List<String> teacherUsernames, final long groupId, final Dialog dialog) {
        if (studentAndParentUsernames.size() != 0) {
            JMessageClient.addGroupMembers(groupId, PreferenceUtil.getJIMAppKey(), studentAndParentUsernames, new BasicCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage) {
                    LogUtil.i("JIM addGroupMembers responseCode: " + responseCode);
                    if (responseCode == 0) {
                        // Parent nicknames are set without waiting for the teacher batch, and only
                        // for usernames whose marker letter is 'p'.
                        setParentNicknameInGroup(groupId, getParentSelectedJIMUsernames(studentAndParentUsernames));
                        if (teacherUsernames.size() != 0) {
                            JMessageClient.addGroupMembers(groupId, "", teacherUsernames, new BasicCallback() {
                                @Override
                                public void gotResult(int responseCode, String responseMessage) {
                                    LogUtil.i("JIM addGroupMembers responseCode: " + responseCode);
                                    if (responseCode == 0) {
                                        dialog.dismiss();
                                        nextStep();
                                    } else {
                                        dialog.dismiss();
                                        ToastUtil.shortToast(ChatContactSearchActivity.this, "添加教师失败：" + responseCode);
                                    }
                                }
                            });
                        } else {
                            dialog.dismiss();
                            nextStep();
                        }
                    } else {
                        dialog.dismiss();
                        ToastUtil.shortToast(ChatContactSearchActivity.this, "添加家长/学生失败：" + responseCode);
                    }
                }
            });
        } else if (teacherUsernames.size() != 0) {
            JMessageClient.addGroupMembers(groupId, "", teacherUsernames, new BasicCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage) {
                    LogUtil.i("JIM addGroupMembers responseCode: " + responseCode);
                    if (responseCode == 0) {
                        dialog.dismiss();
                        nextStep();
                    } else {
                        dialog.dismiss();
                        ToastUtil.shortToast(ChatContactSearchActivity.this, "添加教师失败：" + responseCode);
                    }
                }
            });
        }
    }

    /**
     * Keeps usernames whose character seven places from the end is 'p'. For a 10-character name
     * that is index 3. Names shorter than 7 characters are skipped, because charAt would otherwise
     * get a negative index.
     */
    private List<String> getParentSelectedJIMUsernames(List<String> selectedJIMUsernames) {
        List<String> tempSelectedJIMUsernames = new ArrayList<>();

        char c;
        for (String s : selectedJIMUsernames) {
            if (s.length() >= 7) {
                c = s.charAt(s.length() - 7);
                if (c == 'p') {
                    tempSelectedJIMUsernames.add(s);
                }
            }
        }

        return tempSelectedJIMUsernames;
    }

    /**
     * Uses the same marker position as getParentSelectedJIMUsernames. Type 0 keeps 's' and 'p',
     * type 1 keeps 't', and any other type returns an empty list. Usernames with another marker
     * letter, or shorter than 7 characters, land in neither batch.
     */
    private List<String> getPointSelectedJIMUsernames(int contactType, List<String> selectedJIMUsernames) {
        List<String> tempSelectedJIMUsernames = new ArrayList<>();

        char c;
        if (contactType == 0) {
            for (String s : selectedJIMUsernames) {
                if (s.length() >= 7) {
                    c = s.charAt(s.length() - 7);
                    if (c == 's' || c == 'p') {
                        tempSelectedJIMUsernames.add(s);
                    }
                }
            }
        } else if (contactType == 1) {
            for (String s : selectedJIMUsernames) {
                if (s.length() >= 7) {
                    c = s.charAt(s.length() - 7);
                    if (c == 't') {
                        tempSelectedJIMUsernames.add(s);
                    }
                }
            }
        }

        return tempSelectedJIMUsernames;
    }

    /**
     * Builds the nickname shown for a parent in the group: the student name plus a kinship suffix
     * for ids 29 to 38. Id 39 and every unlisted id fall back to the generic parent label.
     * Example: a student name with id 30 gets the 的妈妈 suffix.
     */
    private String getRelationshipName(String studentName, int relationshipId) {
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

    /**
     * Reads the Intent extras with unchecked casts to List. A flag other than 0 or 1 leaves
     * classId null.
     */
    private void init() {
        Intent intent = getIntent();
        //获取系统传递过来的数据
        totalChatContactBeans = (List<ChatContactBean>) intent.getSerializableExtra("ChatContactList");
        selectedJIMUsernames = (List<String>) intent.getSerializableExtra("SelectedJIMUsernameList");

        groupCreateFlag = intent.getIntExtra("GroupCreateFlag", 0);
        if (groupCreateFlag == 1) {
            classId = intent.getStringExtra("ClassId");
            alreadyExistGroupId = intent.getLongExtra("ChatGroupId", 0);
            alreadyExistJIMUsernames = (List<String>) intent.getSerializableExtra("AlreadyExistJIMUsernameList");

            // Disables contacts already in the group on the shared bean objects, before the
            // adapter first shows them.
            setAlreadyExistState(totalChatContactBeans);
        } else if (groupCreateFlag == 0) {
            classId = PreferenceUtil.getClassId();
        }
    }

    private void initCtrl() {
        chatContactSearchAdapter = new ChatContactSearchAdapter(this, changeChatContactBeans, selectedJIMUsernames, noDataLayout);
    }

    private void initModel() {
        changeChatContactBeans = new ArrayList<>();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.search));
        showForwardBtn(getResources().getString(R.string.confirm));

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        noDataLayout = findViewById(R.id.no_data_layout);
        searchContactLayout = findViewById(R.id.search_contact_layout);
        searchContactEdit = findViewById(R.id.search_contact_edit);
        cancelText = findViewById(R.id.cancel_text);
    }

    /**
     * Flag 0 opens the group list and flag 1 opens the info screen for the existing group. finish
     * runs in both cases, so back navigation does not return here.
     */
    private void nextStep() {
        if (groupCreateFlag == 0) {
            Intents.launchGroupList(ChatContactSearchActivity.this);
        } else if (groupCreateFlag == 1) {
            Intents.launchGroupInfo(ChatContactSearchActivity.this, alreadyExistGroupId);
        }
        finish();
    }

    /**
     * Case-sensitive substring match on the name, kept in the original order. It returns a new
     * list and leaves totalChatContactBeans untouched.
     */
    private List<ChatContactBean> searchContact(String strContact) {
        List<ChatContactBean> tempChatContactBeans = new ArrayList<>();
        for (ChatContactBean chatContactBean : totalChatContactBeans) {
            if (chatContactBean.getName().contains(strContact)) {
                tempChatContactBeans.add(chatContactBean);
            }
        }

        return tempChatContactBeans;
    }

    /**
     * A contact is disabled when its username equals any already-present username. Duplicate
     * entries just disable the same bean again.
     */
    private void setAlreadyExistState(List<ChatContactBean> chatContactBeans) {
        for (String jimUsername : alreadyExistJIMUsernames) {
            for (ChatContactBean chatContactBean : chatContactBeans) {
                if (jimUsername.equals(chatContactBean.getJimusername())) {
                    chatContactBean.setEnable(false);
                }
            }
        }
    }

    private void setListener() {
        setOnForwardBtnClickListener(new OnForwardBtnClickListener() {
            @Override
            public void onClick(View v) {
                // Splits the selection into the two batches by the marker letter. Selected names
                // that fit neither batch are dropped here.
                final List<String> studentAndParentUsernames = getPointSelectedJIMUsernames(0, selectedJIMUsernames);
                final List<String> teacherUsernames = getPointSelectedJIMUsernames(1, selectedJIMUsernames);
                // Stops here with no dialog shown, so addGroupMember never receives two empty
                // lists.
                if (studentAndParentUsernames.size() == 0 && teacherUsernames.size() == 0) {
                    ToastUtil.shortToast(ChatContactSearchActivity.this, "请添加参与群聊的人员");
                } else {
                    final Dialog dialog = DialogUtil.buildLoadingDialog(ChatContactSearchActivity.this);
                    dialog.show();

                    if (groupCreateFlag == 0) {
                        // The group name is the class name and the current username followed by a
                        // fixed suffix.
                        String groupToEvent = PreferenceUtil.getClassName() + PreferenceUtil.getUsername() + "的群";
                        //额外信息
                        String groupJSONObject = "{\"classId\": " + "\"" + PreferenceUtil.getClassId() + "\"," + "\"createTime\": " + "\"" + System.currentTimeMillis() + "\"" + "}";
                        // The description argument is JSON built by string concatenation, holding
                        // the class id and the current time in milliseconds, both as strings.
                        JMessageClient.createGroup(groupToEvent, groupJSONObject, new CreateGroupCallback() {
                            @Override
                            public void gotResult(int responseCode, String responseMessage, long groupId) {
                                LogUtil.i("JIM createGroup responseCode: " + responseCode);
                                if (responseCode == 0) {
                                    // Members are added to the id returned by group creation, so
                                    // they are only added after creation succeeds.
                                    addGroupMember(studentAndParentUsernames, teacherUsernames, groupId, dialog);
                                } else {
                                    dialog.dismiss();
                                    ToastUtil.shortToast(ChatContactSearchActivity.this, "创建群失败：" + responseCode);
                                }
                            }
                        });
                    } else if (groupCreateFlag == 1) {
                        addGroupMember(studentAndParentUsernames, teacherUsernames, alreadyExistGroupId, dialog);
                    }
                }
            }
        });

        // The cancel label is visible only while the search box has focus.
        searchContactEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                cancelText.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });

        searchContactEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming makes whitespace-only input count as empty. Example: " Li " searches
                // for "Li" in mode 1, while "   " restores the full list in mode 0.
                String strContact = editable.toString().trim();
                if (!strContact.isEmpty()) {
                    List<ChatContactBean> tempChatContactBeans = searchContact(strContact);
                    chatContactSearchAdapter.updateData(tempChatContactBeans, 1);
                } else {
                    chatContactSearchAdapter.updateData(totalChatContactBeans, 0);
                }
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with an empty string, which restores
                // the full list.
                searchContactEdit.setText("");
                searchContactEdit.clearFocus();
                // Where clearFocus moves the focus on, making the container focusable keeps it from
                // returning to the edit box. In touch mode no view may hold the focus afterwards.
                searchContactLayout.setFocusable(true);
                searchContactLayout.setFocusableInTouchMode(true);

                //关闭软键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // HIDE_NOT_ALWAYS asks to hide the keyboard only if the user did not explicitly
                // force it open.
                inputMethodManager.hideSoftInputFromWindow(searchContactEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    /**
     * Renames parent members of the group to a label such as the student's name plus the
     * relationship. It first fetches the GroupInfo, which is needed for setMemNickname, then
     * requests the parent contacts of classId. Every failure is dropped silently, without a toast.
     */
    private void setParentNicknameInGroup(final long groupId, final List<String> parentJIMUsernames) {
        if (parentJIMUsernames.size() == 0) {
            return;
        }

        JMessageClient.getGroupInfo(groupId, new GetGroupInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, final GroupInfo groupInfo) {
                LogUtil.i("JIM getGroupInfo responseCode: " + responseCode);
                if (responseCode != 0 || groupInfo == null) {
                    return;
                }

                ObserverOnNextListener<BaseResults<ParentContactResult>> parentContactObserver = new ObserverOnNextListener<BaseResults<ParentContactResult>>() {
                    @Override
                    public void onNext(BaseResults<ParentContactResult> baseResults) {
                        // Each result pairs a student with that student's parents. A parent is
                        // renamed only if their username is in the selected parent list.
                        if (baseResults.isRequestSuccess()) {
                            List<ParentContactResult> parentContactResults = baseResults.getData();
                            for (ParentContactResult parentContactResult : parentContactResults) {
                                // Students without parents are skipped.
                                if (parentContactResult.getParent() == null || parentContactResult.getParent().size() == 0) {
                                    continue;
                                }

                                for (ParentContactResult.ParentBean parentBean : parentContactResult.getParent()) {
                                    for (String parentJIMUsername : parentJIMUsernames) {
                                        if (parentJIMUsername.equals(parentBean.getJimusername())) {
                                            groupInfo.setMemNickname(parentJIMUsername, PreferenceUtil.getJIMAppKey(), getRelationshipName(parentContactResult.getStudentName(), parentBean.getRelationshipId()), null);
                                            // Stops scanning the selected names once this parent
                                            // is matched, since one parent needs only one nickname
                                            // call.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                };
                ApiMethods.getParentContactList(new LoadingObserver<>(ChatContactSearchActivity.this, parentContactObserver, false), classId);
            }
        });
    }
}
