/*
 * Static helpers that read package and system state for the app's screens. installApk first
 * chooses between the permission settings screen and the system installer. For the installer it
 * then chooses between a FileProvider content URI (Android 7 on) and a plain file URI. The only
 * changing state is the last back-press time, kept in a static field shared by every caller of
 * isExitDoubleClick.
 */
package com.norvatro.smartcampus_t.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.norvatro.smartcampus_t.base.IntelliApplication;
import com.norvatro.smartcampus_t.common.Intents;

import java.io.File;

/**
 * 应用相关工具类
 */
public class AppUtil {

    /**
     * 两次返回键退出的间隔（毫秒）
     */
    private static final long EXIT_INTERVAL = 2000;

    /**
     * Time in milliseconds of the last unmatched back press. It is set to 0 after a matched pair,
     * so the next press starts a new pair.
     */
    private static long lastExitClickTime;

    /**
     * 获取当前应用的版本号，读取失败时为0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A failed lookup gives 0, and any positive version number compares as newer than 0.
            return 0;
        }
    }

    /**
     * 安装apk。From Android 8 on, without the "install unknown apps" right the settings page
     * opens instead (request {@link Intents#REQUEST_GET_INSTALL_APK_PERMISSION}); an Activity gets
     * the installer's answer as {@link Intents#REQUEST_INSTALL_APK}.
     */
    public static void installApk(Context context, File apkFile) {
        if (apkFile == null || !apkFile.exists()) {
            LogUtil.e("installApk(): no apk file");
            return;
        }
        // Only an Activity is sent to the permission screen. Any other context goes straight to
        // the installer, even when the right is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !context.getPackageManager().canRequestPackageInstalls()
                && context instanceof Activity) {
            Intents.launchInstallPermissionSettingActivity((Activity) context);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // EXTRA_RETURN_RESULT asks the installer to report its outcome to onActivityResult.
        // Outside an Activity, FLAG_ACTIVITY_NEW_TASK is needed to start the installer from a
        // non-Activity context.
        if (context instanceof Activity) {
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
            ((Activity) context).startActivityForResult(intent, Intents.REQUEST_INSTALL_APK);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 判断某界面是否在应用的界面栈中（未结束）
     */
    public static boolean isExistActivity(Context context, Class<?> activityClass) {
        IntelliApplication application = IntelliApplication.getInstance();
        if (application == null) {
            return false;
        }
        for (Activity activity : application.getActivities()) {
            // isInstance also matches subclasses. A screen whose finish() is already under way
            // counts as absent.
            if (activityClass.isInstance(activity) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 连按两次返回键退出：true when this press comes within two seconds of the previous one.
     */
    public static boolean isExitDoubleClick() {
        long now = System.currentTimeMillis();
        // Example: presses at t=1000 and t=2500 differ by 1500, which is under 2000, so the second
        // press returns true and resets the time. A press at t=4000 then gives 4000-0, so it
        // returns false and starts a new pair.
        if (now - lastExitClickTime < EXIT_INTERVAL) {
            lastExitClickTime = 0;
            return true;
        }
        lastExitClickTime = now;
        return false;
    }

    /**
     * 判断网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
