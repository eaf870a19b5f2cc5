/*
 * Offers the same five level names as LogUtil, taking an explicit tag. Every method body is empty
 * and LOG_ENABLE is not read in this class, so calls have no effect.
 */
package com.norvatro.smartcampus_t.utils;

/**
 *   Description :Logger.java
 */
public class Logger {


    //本地式开关，用来设置是否打印log
    private static final boolean LOG_ENABLE = true;


    public static void d(String TAG, String msg) {
    }

    public static void e(String TAG, String msg) {
    }

    public static void i(String TAG, String msg) {
    }

    public static void v(String TAG, String msg) {
    }

    public static void w(String TAG, String msg) {
    }
}
