/*
 * Lets the user change or bind the account's phone number after confirming it by SMS code. The
 * get-code button validates the typed number, then checkPhone rejects the stored number and asks
 * the server, and only on success does getVerifyCode request a code and start a 60-second
 * countdown. That countdown runs on a Timer thread and reaches the button only through the
 * handler. Submit encrypts the password with the stored RSA public key, checks all three fields,
 * and calls updatePhone. On success it clears stored credentials and logs out when the dialog is
 * clicked. onDestroy stops the timer and drops queued handler messages.
 */
package com.norvatro.smartcampus_t.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.IntelliApplication;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.norvatro.smartcampus_t.utils.RSAUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;
import com.norvatro.smartcampus_t.utils.VerifyUtil;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/** 
 * @描述：修改手机号页面
 */

public class UpdatePhoneActivity extends TitleActivity {

    /**
     * Values carried in Message.arg1: FLAG_0 only relabels the button each second, while FLAG_1
     * also re-enables it at the end of the countdown.
     */
    private static final int VERIFY_CODE_BTN_FLAG_0 = 0x00;
    private static final int VERIFY_CODE_BTN_FLAG_1 = 0x01;

    private EditText loginPasswordEdit;
    private EditText newPhoneEdit;
    private EditText verifyCodeEdit;
    private Button getVerifyCodeBtn;
    private Button submitBtn;

    private String loginPassword;
    private String newPhone;
    private String verifyCode;

    /**
     * 0 means change the phone and 1 means bind one; it chooses the title, hint, button label and
     * success message.
     */
    private int updateBindPhoneFlag;

    /**
     * Holds the countdown Timer so onDestroy can cancel it; it stays null until a code has been
     * sent successfully.
     */
    private Timer countdownTimer;

    /**
     * Created in a field initializer, so it is bound to the main thread's looper and can safely
     * touch getVerifyCodeBtn for the Timer thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int flag = msg.arg1;
            String text = (String) msg.obj;
            switch (flag) {
                case VERIFY_CODE_BTN_FLAG_0:
                    getVerifyCodeBtn.setText(text);
                    break;
                case VERIFY_CODE_BTN_FLAG_1:
                    getVerifyCodeBtn.setEnabled(true);
                    getVerifyCodeBtn.setText(text);
                    break;
            }
        }
    };

    /**
     * 更新手机号或绑定手机号前检查
     */
    private void checkPhone() {
        // newPhone was set by the get-code click just before this call, so it is non-null here; a
        // null stored phone simply fails equals.
        if (newPhone.equals(PreferenceUtil.getUserPhone())) {
            DialogUtil.showTipDialog(this, "新手机号不能与现有手机号相同");
            return;
        }
        ObserverOnNextListener<BaseResult> listener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                // Only a successful pre-check goes on to request the code; any other result stops
                // here without sending.
                if (baseResult.isRequestSuccess()) {
                    getVerifyCode();
                }
            }
        };
        ApiMethods.updatePhoneBefore(new LoadingObserver<>(this, listener), newPhone);
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        ObserverOnNextListener<BaseResult> listener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                LogUtil.i("result: " + baseResult.toString());
                if (baseResult.isRequestSuccess()) {
                    // Disabled for the whole countdown; only the FLAG_1 message from the final
                    // task enables it again.
                    getVerifyCodeBtn.setEnabled(false);
                    final long end = System.currentTimeMillis() + 60 * 1000;
                    // A single Timer thread runs both tasks, so cancelling it in the second task
                    // also stops the per-second task.
                    final Timer timer = new Timer();
                    countdownTimer = timer;
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Seconds left are truncated: with 59,990 ms remaining it shows "59s",
                            // and with 500 ms it shows "0s".
                            String countdown = String.valueOf((int) ((end - System.currentTimeMillis()) / 1000 % 60));
                            Message message = Message.obtain();
                            message.arg1 = VERIFY_CODE_BTN_FLAG_0;
                            message.obj = "已发送" + "(" + countdown + "s)";
                            handler.sendMessage(message);
                        }
                    }, 0, 1000);
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            Message message = Message.obtain();
                            message.arg1 = VERIFY_CODE_BTN_FLAG_1;
                            message.obj = "重新获取";
                            handler.sendMessage(message);
                        }
                    }, new Date(end));
                } else {
                    DialogUtil.showTipDialog(UpdatePhoneActivity.this, baseResult.getMessage());
                }
            }
        };
        // The fixed value 5 is passed unchanged together with the validated phone.
        ApiMethods.sendMsgVerifyCode(new LoadingObserver<>(this, listener), 5, newPhone);
    }

    private void init() {
        Intent intent = getIntent();
        // Falls back to 0x00, the change-phone mode, when the starter put no extra.
        updateBindPhoneFlag = intent.getIntExtra("UpdateBindPhoneFlag",
                0x00);
    }

    private void initView() {
        loginPasswordEdit = findViewById(R.id.password_edit);
        newPhoneEdit = findViewById(R.id.new_phone_edit);
        verifyCodeEdit = findViewById(R.id.verify_code_edit);
        getVerifyCodeBtn = findViewById(R.id.get_verify_code_btn);
        submitBtn = findViewById(R.id.submit_btn);

        // 0：修改手机号，1：绑定手机号
        switch (updateBindPhoneFlag) {
            case 0x00:
                setTitle(getResources().getString(R.string.update_phone));
                newPhoneEdit.setHint(getResources().getString(R.string.input_new_phone_number));
                submitBtn.setText(getResources().getString(R.string.submit));
                break;
            case 0x01:
                setTitle(getResources().getString(R.string.bind_phone));
                newPhoneEdit.setHint(getResources().getString(R.string.input_phone));
                submitBtn.setText(getResources().getString(R.string.bind));
                break;
            default:
                break;
        }
    }

    private void setListener() {
        newPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit to the number clears the typed code, so a code meant for an earlier
                // number is not submitted with the new one.
                verifyCodeEdit.setText("");
            }
        });

        getVerifyCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyCodeEdit.setText("");
                // Checks run in order: empty, then fewer than 11 characters, then VerifyUtil's
                // format check; the server is contacted only if all three pass.
                newPhone = newPhoneEdit.getText().toString().trim();
                if (newPhone.isEmpty()) {
                    DialogUtil.showTipDialog(UpdatePhoneActivity.this, "手机号不能为空");
                } else if (newPhone.length() < 11) {
                    DialogUtil.showTipDialog(UpdatePhoneActivity.this, "手机号不能少于11位");
                } else if (!VerifyUtil.verifyPhone(newPhone)) {
                    DialogUtil.showTipDialog(UpdatePhoneActivity.this, "手机号不合法");
                } else {
                    checkPhone();
                }
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newPhone = newPhoneEdit.getText().toString().trim();
                loginPassword = loginPasswordEdit.getText().toString().trim();
                verifyCode = verifyCodeEdit.getText().toString().trim();
                String encryptPassword;
                // Encryption runs before any field check, so an encryption failure shows a toast
                // and returns even when the fields are empty.
                try {
                    encryptPassword = RSAUtil.encryptByPublicKey(loginPassword,
                            PreferenceUtil.getPublicKey());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.shortToast(UpdatePhoneActivity.this, "公钥加密异常");
                    return;
                }

                if (newPhone.isEmpty()) {
                    DialogUtil.showTipDialog(UpdatePhoneActivity.this, "手机号不能为空");
                } else if (newPhone.length() < 11) {
                    DialogUtil.showTipDialog(UpdatePhoneActivity.this, "手机号不能少于11位");
                } else if (!VerifyUtil.verifyPhone(newPhone)) {
                    DialogUtil.showTipDialog(UpdatePhoneActivity.this, "手机号不合法");
                } else if (loginPassword.isEmpty()) {
                    DialogUtil.showTipDialog(UpdatePhoneActivity.this, "登录密码不能为空");
                } else if (loginPassword.length() < 6) {
                    // A password shorter than 6 characters is rejected locally and never sent.
                    DialogUtil.showTipDialog(UpdatePhoneActivity.this, "登录密码错误");
                } else if (verifyCode.isEmpty()) {
                    DialogUtil.showTipDialog(UpdatePhoneActivity.this, "验证码不能为空");
                } else if (verifyCode.length() < 6) {
                    DialogUtil.showTipDialog(UpdatePhoneActivity.this, "验证码不能少于6位");
                } else {
                    ObserverOnNextListener<BaseResult> listener = new ObserverOnNextListener<BaseResult>() {
                        @Override
                        public void onNext(BaseResult baseResult) {
                            if (baseResult.isRequestSuccess()) {
                                // The stored password and phone are cleared before the dialog;
                                // the account after logout, which deletes its push alias.
                                PreferenceUtil.setPassword("");
                                PreferenceUtil.setUserPhone("");
                                // Flag 0 picks the change message; every other flag value picks
                                // the bind message.
                                DialogUtil.showTipDialog(
                                        UpdatePhoneActivity.this,
                                        updateBindPhoneFlag == 0 ?
                                                "手机号修改成功" :
                                                "手机号绑定成功",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Runs only when the user clicks the dialog; logout
                                                // is given this activity, and the stored account is
                                                // cleared afterwards.
                                                IntelliApplication.getInstance().logout(UpdatePhoneActivity.this);
                                                PreferenceUtil.setAccount("");
                                            }
                                        });
                            }
                        }
                    };
                    ApiMethods.updatePhone(new LoadingObserver<>(UpdatePhoneActivity.this, listener),
                            newPhone, encryptPassword, verifyCode);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone);
        // init must run before initView, which reads updateBindPhoneFlag; setListener must come
        // last because it needs the views.
        init();
        initView();
        setListener();
    }

    @Override
    protected void onDestroy() {
        // Still null if no code was ever sent successfully.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // Drops countdown messages already queued, so none reach the button after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
