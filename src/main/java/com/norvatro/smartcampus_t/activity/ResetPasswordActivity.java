/*
 * Lets a teacher whose account was looked up earlier set a new password using an SMS code.
 * onCreate reads the account result from the launching intent and shows its avatar, name and
 * phone, then wires two buttons. The code button asks the server to text a code to the account's
 * phone. On success it disables itself while a Timer posts countdown text once a second to the
 * handler, until a second task re-enables it after 60 seconds. The submit button checks the three
 * inputs locally and sends the reset request; on success it clears the stored password and
 * finishes with RESULT_OK, and onDestroy cancels the timer and drops queued handler messages.
 */
package com.norvatro.smartcampus_t.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.FindBackPasswordAccountResult;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 重置密码
 */
public class ResetPasswordActivity extends TitleActivity {
    private ImageView avatarImg;//头像图片
    private TextView nameText;//用户名字
    private TextView phoneText;//联系方式

    private EditText verifyCodeEdit;//验证码输入框
    private EditText newPasswordEdit;//新密码输入框
    private EditText newPasswordAgainEdit;//确认新密码输入框

    private Button getVerifyCodeBtn;//获取验证码按钮
    private Button submitBtn;//提交按钮

    /**
     * Account found in the previous step, read from the intent extra; its phone and id are sent
     * with both requests, so init must set it before initView or any click.
     */
    private FindBackPasswordAccountResult data;

    private String verifyCode;//验证码
    private String newPassword;//新密码
    private String newPasswordAgain;//再次确认新密码
    private static final int VERIFY_CODE_BTN_FLAG_0 = 0;//验证码计时器的flag
    private static final int VERIFY_CODE_BTN_FLAG_1 = 1;//验证码计时器结束的flag

    /**
     * Timer of the latest countdown, kept so onDestroy can cancel it; each successful code request
     * replaces it with a new Timer.
     */
    private Timer countdownTimer;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int flag = msg.arg1;
            String time = (String) msg.obj;
            switch (flag) {
                case VERIFY_CODE_BTN_FLAG_0:
                    getVerifyCodeBtn.setText(time);
                    break;
                // Only the final message re-enables the button, so no new code can be requested
                // while the countdown runs.
                case VERIFY_CODE_BTN_FLAG_1:
                    getVerifyCodeBtn.setEnabled(true);
                    getVerifyCodeBtn.setText(time);
                    break;
            }
        }
    };

    private void init() {
        // Reads the serialized account stored under key FindBackPasswordRelativeData; must run
        // before initView, which reads from it.
        data = (FindBackPasswordAccountResult) getIntent().getSerializableExtra("FindBackPasswordRelativeData");
    }

    private void initView() {
        setTitle(getResources().getString(R.string.reset_password));

        avatarImg = (ImageView) findViewById(R.id.avatar_img);
        PictureLoader.circleLoad(this, data.getTeacherAvatar(), avatarImg);
        nameText = (TextView) findViewById(R.id.name_text);
        nameText.setText(data.getTeacherUsername());
        phoneText = (TextView) findViewById(R.id.phone_text);
        phoneText.setText(data.getTeacherPhone());

        verifyCodeEdit = (EditText) findViewById(R.id.verify_code_edit);
        newPasswordEdit = (EditText) findViewById(R.id.new_password_edit);
        newPasswordAgainEdit = (EditText) findViewById(R.id.new_password_again_edit);

        getVerifyCodeBtn = (Button) findViewById(R.id.get_verify_code_btn);
        submitBtn = (Button) findViewById(R.id.submit_btn);
    }

    private void setListener() {
        getVerifyCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清空上一次显示的验证码
                verifyCodeEdit.setText("");
                //发送验证码
                ObserverOnNextListener<BaseResult> observer = new ObserverOnNextListener<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        LogUtil.i("result: " + result.toString());
                        if (result.isRequestSuccess()) {
                            getVerifyCodeBtn.setEnabled(false);
                            // The deadline is fixed once here, so both timer tasks measure against
                            // the same instant.
                            final long finishTime = System.currentTimeMillis() + 60 * 1000L;
                            //计时
                            final Timer timer = new Timer();
                            countdownTimer = timer;
                            // Runs at once and then every 1000 ms on the Timer's thread, sending
                            // the seconds left.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    long time = finishTime - System.currentTimeMillis();
                                    // Remaining milliseconds become whole seconds, e.g. 42,730 ms
                                    // left gives 42730 / 1000 = 42 and 42 % 60 = 42, shown as
                                    // 已发送(42s).
                                    String timeStr = String.valueOf((int) ((time / 1000) % 60));
                                    Message msg = Message.obtain();
                                    msg.arg1 = VERIFY_CODE_BTN_FLAG_0;
                                    msg.obj = "已发送" + "(" + timeStr + "s)";
                                    handler.sendMessage(msg);
                                }
                            }, 0, 1000);
                            // Fires once at the deadline; cancelling the timer from inside also
                            // stops the repeating task, and its message resets the label and
                            // re-enables the button.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    //结束
                                    timer.cancel();
                                    Message msg = Message.obtain();
                                    msg.arg1 = VERIFY_CODE_BTN_FLAG_1;
                                    msg.obj = "重新获取";
                                    handler.sendMessage(msg);
                                }
                            }, new Date(finishTime));
                        } else {
                            DialogUtil.showTipDialog(ResetPasswordActivity.this, result.getMessage());
                        }
                    }
                };
                // Sends the request for the account's phone with the fixed argument 6; the
                // LoadingObserver wrapper delivers the response to the listener above.
                ApiMethods.sendMsgVerifyCode(new LoadingObserver<BaseResult>(ResetPasswordActivity.this, observer), 6, data.getTeacherPhone());
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inputs are trimmed, so leading or trailing spaces neither count toward the
                // length checks nor reach the server.
                verifyCode = verifyCodeEdit.getText().toString().trim();
                newPassword = newPasswordEdit.getText().toString().trim();
                newPasswordAgain = newPasswordAgainEdit.getText().toString().trim();

                String message = "";
                boolean canSubmit = true;
                // Checks run in order and stop at the first failure, so only one message is shown;
                // e.g. a 5-character code with empty passwords reports only the code length.
                if (verifyCode.isEmpty()) {
                    canSubmit = false;
                    message = "验证码不能为空";

                } else if (verifyCode.length() < 6) {
                    canSubmit = false;
                    message = "验证码不能少于6位";

                } else if (newPassword.isEmpty()) {
                    canSubmit = false;
                    message = "新密码不能为空";

                } else if (newPassword.length() < 6) {
                    canSubmit = false;
                    message = "新密码不能少于6位";

                } else if (!newPasswordAgain.equals(newPassword)) {
                    canSubmit = false;
                    message = "前后两次输入的密码不相同";
                }

                if (!canSubmit) {
                    DialogUtil.showTipDialog(ResetPasswordActivity.this, message);

                } else {
                    //提交新密码的数据
                    ObserverOnNextListener<BaseResult> observer = new ObserverOnNextListener<BaseResult>() {
                        @Override
                        public void onNext(BaseResult result) {
                            LogUtil.i("result: " + result.toString());
                            if (result.isRequestSuccess()) {
                                //清除本地保存的密码，需要重新登录
                                PreferenceUtil.setPassword("");
                                //通知登录界面，刷新数据
                                DialogUtil.showTipDialog(ResetPasswordActivity.this, "新密码设置成功，请牢记", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // RESULT_OK tells the launching screen the reset
                                        // succeeded; it is set only when the user taps the
                                        // dialog's button.
                                        setResult(RESULT_OK);
                                        ResetPasswordActivity.this.finish();
                                    }
                                });

                            }
                        }
                    };
                    // Sends the account's phone, the typed code, the new password and the
                    // account's teacher id.
                    ApiMethods.resetPasswordData(new LoadingObserver<BaseResult>(ResetPasswordActivity.this, observer), data.getTeacherPhone(),
                            verifyCode, newPassword, data.getTeacherId());

                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: init loads the data initView reads, and setListener needs the buttons
        // initView finds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        init();
        initView();
        setListener();
    }

    @Override
    protected void onDestroy() {
        // Still null if no code request has succeeded.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // A null token removes every pending message, so a countdown message queued just before
        // the cancel never reaches the button.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
