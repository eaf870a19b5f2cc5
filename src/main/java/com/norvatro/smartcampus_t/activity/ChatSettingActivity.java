/*
 * Shows the current JMessage user's avatar and nickname, and a switch bound to the global
 * no-disturb setting. The user-info request is sent before initView finds the views, and its
 * callback writes into those views. The switch is read from the server when the screen opens. A
 * click sends the new state right away and flips the switch back if the server rejects it.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.IntegerCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;

public class ChatSettingActivity extends TitleActivity {

    private ImageView avatarImg;
    private TextView nicknameText;
    private Switch noDisturbSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_setting);

        initModel();
        initView();
        setListener();
    }

    private void initModel() {
        loadData();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.setting));

        avatarImg = findViewById(R.id.avatar_img);
        nicknameText = findViewById(R.id.nickname_text);
        noDisturbSwitch = findViewById(R.id.no_disturb_switch);

        // Only states 0 and 1 change the switch. A failed request or any other state leaves it as
        // the layout set it.
        JMessageClient.getNoDisturbGlobal(new IntegerCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, Integer state) {
                LogUtil.i("responseCode: " + responseCode + ", state: " + state);
                if (responseCode == 0) {
                    if (state == 0) {
                        noDisturbSwitch.setChecked(false);
                    } else if (state == 1) {
                        noDisturbSwitch.setChecked(true);
                    }
                }
            }
        });
    }

    private void loadData() {
        // The avatar and nickname are filled in only when the request returns code 0.
        JMessageClient.getUserInfo(PreferenceUtil.getJIMUsername(), "", new GetUserInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, UserInfo userInfo) {
                if (responseCode == 0) {
                    PictureLoader.simpleLoad(ChatSettingActivity.this, userInfo.getAvatar(), avatarImg);
                    nicknameText.setText(userInfo.getNickname());
                }
            }
        });
    }

    private void setListener() {
        // By the time the click listener runs, the switch has already toggled, so isChecked gives
        // the state the user wants: checked sends 1, unchecked sends 0. Each callback restores the
        // opposite, previous state on failure.
        noDisturbSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int num;
                BasicCallback basicCallback;
                if (noDisturbSwitch.isChecked()) {
                    num = 1;
                    basicCallback = new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                            if (responseCode != 0) {
                                noDisturbSwitch.setChecked(false);
                                ToastUtil.shortToast(ChatSettingActivity.this, "设置失败");
                            }
                        }
                    };
                } else {
                    num = 0;
                    basicCallback = new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                            if (responseCode != 0) {
                                noDisturbSwitch.setChecked(true);
                                ToastUtil.shortToast(ChatSettingActivity.this, "设置失败");
                            }
                        }
                    };
                }
                // The switch is not disabled during the request, so another click can send a
                // second request before this one answers.
                JMessageClient.setNoDisturbGlobal(num, basicCallback);
            }
        });
    }
}
