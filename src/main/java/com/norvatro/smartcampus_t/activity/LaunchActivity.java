/*
 * Runs the launch screen: it asks for storage and phone-state permissions, and from the permission
 * callback it activates the face engine, reads the app's version code and, one second later, asks
 * the server whether an update exists. The version-check reply picks the next screen. With a
 * saved, non-logged-out login, accounts containing "admin" go to the organization screen and
 * others go to the main screen; otherwise the login state is reset and login opens. When an update
 * exists, its data is passed on to that screen. The shared handler is cleared in onDestroy so the
 * delayed check never runs after the activity is gone.
 */
package com.norvatro.smartcampus_t.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;

import com.arcsoft.face.FaceEngine;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.BaseActivity;
import com.norvatro.smartcampus_t.base.IntelliApplication;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.VersionCheckResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.AppUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;

public class LaunchActivity extends BaseActivity {

    /**
     * Milliseconds between launch() and the version check.
     */
    private static final int DELAY_TIME = 1000;

    /**
     * Shared by launch(), which posts the delayed check, and onDestroy(), which cancels it.
     */
    private Handler handler = new Handler();
    /**
     * Set in launch() before the delayed post, so checkVersion() sends the installed version code.
     */
    private int versionCode;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i("onCreate()");

        String[] permissionArray = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
        };
        // launch() is only reached from this callback, so activation and the version check wait
        // until the permission result arrives.
        checkPermissions(permissionArray, 0, new OnPermissionGrantedListener() {
            @Override
            public void onGranted(boolean permissionGranted) {
                launch();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, including the delayed checkVersion() run.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Returns early when the application's Android version check fails. Activation failures are
     * logged and shown as a toast, but launch() still goes on to the version check.
     */
    private void activeArcFaceEngine() {
        if (!IntelliApplication.getInstance().checkAndroidVersionIsCorrect()) {
            return;
        }
        FaceEngine faceEngine = new FaceEngine();
        int activeCode = faceEngine.active(this, "YOUR_ARCFACE_APP_ID", "YOUR_ARCFACE_SDK_KEY");
        if (activeCode == 0) { // activation succeeded
            LogUtil.i(getString(R.string.active_success));
        } else if (activeCode == 90114) { // engine already activated
            LogUtil.i(getString(R.string.already_activated));
        } else {
            LogUtil.e(getString(R.string.active_failed, activeCode));
            ToastUtil.shortToast(this, getString(R.string.active_failed, activeCode));
        }
    }

    /**
     * Order matters here: versionCode must be assigned before the posted runnable calls
     * checkVersion().
     */
    private void launch() {
        activeArcFaceEngine();
        versionCode = AppUtil.getVersionCode(this);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("run()");
                checkVersion();
            }
        }, DELAY_TIME);
    }

    private void checkVersion() {
        ObserverOnNextListener<BaseResult<VersionCheckResult>> listener =
            new ObserverOnNextListener<BaseResult<VersionCheckResult>>() {
                @Override
                public void onNext(BaseResult<VersionCheckResult> result) {
                    LogUtil.i("result: " + result.toString());
                    // A failed request returns before finish(), so the launch screen stays open.
                    if (!result.isRequestSuccess()) {
                        return;
                    }

                    if (result.getData().getUpdateIf() == 0) { // 0->有新版本
                        LogUtil.i("有更新");
                        if (result.getData().getIsForceUpdate() == 1) { // 1->强制升级
                            // A saved login is reused only when all of these hold: "remember" is
                            // on, account, password and user id are non-empty, and the user has
                            // not logged out.
                            if (PreferenceUtil.isRecordAccountPassword()
                                && !PreferenceUtil.getAccount().isEmpty()
                                && !PreferenceUtil.getPassword().isEmpty()
                                && !PreferenceUtil.getUserId().isEmpty() && !PreferenceUtil.isLogout()) {
                                // This is a substring match, so an account such as "schooladmin"
                                // also opens the organization screen.
                                if (PreferenceUtil.getAccount().contains("admin")) {
                                    Intents.launchOrganization(LaunchActivity.this);
                                } else {
                                    Intents.launchMain(LaunchActivity.this, result.getData());
                                }
                            } else {
                                IntelliApplication.getInstance().initLoginState();
                                Intents.launchLogin(LaunchActivity.this, result.getData());
                            }
                        } else if (result.getData().getIsForceUpdate() == 0) { // 0->非强制升级
                            // A non-forced update always goes to login, even when a saved login
                            // exists.
                            IntelliApplication.getInstance().initLoginState();
                            Intents.launchLogin(LaunchActivity.this, result.getData());
                        } else {
                            // Any other force flag leaves without routing or finishing.
                            return;
                        }
                    } else if (result.getData().getUpdateIf() == 1) { // 1->无新版本
                        LogUtil.i("无更新");
                        if (PreferenceUtil.isRecordAccountPassword() && !PreferenceUtil.getAccount().isEmpty()
                            && !PreferenceUtil.getPassword().isEmpty() && !PreferenceUtil.getUserId().isEmpty()
                            && !PreferenceUtil.isLogout()) {
                            if (PreferenceUtil.getAccount().contains("admin")) {
                                Intents.launchOrganization(LaunchActivity.this);
                            } else {
                                Intents.launchMain(LaunchActivity.this);
                            }
                        } else {
                            IntelliApplication.getInstance().initLoginState();
                            Intents.launchLogin(LaunchActivity.this);
                        }
                    } else {
                        return;
                    }
                    // Every routing branch reaches this line, so the launch screen is removed once
                    // the next screen starts.
                    finish();
                }
            };
        // The listener gets the parsed reply, and versionCode is sent as the installed version.
        ApiMethods.checkVersion(new LoadingObserver<BaseResult<VersionCheckResult>>(this, listener, false),
            versionCode);
    }
}
