/*
 * Shows the logged-in user's avatar and nickname from the JMessage IM client, along with a switch
 * for the global do-not-disturb mode. The profile is fetched with the username stored in
 * preferences. The switch is first set from the server's current mode; after that, each tap sends
 * the newly chosen mode and reverts the switch if the server rejects it. All results arrive
 * through JMessage callbacks that write straight into the views.
 */
package com.norvatro.smartcampus_t.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.IntegerCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.BaseFragment;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;

public class SettingFragment extends BaseFragment {

    private ImageView avatarImg;
    private TextView nicknameText;
    private Switch noDisturbSwitch;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.i("onCreateView()");
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        initModel();
        initView(view);
        initCtrl();
        setListener();
        return view;
    }

    private void initModel() {
        // loadData runs before initView, and its callback writes to views that initView assigns.
        loadData();
    }

    private void initView(View view) {
        avatarImg = view.findViewById(R.id.avatar_img);
        nicknameText = view.findViewById(R.id.nickname_text);
        noDisturbSwitch = view.findViewById(R.id.no_disturb_switch);
        JMessageClient.getNoDisturbGlobal(new IntegerCallback() {
            @Override
            public void gotResult(int responseCode, String s, Integer state) {
                LogUtil.i("responseCode: " + responseCode + ", state: " + state);
                // Only a successful query returning state 0 or 1 moves the switch; any other
                // response code or state leaves it as the layout set it.
                if (responseCode == 0) {
                    if (state == 0) {
                        noDisturbSwitch.setChecked(false);
                    } else if (state != 1) {
                        return;
                    } else {
                        noDisturbSwitch.setChecked(true);
                    }
                }
            }
        });
    }

    private void initCtrl() {

    }

    private void loadData() {
        final String myJIMUsername = PreferenceUtil.getJIMUsername();
        // The username is read from PreferenceUtil, so it has to be stored before this screen
        // opens.
        JMessageClient.getUserInfo(myJIMUsername, "", new GetUserInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, UserInfo userInfo) {
                PictureLoader.simpleLoad(getActivity(), userInfo.getAvatar(), avatarImg);
                nicknameText.setText(userInfo.getNickname());
            }
        });
    }

    private void setListener() {
        noDisturbSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int mode;
                BasicCallback basicCallback = null;
                // A Switch flips its checked state before the click listener runs, so isChecked
                // here is the state the user just chose: checked sends mode 1 and unchecked sends
                // mode 0.
                if (noDisturbSwitch.isChecked()) {
                    mode = 1;
                    basicCallback = new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String s) {
                            if (responseCode != 0) {
                                // Reverting with setChecked does not fire the click listener, so a
                                // failed request does not start a second one.
                                noDisturbSwitch.setChecked(false);
                                ToastUtil.shortToast(getActivity(), "设置失败");
                            }
                        }
                    };
                } else {
                    mode = 0;
                    basicCallback = new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String s) {
                            if (responseCode != 0) {
                                noDisturbSwitch.setChecked(true);
                                ToastUtil.shortToast(getActivity(), "设置失败");
                            }
                        }
                    };
                }
                // The switch already shows the new state while the request is pending, and it
                // moves back only if the callback reports a non-zero code.
                JMessageClient.setNoDisturbGlobal(mode, basicCallback);
            }
        });
    }

    public static Fragment newInstance() {
        return new SettingFragment();
    }
}
