/*
 * Shows the user's profile as stored in PreferenceUtil and lets the user change it. Avatar and
 * phone edits open other screens, and their OK results refresh the shown values. A name edit goes
 * through a dialog and the server; only on success does it update the stored name, the label,
 * MyFragment through its static observer, and the IM nickname. A long press on the account label
 * copies it to the clipboard.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.fragment.MyFragment;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class PersonalInfoActivity extends TitleActivity {

    private RelativeLayout avatarLayout;
    private ImageView avatarImg;
    private RelativeLayout nameLayout;
    private TextView nameText;
    private RelativeLayout updatePasswordLayout;
    private RelativeLayout phoneLayout;
    private TextView phoneText;
    private TextView schoolText;
    private TextView gradeText;
    private TextView classText;
    private TextView accountText;

    /**
     * Every value is read once from PreferenceUtil here. Later, only the phone label (re-read) and
     * the avatar (from a result URL) are refreshed.
     */
    private void initView() {
        setTitle(getResources().getString(R.string.personal_info));

        avatarLayout = (RelativeLayout) findViewById(R.id.avatar_layout);
        avatarImg = (ImageView) findViewById(R.id.avatar_img);
        nameLayout = (RelativeLayout) findViewById(R.id.name_layout);
        nameText = (TextView) findViewById(R.id.name_text);
        updatePasswordLayout = (RelativeLayout) findViewById(R.id.update_password_layout);
        phoneLayout = (RelativeLayout) findViewById(R.id.phone_layout);
        phoneText = (TextView) findViewById(R.id.phone_text);
        schoolText = (TextView) findViewById(R.id.school_text);
        gradeText = (TextView) findViewById(R.id.grade_text);
        classText = (TextView) findViewById(R.id.class_text);
        accountText = (TextView) findViewById(R.id.account_text);

        // The avatar is drawn circular from the stored URL; the REQUEST_UPDATE_AVATAR case in
        // onActivityResult reloads it from the returned one.
        PictureLoader.circleLoad(this, PreferenceUtil.getUserAvatar(), avatarImg);
        nameText.setText(PreferenceUtil.getUsername());
        phoneText.setText(PreferenceUtil.getUserPhone());
        schoolText.setText(PreferenceUtil.getSchoolName());
        gradeText.setText(PreferenceUtil.getGradeName());
        classText.setText(PreferenceUtil.getClassName());
        accountText.setText(PreferenceUtil.getUserAccount());
    }

    private void setListener() {
        avatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchUpdateAvatar(PersonalInfoActivity.this);
            }
        });

        nameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog hands back the entered text; nothing is stored or shown until the
                // server reports success.
                DialogUtil.showSingleEditDialog(PersonalInfoActivity.this, new DialogUtil.OnEditFinishClickListener() {
                    @Override
                    public void onEditFinish(final String inputContent) {
                        LogUtil.i("onEditFinish: " + inputContent);

                        ObserverOnNextListener<BaseResult> observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
                            @Override
                            public void onNext(BaseResult result) {
                                LogUtil.x("result: " + result.toString());

                                // The stored name is written before the label, so other screens
                                // that read PreferenceUtil see the new name too.
                                if (result.isRequestSuccess()) {
                                    PreferenceUtil.setUsername(inputContent);
                                    nameText.setText(inputContent);

                                    // 通知MyFragment更新名称
                                    // MyFragment clears its observer when its views are destroyed.
                                    if (MyFragment.observer != null)
                                    Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
                                        @Override
                                        public void subscribe(ObservableEmitter<Map<String, String>> emitter) throws Exception {
                                            // Emits one map holding the new name under "name",
                                            // then completes. With no scheduler set, this happens
                                            // synchronously on the calling thread.
                                            Map<String, String> map = new HashMap<>();
                                            map.put("name", inputContent);
                                            emitter.onNext(map);
                                            emitter.onComplete();
                                        }
                                    }).subscribe(MyFragment.observer);

                                    // 更新极光IM
                                    UserInfo myUserInfo = JMessageClient.getMyInfo();
                                    // When no IM user info is returned, the nickname update is
                                    // skipped and only the local changes stay.
                                    if (myUserInfo != null) {
                                        myUserInfo.setNickname(inputContent);
                                        JMessageClient.updateMyInfo(UserInfo.Field.nickname, myUserInfo, new BasicCallback() {
                                            @Override
                                            public void gotResult(int responseCode, String responseMessage) {
                                                // Response code 0 counts as success; any other code
                                                // only logs the message.
                                                LogUtil.i(responseCode == 0 ? "jim update nickname success" : "jim update nickname responseMsg: " + responseMessage);
                                            }
                                        });
                                    }

                                    // The toast does not wait for the IM callback, so it shows
                                    // whether or not the nickname update succeeds.
                                    Toast.makeText(PersonalInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                        };

                        ApiMethods.getUpdateUsername(new LoadingObserver<>(PersonalInfoActivity.this, observerOnNextListener), inputContent);
                    }
                });
            }
        });

        updatePasswordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchUpdatePassword(PersonalInfoActivity.this);
            }
        });

        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is 1 when no phone is stored and 0 otherwise. For example, an empty
                // stored phone gives 1, while any stored number gives 0.
                int bindPhoneType = 0;
                if (PreferenceUtil.getUserPhone().isEmpty()) {
                    bindPhoneType = 1;
                }

                Intents.launchUpdatePhone(PersonalInfoActivity.this, bindPhoneType);
            }
        });

        accountText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies the label's current text, which is the account read from PreferenceUtil
                // in initView.
                TextView textView = (TextView) v;
                ClipboardManager cm = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText(null, textView.getText().toString());
                cm.setPrimaryClip(mClipData);

                ToastUtil.shortToast(PersonalInfoActivity.this, "账号已复制到粘贴板");

                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);

        initView();
        setListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results refresh the view; cancelled edits leave it unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Intents.REQUEST_UPDATE_AVATAR:
                    // Only the image view is reloaded from the returned "AvatarUrl";
                    // PreferenceUtil is not written here.
                    String avatarUrl = data.getStringExtra("AvatarUrl");
                    PictureLoader.circleLoad(this, avatarUrl, avatarImg);
                    break;
                case Intents.REQUEST_UPDATE_PHONE:
                    // The new number is read back from PreferenceUtil rather than from the result
                    // intent.
                    phoneText.setText(PreferenceUtil.getUserPhone());
                    break;
            }
        }
    }
}
