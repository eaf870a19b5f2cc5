package com.norvatro.smartcampus_t.mvp.ui.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.norvatro.smartcampus_t.utils.LogUtil;

/**
 * JPush别名操作帮助类
 * Sets this device's push alias at login and deletes it at logout. Each call to JPush gets its own sequence
 * number, by which JPush reports the call's result.
 */
public class TagAliasOperatorHelper {

    private static TagAliasOperatorHelper instance;
    private int sequence = 0;

    private TagAliasOperatorHelper() {
    }

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    /**
     * 设置别名
     */
    public synchronized void setAlias(Context context, String alias) {
        sequence++;
        LogUtil.i("setAlias() sequence: " + sequence + ", alias: " + alias);
        JPushInterface.setAlias(context, sequence, alias);
    }

    /**
     * 删除别名
     * A device has one alias, so JPush deletes it without its name; the name is only logged.
     */
    public synchronized void deleteAlias(Context context, String alias) {
        sequence++;
        LogUtil.i("deleteAlias() sequence: " + sequence + ", alias: " + alias);
        JPushInterface.deleteAlias(context, sequence);
    }
}
