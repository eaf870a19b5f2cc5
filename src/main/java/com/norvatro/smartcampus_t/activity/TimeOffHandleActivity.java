/*
 * Lets a teacher approve or reject one pending time-off request. The list record passed in the
 * intent gives the request id, and loadData fetches the full request to fill the views. A
 * broadcast on the update action reloads the request while the screen is open. When the reply
 * carries a contact phone, the title bar's forward button is shown with the dial label and opens a
 * call dialog. The approve and reject buttons send the trimmed comment with state 2 or 3. On
 * success the shared unread count is updated, an unread broadcast goes out, and the screen
 * finishes with RESULT_OK so the caller can refresh.
 */
package com.norvatro.smartcampus_t.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.BaseActivity;
import com.norvatro.smartcampus_t.base.IntelliApplication;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.HandleTimeOffResult;
import com.norvatro.smartcampus_t.bean.response.TimeOffDetailResult;
import com.norvatro.smartcampus_t.bean.response.TimeOffMsgResult;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

/**
 * 加工消息 - 请假审核
 */
public class TimeOffHandleActivity extends TitleActivity {

    private ImageView avatarImg;             //头像
    private TextView usernameText;           //用户名
    private TextView startDateText;          //开始日期文字
    private TextView endDateText;            //结束日期文字
    private TextView timeOffReasonText;      //请假原因
    private EditText commentEdit;            //审核留言
    private TextView approveText;            //同意按钮
    private TextView noApproveText;          //驳回按钮

    private TimeOffMsgResult.RecordsBean data;    //请假数据
    /**
     * Contact phone from the latest detail reply. It stays null until a reply with a non-empty
     * phone arrives, and only then is the forward button shown with the dial label.
     */
    private String phone;   //手机号码
    /**
     * Contact name used in the call dialog title. It is set only in the same case as phone.
     */
    private String username;    //用户名

    //接收请假广播，刷新界面
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
        }
    };

    //请假处理
    private void handleTimeOff(int approveState) {
        String comment = commentEdit.getText().toString().trim();

        ObserverOnNextListener<BaseResult<HandleTimeOffResult>> listener = new ObserverOnNextListener<BaseResult<HandleTimeOffResult>>() {
            @Override
            public void onNext(BaseResult<HandleTimeOffResult> handleTimeOffResultBaseResult) {
                LogUtil.i("onNext(): " + handleTimeOffResultBaseResult.toString());
                // A reply that is not a success leaves the screen open and shows nothing, so the
                // teacher can press a button again.
                if (handleTimeOffResultBaseResult.isRequestSuccess()) {
                    Toast.makeText(TimeOffHandleActivity.this, "已处理成功", Toast.LENGTH_SHORT).show();

                    // The app-wide unread count is overwritten from the reply before the
                    // broadcast, which carries the reply's message type, is sent.
                    IntelliApplication.timeOffUnreadAmount = handleTimeOffResultBaseResult.getData().getUnreadAmount();
                    IntelliApplication.getInstance().sendUpdateUnreadBroadcast(handleTimeOffResultBaseResult.getData().getMessageType());

                    // RESULT_OK is the value the list screen's onActivityResult checks before it
                    // refreshes its list.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        };

        ApiMethods.handleTimeOffData(new LoadingObserver<>(this, listener), data.getId(), comment, approveState);
    }

    private void init() {
        Intent intent = getIntent();
        // The list screen passes the record under "TimeOffHandle". Its id is used by both loadData
        // and handleTimeOff.
        data = (TimeOffMsgResult.RecordsBean) intent.getSerializableExtra("TimeOffHandle");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gykjewm.wrs.intellicampusT.updatetimeoffhandle");
        // This registration pairs with unregisterReceiver in onDestroy, so each instance registers
        // and releases the receiver exactly once.
        registerReceiver(receiver, intentFilter);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.time_off_handle));

        avatarImg = findViewById(R.id.avatar_img);
        usernameText = findViewById(R.id.username_text);
        startDateText = findViewById(R.id.start_date_text);
        endDateText = findViewById(R.id.end_date_text);
        timeOffReasonText = findViewById(R.id.time_off_reason_text);
        commentEdit = findViewById(R.id.comment_edit);
        approveText = findViewById(R.id.approve_text);
        noApproveText = findViewById(R.id.no_approve_text);
    }

    private void loadData() {
        ObserverOnNextListener<BaseResult<TimeOffDetailResult>> listener = new ObserverOnNextListener<BaseResult<TimeOffDetailResult>>() {
            @Override
            public void onNext(BaseResult<TimeOffDetailResult> timeOffDetailResultBaseResult) {
                LogUtil.i("onNext(): " + timeOffDetailResultBaseResult.toString());
                startDateText.setText(DateUtil.dateToDateString(DateUtil.dateStringToDate(timeOffDetailResultBaseResult.getData().getStartDate())));
                endDateText.setText(DateUtil.dateToDateString(DateUtil.dateStringToDate(timeOffDetailResultBaseResult.getData().getEndDate())));
                timeOffReasonText.setText(timeOffDetailResultBaseResult.getData().getTimeOffReason());
                PictureLoader.circleLoad(TimeOffHandleActivity.this, data.getStudentAvatar(), avatarImg);
                usernameText.setText(data.getStudentName());
                phone = timeOffDetailResultBaseResult.getData().getRelationPhone();
                // A null or empty phone skips showForwardBtn, so requests without a contact number
                // get no dial option from this reply.
                if (phone != null && !phone.isEmpty()) {
                    showForwardBtn(getResources().getString(R.string.dial));
                    username = timeOffDetailResultBaseResult.getData().getRelationName();
                }
            }
        };

        ApiMethods.getTimeOffDetailData(new LoadingObserver<>(this, listener), data.getId());
    }

    private void setListener() {
        // showForwardBtn is called only after phone and username are set in loadData, so the
        // dialog built here uses values from a reply that had a number.
        setOnForwardBtnClickListener(new OnForwardBtnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.showSingleActionDialog(TimeOffHandleActivity.this,
                        "“" + username + "”的号码",
                        phone,
                        getResources().getString(R.string.call),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Dashes are removed, so "010-1234-5678" becomes
                                // "tel:01012345678". ACTION_CALL places the call directly, so
                                // CALL_PHONE is asked for first.
                                checkPermission(Manifest.permission.CALL_PHONE, 4, new BaseActivity.OnPermissionGrantedListener() {
                                    @Override
                                    public void onGranted(boolean isAllowed) {
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone.replace("-","")));
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
            }
        });

        approveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleTimeOff(2);
            }
        });

        noApproveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleTimeOff(3);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_off_handle);
        init();
        initView();
        loadData();
        // Listeners are attached after initView, because approveText and noApproveText must
        // already be bound.
        setListener();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in init; without it the receiver would stay
        // registered after the activity is gone.
        super.onDestroy();
        LogUtil.i("onDestroy()");
        //解注册广播
        unregisterReceiver(receiver);
    }
}
