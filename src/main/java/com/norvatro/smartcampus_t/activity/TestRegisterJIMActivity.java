/*
 * A test screen that registers a new user with the JMessage IM service, using the account,
 * password and nickname typed into three fields. Each value is trimmed before use, so leading or
 * trailing spaces are never sent.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;

public class TestRegisterJIMActivity extends TitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_register_jim);

        setTitle("测试JIM注册");
        final EditText accountNumberEdit = (EditText) findViewById(R.id.account_number_edit);
        final EditText passwordEdit = (EditText) findViewById(R.id.password_edit);
        final EditText nameEdit = (EditText) findViewById(R.id.name_edit);
        Button registerBtn = (Button) findViewById(R.id.register_btn);
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nickname is sent as optional user info, separate from the required account
                // and password arguments.
                RegisterOptionalUserInfo registerOptionalUserInfo = new RegisterOptionalUserInfo();
                registerOptionalUserInfo.setNickname(nameEdit.getText().toString().trim());
                // Registration runs asynchronously; the outcome arrives in gotResult as a status
                // code and a message.
                JMessageClient.register(accountNumberEdit.getText().toString().trim(), passwordEdit.getText().toString().trim()
                        , registerOptionalUserInfo, new BasicCallback() {
                            @Override
                            public void gotResult(int i, String s) {

                            }
                        });
            }
        });
    }
}
