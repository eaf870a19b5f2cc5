/*
 * Runs the login screen. An update dialog appears first if the launching intent carries a
 * version-check result. The screen then wires the account and password fields, the remember-me
 * toggle and the privacy-clause checkbox and link. The login button validates the trimmed input
 * and branches. Accounts containing "admin" use a single organization login and open the
 * organization screen. Other accounts chain four steps: request a public key, send the
 * RSA-encrypted password, fetch the teacher's grades and classes, and show a two-level selector,
 * after which login() signs into JMessageClient and opens the main screen. The accountNumber,
 * password, versionCheckResult and apkFile fields are shared state between these asynchronous
 * callbacks, the update dialogs and onActivityResult.
 */
package com.norvatro.smartcampus_t.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import chihane.jdaddressselector.DataProvider;
import chihane.jdaddressselector.ISelectAble;
import chihane.jdaddressselector.AddressItem;
import chihane.jdaddressselector.SelectedListener;
import chihane.jdaddressselector.Selector;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.async.DownloadApkAsync;
import com.norvatro.smartcampus_t.base.BaseActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.BaseResults;
import com.norvatro.smartcampus_t.bean.response.LoginResult;
import com.norvatro.smartcampus_t.bean.response.OrganizationResult;
import com.norvatro.smartcampus_t.bean.response.PublicKeyResult;
import com.norvatro.smartcampus_t.bean.response.TeacherInGradeClassListResult;
import com.norvatro.smartcampus_t.bean.response.VersionCheckResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.mvp.ui.utils.TagAliasOperatorHelper;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.network.download.AppUpdateUtil;
import com.norvatro.smartcampus_t.utils.AppUtil;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.norvatro.smartcampus_t.utils.RSAUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds its state in fields because most work happens in nested asynchronous callbacks that read
 * values captured earlier, such as the account typed at the last login click.
 */
public class LoginActivity extends BaseActivity {
    private EditText accountNumEdit;
    private EditText passwordEdit;
    private ImageView deleteAccountImg;         // 删除账号的图标
    private ImageView deletePasswordImg;        // 删除密码的图标
    private ImageView lookPasswordImg;          // 查看密码的图标

    private Button loginBtn;                    // 登录按钮
    private TextView forgetPasswordText;        // 忘记密码

    private LinearLayout rememberMeLayout;
    private ImageView rememberMeImg;            // 记住密码的图标
    private TextView aboutUsText;               // 关于我们

    private TextView testVideoText;             // 测试视频

    private ImageView clauseImg;
    /**
     * Starts true, so the checkbox is pre-selected; clauseImg toggles it, and while it is false
     * the login button shows a dialog instead of validating input.
     */
    private boolean isAgreeClause = true;       // 是否同意隐私政策
    private TextView clauseTip;                 // 隐私政策提示

    /**
     * Set from the trimmed field text on each login click and read later by the request callbacks,
     * so they hold the values of the most recent click rather than the current field contents.
     */
    private String accountNumber;
    private String password;

    /**
     * Stays null until an update download reports onFinish; onActivityResult passes it to the
     * installer.
     */
    private File apkFile;                       // 下载好的App安装包
    private DownloadApkAsync downloadApkAsync;  // 后台下载文件
    /**
     * Taken from the launching intent and may be null; the update dialogs and the cancel handlers
     * in updateAppListener and onActivityResult read it without a null check.
     */
    private VersionCheckResult versionCheckResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        LogUtil.i("onCreate()");

        // init must run before initView, which reads versionCheckResult; initView must run before
        // setListener, which attaches to views that initView looks up.
        init();

        initView();

        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.i("onDestroy()");
    }

    private void init() {
        // Null when the screen is started without the "LaunchLoginVersionUpdate" extra, in which
        // case initView shows no update dialog.
        versionCheckResult = (VersionCheckResult) getIntent().getSerializableExtra("LaunchLoginVersionUpdate");
    }

    private void initView() {
        // Only two combinations show a dialog. Update flag 0 with force flag 0 uses the force
        // dialog and the shared updateAppListener, whose cancel button closes the screen. Update
        // flag 0 with force flag 1 uses the normal dialog with an inline listener. Any other
        // combination shows nothing.
        if (versionCheckResult != null) {
            if (versionCheckResult.getUpdateIf() == 0 && versionCheckResult.getIsForceUpdate() == 0) {
                DialogUtil.showForceVersionUpdateDialog(this, "版本更新", versionCheckResult.getVersionNum(),
                        versionCheckResult.getSoftwareSize(), versionCheckResult.getUpdateNotes(), "立即更新",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // A new AppUpdateUtil is built on each click, and its listener is
                                // attached only after updateApp has been called.
                                AppUpdateUtil appUpdateUtil = new AppUpdateUtil(LoginActivity.this);
                                appUpdateUtil.updateApp(versionCheckResult);
                                appUpdateUtil.setOnProgressListener(updateAppListener);
                            }
                        });
            }
            else if (versionCheckResult.getUpdateIf() == 0 && versionCheckResult.getIsForceUpdate() == 1) {
                DialogUtil.showVersionUpdateDialog(this, "版本更新", versionCheckResult.getVersionNum(),
                        versionCheckResult.getSoftwareSize(), versionCheckResult.getUpdateNotes(), "立即更新",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                AppUpdateUtil appUpdateUtil = new AppUpdateUtil(LoginActivity.this);
                                appUpdateUtil.updateApp(versionCheckResult);
                                // The inline listener offers one retry dialog. A retry switches to
                                // the shared updateAppListener, so later failures get that
                                // listener's dialog and cancel rule, while cancelling here just
                                // closes the dialog.
                                appUpdateUtil.setOnProgressListener(new AppUpdateUtil.OnProgressListener() {
                                    @Override
                                    public void onFail(String errorInfo) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                                        builder.setTitle("温馨提示")
                                                .setMessage("下载失败，是否重新下载")
                                                .setPositiveButton("重新下载", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        AppUpdateUtil appUpdateUtil = new AppUpdateUtil(LoginActivity.this);
                                                        appUpdateUtil.updateApp(versionCheckResult);
                                                        appUpdateUtil.setOnProgressListener(updateAppListener);
                                                    }
                                                })
                                                .setNegativeButton("取消", null);
                                        builder.create().show();
                                    }

                                    @Override
                                    public void onFinish(File file) {
                                        // Keeps the downloaded package so onActivityResult can
                                        // install it after the permission or install screens
                                        // return.
                                        apkFile = file;
                                    }
                                });
                            }
                        });
            }
        }

        accountNumEdit = (EditText) findViewById(R.id.account_number_edit);
        passwordEdit = (EditText) findViewById(R.id.password_edit);
        deleteAccountImg = (ImageView) findViewById(R.id.delete_account_img);
        deletePasswordImg = (ImageView) findViewById(R.id.delete_password_img);
        lookPasswordImg = (ImageView) findViewById(R.id.look_password_img);

        accountNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes whitespace-only text count as empty; emptying the account also
                // empties the password, which in turn hides the password delete icon through the
                // watcher below.
                if (!s.toString().trim().isEmpty()) {
                    deleteAccountImg.setVisibility(View.VISIBLE);
                } else {
                    deleteAccountImg.setVisibility(View.INVISIBLE);
                    passwordEdit.setText("");
                }
            }
        });

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the account field: the delete icon shows only while the trimmed
                // text is non-empty.
                if (!s.toString().trim().isEmpty()) {
                    deletePasswordImg.setVisibility(View.VISIBLE);
                } else {
                    deletePasswordImg.setVisibility(View.INVISIBLE);
                }
            }
        });

        loginBtn = (Button) findViewById(R.id.login_btn);
        forgetPasswordText = (TextView) findViewById(R.id.forget_password_text);

        rememberMeLayout = (LinearLayout) findViewById(R.id.remember_me_layout);
        rememberMeImg = (ImageView) findViewById(R.id.remember_me_img);
        // The watchers are added above before these setText calls, so restoring a saved account
        // and password also makes both delete icons visible.
        if (PreferenceUtil.isRecordAccountPassword()) {
            rememberMeImg.setSelected(true);
            accountNumEdit.setText(PreferenceUtil.getAccount());
            passwordEdit.setText(PreferenceUtil.getPassword());
        } else {
            rememberMeImg.setSelected(false);
        }

        aboutUsText = (TextView) findViewById(R.id.about_us_text);

        testVideoText = (TextView) findViewById(R.id.test_video_text);

        clauseImg = (ImageView) findViewById(R.id.clause_img);
        // Syncs the checkbox image with the default agreement value before any click.
        clauseImg.setSelected(isAgreeClause);
        clauseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAgreeClause = !isAgreeClause;
                clauseImg.setSelected(isAgreeClause);
            }
        });

        clauseTip = (TextView) findViewById(R.id.clause_tip);
        // Joins the plain prompt and the clause name; the clickable span covers only the name,
        // e.g. a 7-character prompt and a 6-character name give a span from index 7 to 13.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String agreeClause = getResources().getString(R.string.agree_clause);
        String agreeClauseName = getResources().getString(R.string.agree_clause_name);
        ssb.append(agreeClause);
        ssb.append(agreeClauseName);
        // 让《隐私政策》变成可点击超链接
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, ShowClauseActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the underline that ClickableSpan would otherwise draw; the text colour
                // is left to the default link colour.
                ds.setUnderlineText(false);
            }
        }, agreeClause.length(), agreeClause.length() + agreeClauseName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        clauseTip.setText(ssb);
        // 黑色字体
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),
                0, agreeClause.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the clause name
        // would not open ShowClauseActivity.
        clauseTip.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the builder again after the colour span and movement method are added, so the view
        // shows the text with both spans.
        clauseTip.setText(ssb);
    }

    private void setListener() {
        testVideoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the video player with a fixed remote URL; no login is needed.
                Intents.launchVideoActivity(LoginActivity.this,
                        "http://cdn.example/IntelliCampus/IntelliCampusApp/Common/Test/%E8%BF%9B%E5%87%BB%E7%9A%84%E5%B7%A8%E4%BA%BA.%E7%AC%AC%E4%B8%89%E5%AD%A3.01.%E4%B8%AD%E6%97%A5%E5%8F%8C%E8%AF%AD.HDTV.720P.%E7%94%9C%E9%A5%BC%E5%AD%97%E5%B9%95%E7%BB%84.mp4");
            }
        });

        aboutUsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchAboutUs(LoginActivity.this);
            }
        });

        deleteAccountImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                accountNumEdit.setText("");
            }
        });

        deletePasswordImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordEdit.setText("");
            }
        });

        lookPasswordImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The eye icon's selected state tracks visibility: selected means the password is
                // shown in plain text, unselected means it is masked.
                if (lookPasswordImg.isSelected()) {
                    lookPasswordImg.setSelected(false);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    lookPasswordImg.setSelected(true);
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clause check runs before any input validation, so an unticked checkbox
                // blocks login even with valid credentials.
                if (!isAgreeClause) {
                    DialogUtil.showSingleActionDialog(LoginActivity.this, "温馨提示", "你必须同意" +
                            "《隐私政策》方可登录！", "去阅读", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(LoginActivity.this, ShowClauseActivity.class);
                            startActivity(intent);
                        }
                    });
                    return;
                }

                // Both values are trimmed, so leading or trailing spaces never reach the server or
                // the saved preferences.
                accountNumber = accountNumEdit.getText().toString().trim();
                password = passwordEdit.getText().toString().trim();

                String tipMsg;
                // The checks run in order and the first failure wins. For example, "abc" gives the
                // minimum-length tip, while "abcd" with "12345" gives the password-error tip
                // locally without any request.
                if (accountNumber.isEmpty()) {
                    tipMsg = "账号不能为空";
                } else if (accountNumber.length() < 4) {
                    tipMsg = "账号不能少于4位";
                } else if (password.isEmpty()) {
                    tipMsg = "密码不能为空";
                } else if (password.length() < 6) {
                    // A password shorter than 6 characters is rejected here with the same wording
                    // as a wrong password.
                    tipMsg = "密码错误";
                } else {

                    // 学校管理员登录
                    if (accountNumber.contains("admin")) {
                        // 调用接口开始登录
                        ObserverOnNextListener<BaseResult<OrganizationResult>> observerOnNextListener =
                                new ObserverOnNextListener<BaseResult<OrganizationResult>>() {
                                    @Override
                                    public void onNext(BaseResult<OrganizationResult> result) {
                                        // Only a successful response is handled here; on other
                                        // results this listener does nothing, and the user stays
                                        // on the screen.
                                        if (result.isRequestSuccess()) {
                                            // In this branch the remember flag follows the
                                            // checkbox, but the account and password are saved
                                            // either way, unlike the teacher branch, which blanks
                                            // them when not remembered.
                                            if (rememberMeImg.isSelected()) {
                                                PreferenceUtil.recordAccountPassword(true);
                                            } else {
                                                PreferenceUtil.recordAccountPassword(false);
                                            }

                                            PreferenceUtil.setAccount(accountNumber);
                                            PreferenceUtil.setPassword(password);
                                            PreferenceUtil.setUserInfo(result.getData());

                                            // 统计 登入账号
                                            MobclickAgent.onProfileSignIn(accountNumber);

                                            // Opens the organization screen, clears the logged-out
                                            // flag with logout(false) and closes the login screen
                                            // so Back does not return to it.
                                            Intents.launchOrganization(LoginActivity.this);
                                            PreferenceUtil.logout(false);
                                            finish();
                                        }
                                    }
                                };
                        // Any account whose text contains "admin" anywhere (case-sensitive, e.g.
                        // "schooladmin1") goes to organization login, which receives the password
                        // as typed with no RSA step.
                        ApiMethods.organizationLogin(new LoadingObserver<BaseResult<OrganizationResult>>(LoginActivity.this,
                                observerOnNextListener), accountNumber, password);
                    }
                    // 其他账号登录
                    else {
                        // 调用接口，向服务器请求公钥（使用RSA加密）
                        ObserverOnNextListener<BaseResult<PublicKeyResult>> observerOnNextListener =
                                new ObserverOnNextListener<BaseResult<PublicKeyResult>>() {
                                    @Override
                                    public void onNext(BaseResult<PublicKeyResult> result) {
                                        if (result.isRequestSuccess()) {
                                            // This is step one of the teacher chain: the key is
                                            // saved, then used at once to encrypt the password for
                                            // the login request below.
                                            String publicKey = result.getData().getPublicKey();
                                            LogUtil.i("publicKey: " + publicKey);
                                            PreferenceUtil.setPublicKey(publicKey);

                                            try {
                                                // 使用RSA公钥加密当前要登录的密码
                                                String encryptionPassword = RSAUtil.encryptByPublicKey(password, publicKey);

                                                // 调用接口开始登录
                                                ObserverOnNextListener<BaseResult<LoginResult>> observerOnNextListener =
                                                        new ObserverOnNextListener<BaseResult<LoginResult>>() {
                                                            @Override
                                                            public void onNext(final BaseResult<LoginResult> loginResult) {
                                                                if (loginResult.isRequestSuccess()) {
                                                                    // 设置alias用于JPush推送
                                                                    TagAliasOperatorHelper tagAliasOperatorHelper = TagAliasOperatorHelper.getInstance();
                                                                    // The push alias is the account returned by the
                                                                    // server, not the text typed into the field.
                                                                    tagAliasOperatorHelper.setAlias(getApplicationContext(),
                                                                            loginResult.getData().getAccount());

                                                                    // When remember-me is off, the saved account and
                                                                    // password are overwritten with empty strings, so
                                                                    // the next visit starts with blank fields.
                                                                    boolean rememberAccount = false;
                                                                    if (rememberMeImg.isSelected()) {
                                                                        rememberAccount = true;
                                                                        PreferenceUtil.setAccount(accountNumber);
                                                                        PreferenceUtil.setPassword(password);
                                                                    } else {
                                                                        PreferenceUtil.setAccount("");
                                                                        PreferenceUtil.setPassword("");
                                                                    }
                                                                    PreferenceUtil.recordAccountPassword(rememberAccount);

                                                                    // The token is stored before the class-list request,
                                                                    // which runs next.
                                                                    PreferenceUtil.setToken(loginResult.getData().getToken());

                                                                    // 获取教师所在的年级和班级，用于选择班级
                                                                    ObserverOnNextListener<BaseResults<TeacherInGradeClassListResult>> observerOnNextListener =
                                                                            new ObserverOnNextListener<BaseResults<TeacherInGradeClassListResult>>() {
                                                                                @Override
                                                                                public void onNext(BaseResults<TeacherInGradeClassListResult> result) {
                                                                                    if (result.isRequestSuccess()) {
                                                                                        // An empty class list shows a tip and stops the
                                                                                        // chain there: login() is never called, so the user
                                                                                        // stays on this screen.
                                                                                        if (result.getData().size() == 0) {
                                                                                            DialogUtil.showTipDialog(LoginActivity.this,
                                                                                                    "没有查询到该教师账号所在的班级信息");
                                                                                        } else {
                                                                                            // The login result is passed along so the selector
                                                                                            // callback can hand it to login() once a class is
                                                                                            // picked.
                                                                                            showClassSelectDialog(result.getData(), loginResult.getData());
                                                                                        }
                                                                                    }
                                                                                }
                                                                            };
                                                                    // The class list is requested with the user id from
                                                                    // the login response.
                                                                    ApiMethods.getTeacherInGradeClassList(new LoadingObserver<BaseResults<TeacherInGradeClassListResult>>(LoginActivity.this,
                                                                            observerOnNextListener), loginResult.getData().getId());
                                                                }
                                                            }
                                                        };
                                                // The server receives the RSA-encrypted password;
                                                // the plain value is still kept in the field for the
                                                // preferences above.
                                                ApiMethods.login(new LoadingObserver<BaseResult<LoginResult>>(LoginActivity.this,
                                                        observerOnNextListener), accountNumber, encryptionPassword);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                DialogUtil.showTipDialog(LoginActivity.this, "登录失败，请稍后重试");
                                            }
                                        }
                                    }
                                };

                        // 调用接口向服务器请求公钥
                        ApiMethods.getPublicKey(new LoadingObserver<BaseResult<PublicKeyResult>>(LoginActivity.this,
                                observerOnNextListener));
                    }

                    // Returns right after starting the asynchronous requests, which skips the tip
                    // dialog below; results arrive later in the callbacks.
                    return;
                }

                // Reached only from a failed check, so tipMsg always holds one of the four
                // messages here.
                DialogUtil.showTipDialog(LoginActivity.this, tipMsg);
            }
        });

        rememberMeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle is written to preferences immediately, whether or not a login follows
                // or succeeds.
                boolean selected = false;
                if (rememberMeImg.isSelected()) {
                    selected = false;
                    rememberMeImg.setSelected(false);
                } else {
                    selected = true;
                    rememberMeImg.setSelected(true);
                }
                PreferenceUtil.recordAccountPassword(selected);
            }
        });

        forgetPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intents.launchFindBackPassword(LoginActivity.this);
            }
        });
    }

    /**
     * 下载新版本安装包的进度listener
     */
    AppUpdateUtil.OnProgressListener updateAppListener = new AppUpdateUtil.OnProgressListener() {
        // Shared by the force-update dialog and by retries. Each retry builds a new AppUpdateUtil
        // with this same listener, so failures can be retried any number of times.
        @Override
        public void onFail(String errorInfo) {
            AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
            builder.setTitle("温馨提示")
                    .setMessage("下载失败！失败原因：" + errorInfo + "\n您可以选择退出或者重新下载")
                    .setPositiveButton("重新下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            AppUpdateUtil appUpdateUtil = new AppUpdateUtil(LoginActivity.this);
                            appUpdateUtil.updateApp(versionCheckResult);
                            appUpdateUtil.setOnProgressListener(updateAppListener);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Cancelling closes the screen only for update flag 0 with force flag
                            // 0, the case that used the force dialog; otherwise the dialog just
                            // closes and login stays usable.
                            if (versionCheckResult.getUpdateIf() == 0 && versionCheckResult.getIsForceUpdate() == 0) {
                                finish();
                            }
                        }
                    });
            builder.create().show();
        }

        @Override
        public void onFinish(File file) {
            // Stores the finished package for onActivityResult.
            apkFile = file;
        }
    };

    /**
     * 登录即时通讯，保存用户信息并进入主页
     *
     * @param loginResult 登录成功的用户信息
     */
    private void login(LoginResult loginResult) {
        LogUtil.i("JIM login()");
        LogUtil.i("jimusername: " + loginResult.getJimusername());
        // 即时通信JIM登录到极光服务器
        JMessageClient.login(loginResult.getJimusername(), loginResult.getJimpassword(), new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                LogUtil.i("JIM login responseCode: " + i);
                if (i == 0) {
                    UserInfo userInfo = JMessageClient.getMyInfo();
                    LogUtil.i("JIM login appKey: " + userInfo.getAppKey());
                    PreferenceUtil.setJIMAppKey(userInfo.getAppKey());
                } else {
                    LogUtil.i("JIM login responseMsg: " + s);
                }
            }
        });

        // These steps run right after starting the IM login, whatever its outcome: save the user
        // info, record the sign-in, open the main screen, clear the logged-out flag and close this
        // screen.
        PreferenceUtil.setUserInfo(loginResult);

        // 统计 登入账号
        MobclickAgent.onProfileSignIn(accountNumber);

        Intents.launchMain(LoginActivity.this);
        PreferenceUtil.logout(false);
        finish();
    }

    /**
     * 弹出选择班级的dialog
     *
     * @param dataList               请求到的数据
     * @param tempUserInfoTempDetail 之前保存的登录成功的用户信息
     */
    private void showClassSelectDialog(final List<TeacherInGradeClassListResult> dataList,
                                       final LoginResult tempUserInfoTempDetail) {
        // The selector pulls each level on demand; the provider answers from the already fetched
        // list through getData, with no further requests.
        final DataProvider provider = new DataProvider() {
            @Override
            public void provideData(int currentDeep, String preId, DataProvider.DataReceiver callback) {
                LogUtil.i("currentDeep: " + currentDeep + ", preId: " + preId);
                callback.send(getData(dataList, currentDeep, preId));
            }
        };

        final chihane.jdaddressselector.BottomDialog dialog = new chihane.jdaddressselector.BottomDialog(LoginActivity.this);
        // The dialog cannot be cancelled by Back or by an outside touch, so the user must pick a
        // class to finish logging in.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Built with a depth argument of 2; getData serves grades at depth 0 and classes at any
        // other depth.
        Selector jdAddressSelector = new Selector(LoginActivity.this, 2);
        jdAddressSelector.setDataProvider(provider);
        jdAddressSelector.setSelectedListener(new SelectedListener() {
            @Override
            public void onAddressSelected(ArrayList<ISelectAble> selectedItems) {
                // With two selected items, index 0 (size - 2) is stored as the grade and index 1
                // (size - 1) as the class; any earlier items would be ignored. The class item's
                // arg is the TeacherInfo that getData attached.
                for (int i = 0; i < selectedItems.size(); i++) {
                    if (i == selectedItems.size() - 2) {
                        PreferenceUtil.setGradeId(selectedItems.get(i).getId());
                        PreferenceUtil.setGradeName(selectedItems.get(i).getName());
                    } else if (i == selectedItems.size() - 1) {
                        PreferenceUtil.setClassName(selectedItems.get(i).getName());
                        PreferenceUtil.setClassId(selectedItems.get(i).getId());
                        PreferenceUtil.setTeacherType(((chihane.jdaddressselector.TeacherInfo) selectedItems.get(i).getArg()).getTeacherType());
                        LogUtil.i("className: " + PreferenceUtil.getClassName() + ", classId: " + PreferenceUtil.getClassId());
                        LogUtil.i("teacherType: " + PreferenceUtil.getTeacherType());
                    }
                }
                dialog.dismiss();
                // 登录当前用户到即时通讯服务器
                login(tempUserInfoTempDetail);
            }
        });
        dialog.init(LoginActivity.this, jdAddressSelector);
        dialog.show();
    }

    /**
     * 获取年级或班级列表
     *
     * @param dataList    请求到的年级班级列表
     * @param currentDeep 当前层级，0为年级，其他为班级
     * @param preId       上一级选中的年级id
     * @return 选择器显示的数据
     */
    private List<ISelectAble> getData(List<TeacherInGradeClassListResult> dataList, int currentDeep, String preId) {
        List<ISelectAble> addressItems = new ArrayList<>();
        // Depth 0 lists every grade. Any other depth lists the classes of the first grade whose id
        // equals preId, each carrying its teacher type and theme picture. If no grade matches, the
        // list is empty.
        if (currentDeep == 0) {
            for (TeacherInGradeClassListResult gradeResult : dataList) {
                AddressItem addressItem = new AddressItem();
                addressItem.setName(gradeResult.getGradeName());
                addressItem.setId(gradeResult.getGradeId());
                addressItems.add(addressItem);
            }
        } else {
            for (TeacherInGradeClassListResult gradeResult : dataList) {
                if (preId.equals(gradeResult.getGradeId())) {
                    for (TeacherInGradeClassListResult.ClassListBean classResult : gradeResult.getClassList()) {
                        AddressItem addressItem = new AddressItem();
                        addressItem.setName(classResult.getClassName());
                        addressItem.setId(classResult.getClassId());
                        chihane.jdaddressselector.TeacherInfo teacherInfo = new chihane.jdaddressselector.TeacherInfo();
                        teacherInfo.setTeacherType(classResult.getTeacherType());
                        teacherInfo.setClassThemePic(classResult.getClassThemePic());
                        addressItem.setArg(teacherInfo);
                        addressItems.add(addressItem);
                    }
                    // Stops at the first matching grade, so a duplicated grade id contributes only
                    // its first entry's classes.
                    break;
                }
            }
        }

        return addressItems;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("resultCode: " + resultCode + ", requestCode: " + requestCode);
        // A successful return from the install-permission screen starts installation of the
        // downloaded package; other request codes with RESULT_OK do nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Intents.REQUEST_GET_INSTALL_APK_PERMISSION:
                    AppUtil.installApk(this, apkFile);
                    break;
                default:
                    break;
            }
        } else {
            // 安装失败或未获得安装应用权限
            DialogInterface.OnClickListener onClickListener = null;
            String showInfo = null;
            String buttonText = null;
            boolean isPop = true;
            // Install failure offers a reinstall, or on cancel closes the screen in the same
            // update-flag case as updateAppListener. Permission failure offers to reopen the
            // settings screen. Any other request code shows no dialog.
            switch (requestCode) {
                case Intents.REQUEST_INSTALL_APK:
                    onClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogUtil.NEGATIVE_BUTTON:
                                    // The negative button mirrors updateAppListener's cancel rule:
                                    // close the screen only when both flags are 0.
                                    if (versionCheckResult.getUpdateIf() == 0 && versionCheckResult.getIsForceUpdate() == 0) {
                                        finish();
                                    }
                                    break;
                                case DialogUtil.POSITIVE_BUTTON:
                                    AppUtil.installApk(LoginActivity.this, apkFile);
                                    break;
                                default:
                                    break;
                            }
                        }
                    };
                    showInfo = "安装失败，请点击重新安装";
                    buttonText = "重新安装";
                    break;
                case Intents.REQUEST_GET_INSTALL_APK_PERMISSION:
                    onClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // canRequestPackageInstalls exists only from Android O; on older
                            // versions the retry button does nothing.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (!getPackageManager().canRequestPackageInstalls()) {
                                    Intents.launchInstallPermissionSettingActivity(LoginActivity.this);
                                }
                            }
                        }
                    };
                    showInfo = "安装应用权限获取失败";
                    buttonText = "重新获取";
                    break;
                default:
                    isPop = false;
                    break;
            }
            if (isPop) {
                // One dialog serves both cases; the listener receives both buttons and tells them
                // apart by DialogUtil's button constants.
                DialogUtil.showTipDialog(LoginActivity.this, showInfo, "取消", buttonText, onClickListener, true);
            }
        }
    }
}
