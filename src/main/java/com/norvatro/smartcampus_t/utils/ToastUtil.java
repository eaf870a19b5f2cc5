/*
 * Shows a short or long Toast at once; as with any Toast, calls must come from a thread with a
 * Looper, normally the main thread.
 */
package com.norvatro.smartcampus_t.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Description : 吐司工具类
 */
public class ToastUtil {

    public static void shortToast(Context context, String msg) {

        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void longToast(Context context, String msg) {

        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
