/*
 * Callback used when a cancelable progress dialog is cancelled.
 */
package com.norvatro.smartcampus_t.network;

/**
 * 监听ProgressDialog的取消事件
 */
public interface ProgressCancelListener {
    void onCancelProgress();
}
