package com.norvatro.smartcampus_t.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.im.android.api.JMessageClient;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.IntelliApplication;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.common.UnreadMsgViewBean;
import com.norvatro.smartcampus_t.bean.response.VersionCheckResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.fragment.ContactFragment;
import com.norvatro.smartcampus_t.fragment.ConversationFragment;
import com.norvatro.smartcampus_t.fragment.HomePageFragment;
import com.norvatro.smartcampus_t.fragment.MyFragment;
import com.norvatro.smartcampus_t.network.download.AppUpdateUtil;
import com.norvatro.smartcampus_t.utils.AppUtil;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.io.File;

/**
 * 主界面：tabs 首页 / 聊天 / 通讯录 / 我的. Keeps the chat tab's unread badge and repaints every unread
 * badge on the "updateunreadmsgamount" broadcast; shows the update dialog when started with a version
 * check result ("LaunchMainVersionUpdate"). Back twice leaves the app.
 */
public class Main2Activity extends TitleActivity {

    private static final String[] TAB_TITLES = {"首页", "聊天", "通讯录", "我的"};

    private TextView[] tabTexts;
    private Fragment[] fragments = new Fragment[TAB_TITLES.length];
    private int currentTab = -1;

    private VersionCheckResult versionCheckResult;
    private File apkFile;

    private BroadcastReceiver updateUnreadMsgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUnreadMsgViews(intent.getIntExtra(Intents.EXTRA_UPDATE_UNREAD_FLAG, 0));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        init();
        initView();
        setListener();
        registerUnreadMsgReceiver();

        selectTab(0);
        IntelliApplication.chatMsgUnreadAmount = IntelliApplication.getInstance()
                .getConversationUnreadMsgAmount(JMessageClient.getConversationList());
        updateUnreadMsgViews(0);
        showVersionUpdateDialog();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(updateUnreadMsgReceiver);
        super.onDestroy();
    }

    private void init() {
        versionCheckResult = (VersionCheckResult) getIntent().getSerializableExtra(Intents.EXTRA_LAUNCH_MAIN_VERSION_UPDATE);
        // fragments the system kept after a restart are reused
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = fragmentManager.findFragmentByTag("tab" + i);
        }
    }

    private void initView() {
        // the main screen has nothing to go back to
        findViewById(R.id.backward_btn).setVisibility(View.INVISIBLE);
        tabTexts = new TextView[]{
                (TextView) findViewById(R.id.home_tab_text),
                (TextView) findViewById(R.id.conversation_tab_text),
                (TextView) findViewById(R.id.contact_tab_text),
                (TextView) findViewById(R.id.my_tab_text)};
        IntelliApplication.getInstance().getUnreadMsgViewBean()
                .setChatUnreadView((TextView) findViewById(R.id.chat_unread_msg_amount_text));
    }

    private void setListener() {
        for (int i = 0; i < tabTexts.length; i++) {
            final int position = i;
            tabTexts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
        }
        setOnForwardBtnClickListener(new OnForwardBtnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentTab == 0) {
                    Intents.launchMessageCenter(Main2Activity.this);
                } else if (currentTab == 1) {
                    Intents.launchChatContact(Main2Activity.this, 0);
                }
            }
        });
        getForwardExtraBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchGroupList(Main2Activity.this);
            }
        });
    }

    private void registerUnreadMsgReceiver() {
        IntentFilter intentFilter = new IntentFilter(Intents.ACTION_UPDATE_UNREAD_MSG_AMOUNT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(updateUnreadMsgReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(updateUnreadMsgReceiver, intentFilter);
        }
    }

    /**
     * Shows the tab's fragment (made on first use), hides the others and sets the title bar for it.
     */
    private void selectTab(int position) {
        if (position == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != position && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[position] == null) {
            fragments[position] = newFragment(position);
            transaction.add(R.id.fragment_container, fragments[position], "tab" + position);
        } else {
            transaction.show(fragments[position]);
        }
        transaction.commit();
        currentTab = position;

        for (int i = 0; i < tabTexts.length; i++) {
            tabTexts[i].setTextColor(i == position ? 0xFF1AAD19 : 0xFF666666);
        }
        setTitle(TAB_TITLES[position]);
        if (position == 0) {
            showForwardBtn("消息中心");
            dismissForwardExtraBtn();
        } else if (position == 1) {
            showForwardBtn("发起群聊");
            showForwardExtraBtn("群组");
        } else {
            dismissForwardBtn();
            dismissForwardExtraBtn();
        }
    }

    private Fragment newFragment(int position) {
        switch (position) {
            case 0:
                return HomePageFragment.newInstance();
            case 1:
                return ConversationFragment.newInstance();
            case 2:
                return ContactFragment.newInstance();
            default:
                return MyFragment.newInstance();
        }
    }

    /**
     * Repaints the unread badges kept in UnreadMsgViewBean. Flag 0 all, 1 school notices, 2 teacher
     * notices, 3 chat, 8 system messages; time-off flags have no badge here.
     */
    private void updateUnreadMsgViews(int updateUnreadFlag) {
        LogUtil.i("updateUnreadMsgViews(): " + updateUnreadFlag);
        UnreadMsgViewBean unreadMsgViewBean = IntelliApplication.getInstance().getUnreadMsgViewBean();
        if (updateUnreadFlag == 0 || updateUnreadFlag == 1) {
            IntelliApplication.updateUnreadMsgView(unreadMsgViewBean.getSchoolNoticeUnreadView(),
                    IntelliApplication.schoolNoticeUnreadAmount);
        }
        if (updateUnreadFlag == 0 || updateUnreadFlag == 2) {
            IntelliApplication.updateUnreadMsgView(unreadMsgViewBean.getTeacherNoticeUnreadView(),
                    IntelliApplication.teacherNoticeUnreadAmount);
            IntelliApplication.updateUnreadMsgView(unreadMsgViewBean.getiReceivedTeacherNoticeUnreadView(),
                    IntelliApplication.teacherNoticeUnreadAmount);
        }
        if (updateUnreadFlag == 0 || updateUnreadFlag == 3) {
            IntelliApplication.updateChatUnreadMsg(unreadMsgViewBean, IntelliApplication.chatMsgUnreadAmount);
        }
        if (updateUnreadFlag == 0 || updateUnreadFlag == 8) {
            IntelliApplication.updateUnreadMsgView(unreadMsgViewBean.getSystemMsgUnreadView(),
                    IntelliApplication.systemMsgUnreadAmount);
        }
    }

    /**
     * The same update dialogs as the login screen: updateIf 0 means a new version, isForceUpdate 0 a forced one.
     */
    private void showVersionUpdateDialog() {
        if (versionCheckResult == null || versionCheckResult.getUpdateIf() != 0) {
            return;
        }
        DialogInterface.OnClickListener updateListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                updateApp();
            }
        };
        if (versionCheckResult.getIsForceUpdate() == 0) {
            DialogUtil.showForceVersionUpdateDialog(this, "版本更新", versionCheckResult.getVersionNum(),
                    versionCheckResult.getSoftwareSize(), versionCheckResult.getUpdateNotes(), "立即更新", updateListener);
        } else if (versionCheckResult.getIsForceUpdate() == 1) {
            DialogUtil.showVersionUpdateDialog(this, "版本更新", versionCheckResult.getVersionNum(),
                    versionCheckResult.getSoftwareSize(), versionCheckResult.getUpdateNotes(), "立即更新", updateListener);
        }
    }

    private void updateApp() {
        AppUpdateUtil appUpdateUtil = new AppUpdateUtil(this);
        appUpdateUtil.updateApp(versionCheckResult);
        appUpdateUtil.setOnProgressListener(updateAppListener);
    }

    /**
     * 下载新版本安装包的进度listener
     */
    private AppUpdateUtil.OnProgressListener updateAppListener = new AppUpdateUtil.OnProgressListener() {
        @Override
        public void onFail(String errorInfo) {
            new AlertDialog.Builder(Main2Activity.this)
                    .setTitle("温馨提示")
                    .setMessage("下载失败！失败原因：" + errorInfo + "\n您可以选择退出或者重新下载")
                    .setPositiveButton("重新下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            updateApp();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (versionCheckResult.getIsForceUpdate() == 0) {
                                finish();
                            }
                        }
                    })
                    .create().show();
        }

        @Override
        public void onFinish(File file) {
            apkFile = file;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Intents.REQUEST_GET_INSTALL_APK_PERMISSION) {
            if (resultCode == Activity.RESULT_OK || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && getPackageManager().canRequestPackageInstalls())) {
                AppUtil.installApk(this, apkFile);
            } else {
                DialogUtil.showTipDialog(this, "安装应用权限获取失败", "取消", "重新获取", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogUtil.POSITIVE_BUTTON) {
                            Intents.launchInstallPermissionSettingActivity(Main2Activity.this);
                        }
                    }
                }, true);
            }
        } else if (requestCode == Intents.REQUEST_INSTALL_APK && resultCode != Activity.RESULT_OK) {
            DialogUtil.showTipDialog(this, "安装失败，请点击重新安装", "取消", "重新安装", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogUtil.POSITIVE_BUTTON) {
                        AppUtil.installApk(Main2Activity.this, apkFile);
                    } else if (which == DialogUtil.NEGATIVE_BUTTON && versionCheckResult != null && versionCheckResult.getIsForceUpdate() == 0) {
                        finish();
                    }
                }
            }, true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !AppUtil.isExitDoubleClick()) {
            Toast.makeText(this, "再次点击退出应用", Toast.LENGTH_SHORT).show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
