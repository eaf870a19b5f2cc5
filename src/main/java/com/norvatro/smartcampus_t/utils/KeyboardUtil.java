/*
 * Hides or shows the soft keyboard through the activity's InputMethodManager; openKeyboard forces
 * it up for the given view.
 */
package com.norvatro.smartcampus_t.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Description : 软件盘开关管理工具类
 */
public class KeyboardUtil {
    /**
     * 隐藏软件盘
     */
    public static void closeKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token stands for the whole window, so the keyboard hides whichever
            // view holds focus.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 打开软件盘
     *
     * @param activity
     * @param editText
     */
    public static void openKeyboard(Activity activity, View editText) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }
}
