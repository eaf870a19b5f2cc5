/*
 * Shows a class summary (name, student and teacher counts, leader and an editable "send word"
 * text) above two two-column grids of subject teachers and class committee members, and lets a
 * user edit and publish the send word. onCreate creates empty lists and starts the fetch, then
 * binds views, builds adapters over those same lists, registers listeners and attaches the
 * adapters. loadData runs before initView and initCtrl, so its callback can only use the views and
 * adapters if it is delivered after onCreate has assigned them. Editing switches the screen from a
 * read state to an edit state, and it switches back only when publishing succeeds.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.ClassCommitteeAdapter;
import com.norvatro.smartcampus_t.adapter.SubjectTeacherAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.ClassCircleResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassCircleActivity extends TitleActivity {

    //科任教师
    private RecyclerView subjectTeacherRecyclerView;
    private SubjectTeacherAdapter subjectTeacherAdapter;
    private List<ClassCircleResult.SubjectTeacherListBean> subjectTeacherList;

    //班委
    private RecyclerView classCommitteeRecyclerView;
    private ClassCommitteeAdapter classCommitteeAdapter;
    private List<ClassCircleResult.ClassCommitteeListBean> classCommitteeList;

    //班级名称
    private TextView classNameText;
    //班级人数
    private TextView classPeopleAmountText;
    //教师人数
    private TextView teacherPeopleAmountText;
    //班长
    private TextView classLeaderText;
    //可编辑班级送字
    private EditText classSendWordEdit;
    //编辑班级送字ImageView
    private ImageView editClassSendWordImg;
    //限制字数的TextView
    private TextView limitCharacterAmountText;
    //限制班级送字字数的LinearLayout
    private LinearLayout limitCharacterAmountLayout;
    //确认按钮
    private Button submitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_circle);

        initModel();
        initView();
        initCtrl();
        setListener();
        // Adapters are attached last; they wrap the same list instances that the fetch callback
        // appends to, so a notify is enough to show fetched items.
        subjectTeacherRecyclerView.setAdapter(subjectTeacherAdapter);
        classCommitteeRecyclerView.setAdapter(classCommitteeAdapter);
    }

    private void initCtrl() {
        // Both adapters keep a reference to the lists created in initModel; replacing those list
        // fields later would disconnect the adapters from new data.
        subjectTeacherAdapter = new SubjectTeacherAdapter(ClassCircleActivity.this,subjectTeacherList);
        classCommitteeAdapter = new ClassCommitteeAdapter(ClassCircleActivity.this,classCommitteeList);
    }

    private void initModel() {
        subjectTeacherList = new ArrayList<>();
        classCommitteeList = new ArrayList<>();
        loadData();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.class_circle));
        // The forward (info collect) button appears only for teacher type 1 or user type 2, but
        // its click handler is registered for everyone in setListener.
        if (PreferenceUtil.getTeacherType() == 1 || PreferenceUtil.getUserType() == 2) {
            showForwardBtn(getResources().getString(R.string.info_collect));
        }
        //班级名称
        classNameText = (TextView) findViewById(R.id.class_name_text);
        //班级人数
        classPeopleAmountText = (TextView) findViewById(R.id.class_people_amount_text);
        //教师人数
        teacherPeopleAmountText = (TextView) findViewById(R.id.teacher_people_amount_text);
        //班长
        classLeaderText = (TextView) findViewById(R.id.class_leader_text);
        //编辑班级送字的ImageView
        editClassSendWordImg = (ImageView) findViewById(R.id.edit_class_send_word_img);
        // Only teacher type 1 may edit the send word; INVISIBLE hides the icon but keeps its
        // layout space.
        if (PreferenceUtil.getTeacherType() != 1) {
            editClassSendWordImg.setVisibility(View.INVISIBLE);
        } else {
            editClassSendWordImg.setVisibility(View.VISIBLE);
        }
        //编辑班级送字
        classSendWordEdit = (EditText) findViewById(R.id.class_send_word_edit);
        //限制字数
        limitCharacterAmountText = (TextView) findViewById(R.id.limit_character_amount_text);
        limitCharacterAmountLayout = (LinearLayout) findViewById(R.id.limit_character_amount_layout);
        //确认按钮
        submitBtn = (Button) findViewById(R.id.submit_btn);
        //老师
        subjectTeacherRecyclerView = (RecyclerView) findViewById(R.id.subject_teacher_recycler_view);
        // Two cells per row; nested scrolling is disabled for this grid, and the same setup is
        // used for the committee grid.
        subjectTeacherRecyclerView.setLayoutManager(new GridLayoutManager(ClassCircleActivity.this, 2));
        subjectTeacherRecyclerView.setNestedScrollingEnabled(false);
        //班委
        classCommitteeRecyclerView = (RecyclerView) findViewById(R.id.class_committee_recycler_view);
        classCommitteeRecyclerView.setLayoutManager(new GridLayoutManager(ClassCircleActivity.this, 2));
        classCommitteeRecyclerView.setNestedScrollingEnabled(false);
    }

    private void loadData() {
        // On success, copies common info into the text views and appends both lists; a non-success
        // result leaves the screen unchanged. addAll appends, so a second load would duplicate
        // grid items.
        ObserverOnNextListener<BaseResult<ClassCircleResult>> listener =
                new ObserverOnNextListener<BaseResult<ClassCircleResult>>() {
                    @Override
                    public void onNext(BaseResult<ClassCircleResult> result) {
                        //请求成功后才可以去解析
                        if (result.isRequestSuccess()) {
                            //班级名称
                            classNameText.setText(result.getData().getCommonInfo().getClassName());
                            //班级人数
                            classPeopleAmountText.setText(String.valueOf(result.getData().getCommonInfo().getStudentTotal()));
                            //教师人数
                            teacherPeopleAmountText.setText(String.valueOf(result.getData().getCommonInfo().getTeacherTotal()));
                            //编辑班级送字
                            classSendWordEdit.setText(result.getData().getCommonInfo().getClassSendWord());
                            //班长
                            classLeaderText.setText(result.getData().getCommonInfo().getClassLeaderName());
                            //老师
                            subjectTeacherList.addAll(result.getData().getSubjectTeacherList());
                            // Needed because the list was mutated in place; without it the grid
                            // keeps showing its old (empty) contents.
                            subjectTeacherAdapter.notifyDataSetChanged();
                            //班委
                            classCommitteeList.addAll(result.getData().getClassCommitteeList());
                            classCommitteeAdapter.notifyDataSetChanged();

                        }
                    }
                };
        // LoadingObserver wraps the listener, and only its onNext path is handled here.
        ApiMethods.getClassCircleInfo(new LoadingObserver<BaseResult<ClassCircleResult>>(this, listener));
    }

    private void setListener() {
        //信息收集按钮点击事件
        setOnForwardBtnClickListener(new OnForwardBtnClickListener() {
            @Override
            public void onClick(View forwardBtnView) {
                // Opens the info collect screen reachable from the forward button.
                Intents.launchInfoCollect(ClassCircleActivity.this);
            }
        });



        //修改班级送字
        editClassSendWordImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示确认按钮
                submitBtn.setVisibility(View.VISIBLE);
                //隐藏编辑班级送字ImageView
                editClassSendWordImg.setVisibility(View.GONE);
                //班级送字Edit可编辑并获取焦点
                classSendWordEdit.setFocusable(true);
                // Both focus flags are turned on before requestFocus, since a non-focusable view
                // cannot take focus.
                classSendWordEdit.setFocusableInTouchMode(true);
                classSendWordEdit.requestFocus();
                // Puts the cursor at an offset equal to the trimmed length; this is the end of the
                // text only when the text has no leading or trailing whitespace.
                classSendWordEdit.setSelection(classSendWordEdit.getText().toString().trim().length());
                //显示限制字数的Layout
                limitCharacterAmountLayout.setVisibility(View.VISIBLE);
                //设置限制字数Text（当前字符数）
                limitCharacterAmountText.setText(String.valueOf(classSendWordEdit.getText().toString().trim().length()));
            }
        });

        //监听班级送字编辑字数
        classSendWordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts and limits by trimmed length, so surrounding spaces never count toward
                // the 140 limit.
                String sendWord = s.toString().trim();
                // Example: pasting text that trims to 145 characters shows the toast, keeps the
                // first 140 and calls setText; setText fires this watcher again with 140
                // characters, which takes the else branch and shows "140".
                if (sendWord.length() > 140) {
                    ToastUtil.shortToast(ClassCircleActivity.this,"已超过140个字符的长度限制");
                    sendWord = sendWord.substring(0,140);
                    classSendWordEdit.setText(sendWord);
                    // The cursor is moved to the end because setText resets the selection.
                    classSendWordEdit.setSelection(sendWord.length());
                    limitCharacterAmountText.setText(String.valueOf(classSendWordEdit.getText().toString().trim().length()));
                } else {
                    limitCharacterAmountText.setText(String.valueOf(sendWord.length()));
                }

            }
        });


        //点击确认
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On success restores the read state, undoing each step the edit icon turned on;
                // on failure the field stays editable and the confirm button stays visible, so the
                // user can submit again.
                ObserverOnNextListener<BaseResult> listener =
                        new ObserverOnNextListener<BaseResult>() {
                            @Override
                            public void onNext(BaseResult result) {
                                //  打印调试
                                LogUtil.x("result: " + result.toString());

                                //请求成功后才可以去解析
                                if (result.isRequestSuccess()) {
                                    //不可编辑班级送字
                                    classSendWordEdit.setFocusableInTouchMode(false);
                                    classSendWordEdit.setFocusable(false);
                                    // Dropping both focus flags and clearing focus makes the field
                                    // read-only again until the edit icon is tapped.
                                    classSendWordEdit.clearFocus();
                                    //隐藏限制字数的Layout
                                    limitCharacterAmountLayout.setVisibility(View.GONE);
                                    //确认按钮隐藏
                                    submitBtn.setVisibility(View.GONE);
                                    //编辑班级送字ImageView显示
                                    editClassSendWordImg.setVisibility(View.VISIBLE);
                                }
                            }
                        };
                // Publishes the trimmed field text, which the watcher above keeps at 140
                // characters or fewer.
                ApiMethods.publishClassSendWord(new LoadingObserver<>(ClassCircleActivity.this, listener), classSendWordEdit.getText().toString().trim());
            }
        });
    }
}
