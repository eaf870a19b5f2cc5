/*
 * Sets up the process-wide app state: on startup it wires the framework delegate, Glide's tag id,
 * the pinyin dictionary, push and chat SDKs, the image picker and analytics, and it registers
 * default refresh headers and footers. It also keeps a manually maintained list of open
 * activities, which logout and finishAllActivities use to close every screen. It shares state
 * through statics: the singleton instance set in onCreate, one shared logout dialog, and unread
 * counters that other code reads and writes. Logout sends the server request, clears local login
 * state, opens the login screen and then finishes all tracked activities.
 */
package com.norvatro.smartcampus_t.base;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.bumptech.glide.request.target.ViewTarget;
import com.norvatro.imagepicker.ImagePicker;
import com.norvatro.imagepicker.view.CropImageView;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.bean.common.UnreadMsgViewBean;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.glide.GlideLoader;
import com.norvatro.smartcampus_t.mvp.ui.receiver.JIMReceiver;
import com.norvatro.smartcampus_t.mvp.ui.utils.TagAliasOperatorHelper;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.jess.arms.base.App;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import com.github.promeg.pinyinhelper.Pinyin;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class IntelliApplication extends Application implements App {
    private com.jess.arms.base.delegate.AppLifecycles mAppDelegate;
    private static IntelliApplication application;
    /**
     * Shared by every caller of getLogoutDialog, and cleared when its button is pressed so the
     * next call builds a new one.
     */
    private static Dialog logoutDialog;
    /**
     * Filled only through addActivity and removeActivity, so the list order is the order
     * activities were added, which getTopActivity depends on.
     */
    private List<Activity> activities = new LinkedList<>();
    private UnreadMsgViewBean unreadMsgViewBean;
    /**
     * Unread counters kept as shared statics for other code to read and write; nothing in this
     * class updates them.
     */
    public static int systemMsgUnreadAmount;
    public static int schoolNoticeUnreadAmount;
    public static int timeOffUnreadAmount;
    public static int teacherNoticeUnreadAmount;
    public static int chatMsgUnreadAmount;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Header colours are applied to each layout as its header is created, which makes
                // them the default for every refresh layout.
                layout.setPrimaryColorsId(R.color.primaryColor, R.color.white);//全局设置主题颜色
                com.scwang.smartrefresh.layout.header.ClassicsHeader mClassicsHeader = new com.scwang.smartrefresh.layout.header.ClassicsHeader(context);
                // getInstance() returns null until onCreate has assigned the instance, so this
                // creator works only because headers are built after the application has started.
                mClassicsHeader.setAccentColor(getInstance().getResources().getColor(R.color.white));
                mClassicsHeader.setTimeFormat(new SimpleDateFormat("MM-dd HH:mm:ss"));
                return mClassicsHeader;
            }
        });
//设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new com.scwang.smartrefresh.layout.footer.ClassicsFooter(context);
            }
        });
    }

    /**
     * Returns true on API 21 and above, false below.
     */
    public boolean checkAndroidVersionIsCorrect() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return true;
        } else {
            return false;
        }
    }

    private void closeAndroidPTipDialog() {
        try {
            Class cls = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> declaredConstructor = cls.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static IntelliApplication getInstance() {
        return application;
    }

    /**
     * 所有调用方共用同一个退出登录对话框
     *
     * @param context
     * @param msg
     * @return
     */
    public static Dialog getLogoutDialog(Context context, String msg) {
        // Only the first caller's context and message are used; later calls return the same dialog
        // unchanged until its button clears the field.
        if (logoutDialog == null) {
            logoutDialog = DialogUtil.buildLogoutDialog(
                    context,
                    msg,
                    context.getResources().getString(R.string.resume_login),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Clearing the shared dialog before logging out lets a later session
                            // get a dialog with its own context and message.
                            logoutDialog = null;
                            getInstance().logout(context);
                        }
                    });
        }
        return logoutDialog;
    }

    private void init() {
        // Glide then stores its request on views under this id, leaving the view's plain tag for
        // the app's own use.
        ViewTarget.setTagId(R.id.glide_tag);

    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        // Cropping takes effect only in single-select mode, which the limit of 1 below guarantees.
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE); //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);     //保存文件的宽度。单位像素  这里确定生成的图片的宽度
        imagePicker.setOutPutY(1000);
    }

    private void initJMessage() {
        JMessageClient.setDebugMode(true);
        JMessageClient.init(this);
        JMessageClient.setNotificationFlag(7);
        // Uses the static instance, so onCreate must assign application before calling this
        // method.
        new JIMReceiver(application);
    }

    private void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    private void initPinYin() {
        Pinyin.Config builder = Pinyin.newConfig();  //建造者模式
        builder.with(new com.github.promeg.pinyinhelper.PinyinMapDict() {
            @Override
            public Map<String, String[]> mapping() {
                // global settings
                Map<String, String[]> map = new HashMap<>();
                // Overrides the default reading for this character so names using it sort and
                // index under ZENG.
                map.put("曾",new String[]{"ZENG"});
                return map;
            }
        });
        Pinyin.init(builder);
    }

    private void initUmeng() {
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        /* 初始化SDK */
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
    }

    public static void updateChatUnreadMsg(UnreadMsgViewBean unreadMsgViewBean, int chatUnreadMsgAmount) {
        // Throws if the bean is null; a null chat view inside it is ignored by
        // updateUnreadMsgView.
        IntelliApplication.updateUnreadMsgView(unreadMsgViewBean.getChatUnreadView(), chatUnreadMsgAmount);
    }

    public static void updateUnreadMsgView(TextView unreadMsgView, int unreadMsgAmount) {
        if (unreadMsgView != null) {
            // Counts are capped for display: 5 shows "5", 150 shows "99", and 0 or a negative
            // count hides the badge while keeping its space.
            if (unreadMsgAmount > 0 && unreadMsgAmount <= 99) {
                unreadMsgView.setVisibility(View.VISIBLE);
                unreadMsgView.setText(String.valueOf(unreadMsgAmount));
            } else if (unreadMsgAmount > 99) {
                unreadMsgView.setVisibility(View.VISIBLE);
                unreadMsgView.setText(String.valueOf(99));
            } else {
                unreadMsgView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /*
        将活动添加到活动管理器
     */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the delegate exists by the time onCreate and
        // getAppComponent use it.
        if (mAppDelegate == null)
            mAppDelegate = new com.jess.arms.base.delegate.AppDelegate(base);
        this.mAppDelegate.attachBaseContext(base);
    }

    public void finishAllActivities() {
        // finish() only schedules destruction, so any removal triggered by an activity's teardown
        // happens after this loop ends and does not alter the list mid-iteration.
        for (Activity activity : getActivities()) {
            activity.finish();
        }
    }

    /**
     * Returns the live list rather than a copy, so callers that change it change the manager's
     * state.
     */
    public List<Activity> getActivities() {
        return activities;
    }

    @Override
    public com.jess.arms.di.component.AppComponent getAppComponent() {
        com.jess.arms.utils.Preconditions.checkNotNull(mAppDelegate, "%s cannot be null", com.jess.arms.base.delegate.AppDelegate.class.getName());
        // The component comes from the delegate, so the delegate must implement App; otherwise
        // this fails here instead of at the cast.
        com.jess.arms.utils.Preconditions.checkState(mAppDelegate instanceof App, "%s must be implements %s", mAppDelegate.getClass().getName(), App.class.getName());
        return ((App) mAppDelegate).getAppComponent();
    }

    public int getConversationUnreadMsgAmount(List<Conversation> conversationList) {
        int unreadAmount = 0;
        // A null or empty list yields 0; otherwise the counts are summed, so conversations with 2
        // and 3 unread give 5.
        if (conversationList != null && conversationList.size() != 0) {
            for (Conversation conversation : conversationList) {
                unreadAmount += conversation.getUnReadMsgCnt();
            }
        }
        return unreadAmount;
    }

    public Activity getTopActivity() {
        if (activities.size() > 0) {
            // The most recently added activity, or null when nothing is tracked.
            return activities.get(activities.size() - 1);
        }
        return null;
    }

    public UnreadMsgViewBean getUnreadMsgViewBean() {
        if (unreadMsgViewBean == null) {
            unreadMsgViewBean = new UnreadMsgViewBean();
        }
        return unreadMsgViewBean;
    }

    public void initLoginState() {
        // Resets stored login state, then signs the analytics profile out and logs out of the chat
        // service.
        PreferenceUtil.logout(true);
        PreferenceUtil.clearUserInfo();
        MobclickAgent.onProfileSignOff();
        JMessageClient.logout();
    }

    public void logout(Context context) {
        // The alias is removed using the stored account before initLoginState resets the stored
        // login data.
        TagAliasOperatorHelper.getInstance().deleteAlias(getApplicationContext(), PreferenceUtil.getAccount());
        ApiMethods.getLogoutData(new LoadingObserver(context, null, false));
        initLoginState();
        // The login screen is started before the loop, but startActivity is asynchronous, so the
        // new activity is not yet tracked and is not finished by finishAllActivities.
        Intents.launchLogin(context);
        finishAllActivities();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (mAppDelegate != null)
            mAppDelegate.onCreate(this);
        // The instance must be set before the init calls, since initJMessage passes it on and the
        // refresh header creator reads it.
        application = this;
        init();
        initPinYin();
        initJPush();
        initJMessage();
        initImagePicker();
        initUmeng();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mAppDelegate != null)
            this.mAppDelegate.onTerminate(this);
    }
    
    /*
        将活动移出活动管理器
     */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void sendUpdateUnreadBroadcast(int messageType) {
        Intent intent = new Intent();
        intent.putExtra("UpdateUnreadFlag", messageType);
        // Receivers must register for this exact action string and read the message type from the
        // UpdateUnreadFlag extra.
        intent.setAction("com.gykjewm.wrs.intellicampusT.updateunreadmsgamount");
        sendBroadcast(intent);
    }
}
