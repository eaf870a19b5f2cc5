/*
 * Shows one chat user's avatar, display name, username and role. The user is looked up through
 * JMessage with the username and app key passed in the intent. onCreate reads the extras first,
 * because initView starts the lookup with them and fills the views in its callback.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;

public class DetailInfoActivity extends TitleActivity {
    private ImageView avatarImg;
    private TextView nicknameText;
    private TextView usernameText;

    private TextView userTypeText;
    private String jimUserAppkey;
    private String jimDisplayName;
    private String jimusername;


    private void init() {
        Intent intent = getIntent();
        jimusername = intent.getStringExtra("JIMUsername");
        jimUserAppkey = intent.getStringExtra("JIMUserAppkey");
        jimDisplayName = intent.getStringExtra("JIMUserDisplayName");
    }

    /**
     * 初始化界面
     */
    private void initView() {
        setTitle(getResources().getString(R.string.detail_info));
        avatarImg = (ImageView) findViewById(R.id.avatar_img);
        nicknameText = (TextView) findViewById(R.id.nickname_text);
        usernameText = (TextView) findViewById(R.id.username_text);
        userTypeText = (TextView) findViewById(R.id.user_type_text);
        // Views are filled only when the lookup returns code 0; on any other code they keep their
        // layout defaults.
        JMessageClient.getUserInfo(jimusername, jimUserAppkey, new GetUserInfoCallback() {
            @Override
            public void gotResult(int i, String s, UserInfo userInfo) {
                LogUtil.i("gotResult: " + i);
                if (i == 0) {
                    // Falls back to the placeholder drawable when there is no avatar file or its
                    // path is empty.
                    if (userInfo.getAvatarFile() != null && !userInfo.getAvatarFile().getAbsolutePath().isEmpty())
                        PictureLoader.circleLoad(DetailInfoActivity.this, userInfo.getAvatarFile().getAbsolutePath(), avatarImg);
                    else
                        avatarImg.setImageResource(R.drawable.img_avatar_place_holder);
                    // The nickname comes from the intent extra, while the username shown comes
                    // from the fetched UserInfo.
                    nicknameText.setText(jimDisplayName);
                    usernameText.setText(userInfo.getUserName());
                    // The role is read from the seventh character from the end of the requested
                    // username: 'p' shows parent, 's' student and 't' teacher. Shorter names, or
                    // any other character there, leave the role text unchanged.
                    if (jimusername.length() >= 7 && jimusername.charAt(jimusername.length() - 7) == 'p') {
                        userTypeText.setText(getResources().getString(R.string.parent));
                    } else if (jimusername.length() >= 7 && jimusername.charAt(jimusername.length() - 7) == 's') {
                        userTypeText.setText(getResources().getString(R.string.student));
                    } else if (jimusername.length() >= 7 && jimusername.charAt(jimusername.length() - 7) == 't') {
                        userTypeText.setText(getResources().getString(R.string.teacher));
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_info);

        init();
        initView();


    }
}
