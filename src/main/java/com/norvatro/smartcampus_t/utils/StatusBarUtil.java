/*
 * Makes the status bar transparent on Android 5 and later. A title view is moved down by the
 * status bar height, so its background shows behind the bar while its content stays below it.
 */
package com.norvatro.smartcampus_t.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类
 */
public class StatusBarUtil {

    /**
     * 状态栏透明，并让标题栏（渐变背景）延伸到状态栏下：the view gets the status bar height added
     * to its top padding (and to a fixed height); call once per view.
     */
    public static void setGradientColor(Activity activity, View titleView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || titleView == null) {
            return;
        }
        Window window = activity.getWindow();
        // setStatusBarColor applies only when FLAG_TRANSLUCENT_STATUS is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = titleView.getLayoutParams();
        // Only a fixed height grows, because wrap_content and match_parent are negative constants.
        // Example: a 144 px title with a 72 px bar becomes 216 px tall, with 72 px more top
        // padding.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            titleView.setLayoutParams(params);
        }
        titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop() + statusBarHeight,
                titleView.getPaddingRight(), titleView.getPaddingBottom());
    }

    /**
     * 状态栏高度（像素）
     */
    private static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The system dimen is looked up by name. If it is absent the result is 0, so the view gets
        // no offset.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
