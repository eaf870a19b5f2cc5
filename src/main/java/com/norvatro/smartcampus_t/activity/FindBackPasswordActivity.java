/*
 * First step of password recovery: the user enters an account, which is trimmed and checked for
 * emptiness before the lookup request is sent. A successful lookup passes its
 * FindBackPasswordAccountResult to Intents.launchResetPassword. When the screen reports back under
 * REQUEST_RESET_PASSWORD with RESULT_OK, this screen finishes too, so going back skips it.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.FindBackPasswordAccountResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

public class FindBackPasswordActivity extends TitleActivity {

    /**
     * Trimmed account text from the last tap of the next-step button; it is the lookup parameter.
     */
    private String accountNumber;

    //界面组件

    private EditText accountNumberEdit;
    private Button nextStepBtn;

    /**
     * 初始化界面组件
     */
    private void initView() {
        setTitle(getResources().getString(R.string.find_back_password));

        this.accountNumberEdit = findViewById(R.id.account_number_edit);
        this.nextStepBtn = findViewById(R.id.next_step_btn);
    }

    private void setListener() {
        this.nextStepBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input trims to empty and is rejected like no input at all,
                // without sending any request.
                accountNumber = accountNumberEdit.getText().toString().trim();

                if(accountNumber.isEmpty()) {
                    DialogUtil.showTipDialog(FindBackPasswordActivity.this, "账号不能为空");
                }else{
                    // Only a successful result moves on; a result without success does nothing
                    // here, so the user stays on this screen.
                    ObserverOnNextListener<BaseResult<FindBackPasswordAccountResult>> observerOnNextListener = new ObserverOnNextListener<BaseResult<FindBackPasswordAccountResult>>() {
                        @Override
                        public void onNext(BaseResult<FindBackPasswordAccountResult> findBackPasswordAccountResultBaseResult) {
                            LogUtil.i("result: " + findBackPasswordAccountResultBaseResult.toString());
                            if(findBackPasswordAccountResultBaseResult.isRequestSuccess()) {
                                // The response data is handed on unchanged to the reset screen.
                                Intents.launchResetPassword(FindBackPasswordActivity.this, findBackPasswordAccountResultBaseResult.getData());
                            }
                        }
                    };

                    //发起http请求
                    ApiMethods.getFindBackPasswordRelativeData(new LoadingObserver<BaseResult<FindBackPasswordAccountResult>>(FindBackPasswordActivity.this, observerOnNextListener), accountNumber);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, and so are all request codes but
        // REQUEST_RESET_PASSWORD.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Intents.REQUEST_RESET_PASSWORD:
                    // Closes this screen once the reset reports RESULT_OK.
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findback_password);
        // initView must run before setListener, which attaches a listener to nextStepBtn.
        initView();
        setListener();
    }
}
