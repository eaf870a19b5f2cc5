/*
 * Settings screen that wires four controls. An about entry opens the about page, a version entry
 * asks the server for an update, a cache entry deletes the app's external cache directory, and a
 * logout button is guarded by a confirmation dialog. onCreate inflates the layout, then initView
 * looks up the views and setListener attaches the handlers. The update path runs checkVersion,
 * whose network callback may show an update dialog and start a download through AppUpdateUtil. If
 * that download fails, the user is offered a retry that calls checkVersion again.
 */
package com.norvatro.smartcampus_t.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.IntelliApplication;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.VersionCheckResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.network.download.AppUpdateUtil;
import com.norvatro.smartcampus_t.utils.AppUtil;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.FileUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;

import java.io.File;

public class SettingActivity extends TitleActivity {


    private RelativeLayout aboutAppLayout;
    private RelativeLayout versionUpdateLayout;
    private RelativeLayout clearCacheLayout;
    private Button logoutBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // initView must run before setListener, because setListener dereferences the layout and
        // button fields that initView assigns; swapping the two calls would throw a
        // NullPointerException.
        initView();
        setListener();
    }

    private void initView() {
        setTitle(this.getResources().getString(R.string.setting));
        aboutAppLayout = findViewById(R.id.about_app_layout);
        versionUpdateLayout = findViewById(R.id.version_update_layout);
        clearCacheLayout = findViewById(R.id.clear_cache_layout);
        logoutBtn = findViewById(R.id.logout_btn);
    }

    private void setListener() {
        aboutAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchAboutApp(SettingActivity.this);
            }
        });

        versionUpdateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkVersion();
            }
        });

        clearCacheLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast appears only when deleteDir reports success; when it returns false the
                // click gives the user no feedback at all.
                if (FileUtil.deleteDir(FileUtil.getExternalCacheAppDir(SettingActivity.this))) {
                    ToastUtil.shortToast(SettingActivity.this, "清除完成");
                }
            }
        });
        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showSingleActionDialog(SettingActivity.this,SettingActivity.this.getResources().getString(R.string.warm_tip),SettingActivity.this.getResources().getString(R.string.question_sure_logout),SettingActivity.this.getResources().getString(R.string.sure),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Reached only after the user presses the confirm button of the
                                // dialog; the application object performs the logout, with this
                                // activity passed as its context.
                                IntelliApplication.getInstance().logout(SettingActivity.this);
                            }
                        });
            }
        });
    }

    /**
     * Sends the current version code to the server and handles the reply in nextListener; a reply
     * whose isRequestSuccess is false falls through both branches, so nothing is shown.
     */
    private void checkVersion() {
        ObserverOnNextListener<BaseResult<VersionCheckResult>> nextListener = new ObserverOnNextListener<BaseResult<VersionCheckResult>>() {
            @Override
            public void onNext(BaseResult<VersionCheckResult> o) {
                if (o.isRequestSuccess()) {
                    // An updateIf value of 0 opens the update dialog with the version number, size
                    // and notes; any other value, for example 1, shows the already-latest toast
                    // instead.
                    if(o.getData().getUpdateIf() == 0 ){
                        // Kept in a final local so the nested click and failure listeners can
                        // still read it after onNext has returned.
                        final VersionCheckResult versionCheckResult = o.getData();
                        DialogUtil.showVersionUpdateDialog(SettingActivity.this, "版本更新",
                                versionCheckResult.getVersionNum(), versionCheckResult.getSoftwareSize(),
                                versionCheckResult.getUpdateNotes(), "立即更新",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        final AppUpdateUtil appUpdateUtil = new AppUpdateUtil(SettingActivity.this);
                                        appUpdateUtil.updateApp(versionCheckResult);
                                        appUpdateUtil.setOnProgressListener(new AppUpdateUtil.OnProgressListener() {
                                            @Override
                                            public void onFinish(File file) {

                                            }

                                            @Override
                                            public void onFail(String msg) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                                                builder.setTitle("温馨提示").setMessage("下载失败！失败原因：" + msg + "\n" +
                                                        "是否重新下载？")
                                                        .setPositiveButton("重新下载", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                // Retrying re-runs the whole server check rather
                                                                // than reusing versionCheckResult, so the user
                                                                // passes through the update dialog again before a
                                                                // new download starts.
                                                                checkVersion();
                                                            }
                                                        })
                                                        .setNegativeButton("下次再说", null);
                                                builder.create().show();
                                            }
                                        });
                                    }
                                });
                    }else{
                        Toast.makeText(SettingActivity.this,"已经是最新版",Toast.LENGTH_SHORT).show();
                    }

                }
            }
        };
        // Fetched on every call, including a retry started from onFail, before the request is
        // sent.
        int versionCode = AppUtil.getVersionCode(this);
        LoadingObserver<BaseResult<VersionCheckResult>> subscriber = new LoadingObserver<>(this, nextListener, false);
        ApiMethods.checkVersion(subscriber, versionCode);
    }
}
