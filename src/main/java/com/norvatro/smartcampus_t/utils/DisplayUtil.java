/*
 * Converts dp to pixels and reads the screen width, both from the context's current
 * DisplayMetrics.
 */
package com.norvatro.smartcampus_t.utils;

import android.content.Context;

/**
 * 屏幕尺寸工具类
 */
public class DisplayUtil {

    /**
     * 屏幕宽度（像素）
     */
    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp转px，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds the result: 1.5 dp at density 3 gives 4.5+0.5, which
        // becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
