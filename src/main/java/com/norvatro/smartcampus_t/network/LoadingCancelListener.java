/*
 * Callback that LoadingDialogHandler invokes when its cancelable loading dialog is cancelled.
 */
package com.norvatro.smartcampus_t.network;

public interface LoadingCancelListener {
    void onCancelLoading();
}
