/*
 * Validates the original, new and confirmation passwords and submits a password change. The click
 * handler trims all three fields and checks them in order, stopping at the first rule that fails
 * with a tip dialog. When the server reports success, the saved password is cleared, and
 * dismissing the success dialog logs the user out so they must sign in with the new password.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.DialogInterface;
import android.os.Bundle;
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
import com.norvatro.smartcampus_t.utils.PreferenceUtil;

public class UpdatePasswordActivity extends TitleActivity {

    private EditText originalPasswordEdit;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    private Button submitBtn;

    /**
     * These hold the trimmed field values from the most recent submit click.
     */
    private String originalPassword;
    private String newPassword;
    private String confirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);

        initView();
        setListener();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.update_password));

        originalPasswordEdit = (EditText) findViewById(R.id.original_password_edit);
        newPasswordEdit = (EditText) findViewById(R.id.new_password_edit);
        confirmPasswordEdit = (EditText) findViewById(R.id.confirm_new_password_edit);
        submitBtn = (Button) findViewById(R.id.submit_btn);
    }

    private void setListener() {
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming happens before the length checks, so "  12345 " counts as 5 characters
                // and is rejected.
                originalPassword = originalPasswordEdit.getText().toString().trim();
                newPassword = newPasswordEdit.getText().toString().trim();
                confirmPassword = confirmPasswordEdit.getText().toString().trim();

                // Each field is checked first for emptiness and then for at least 6 characters, so
                // an empty field gets its own message.
                if (originalPassword.isEmpty()) {
                    DialogUtil.showTipDialog(UpdatePasswordActivity.this, "原密码不能为空");
                    return;
                } else if (originalPassword.length() < 6) {
                    DialogUtil.showTipDialog(UpdatePasswordActivity.this, "原密码不能少于6位");
                    return;
                }

                if (newPassword.isEmpty()) {
                    DialogUtil.showTipDialog(UpdatePasswordActivity.this, "新密码不能为空");
                    return;
                } else if (newPassword.length() < 6) {
                    DialogUtil.showTipDialog(UpdatePasswordActivity.this, "新密码不能少于6位");
                    return;
                }

                if (confirmPassword.isEmpty()) {
                    DialogUtil.showTipDialog(UpdatePasswordActivity.this, "再次输入的新密码不能为空");
                    return;
                } else if (confirmPassword.length() < 6) {
                    DialogUtil.showTipDialog(UpdatePasswordActivity.this, "再次输入的新密码不能少于6位");
                    return;
                }

                // The match check comes last, so the mismatch tip appears only when both new
                // entries already pass the length rule.
                if (!newPassword.equals(confirmPassword)) {
                    DialogUtil.showTipDialog(UpdatePasswordActivity.this, "再次输入的新密码不一致");
                    return;
                }

                ObserverOnNextListener observer = new ObserverOnNextListener<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        if (result.isRequestSuccess()) {
                            // The stored password is cleared at once, so the old one is not kept
                            // even if the dialog is never confirmed.
                            PreferenceUtil.setPassword("");
                            DialogUtil.showTipDialog(UpdatePasswordActivity.this, "密码修改成功", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Logout starts only when the success dialog's button is
                                    // clicked.
                                    IntelliApplication.getInstance().logout(UpdatePasswordActivity.this);
                                }
                            });
                        }
                    }
                };
                // Only the original and new passwords are sent; the confirmation is used only for
                // the local match check.
                ApiMethods.getUpdatePasswordData(new LoadingObserver<BaseResult>(UpdatePasswordActivity.this, observer), originalPassword, newPassword);
            }
        });
    }

}
