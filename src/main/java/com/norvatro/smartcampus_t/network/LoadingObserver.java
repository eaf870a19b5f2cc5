/*
 * Shows a loading dialog while an RxJava request runs and screens the results before passing them
 * to a listener. onSubscribe stores the Disposable, shows a toast when the network is down, and if
 * enabled posts a show message to the dialog handler. onComplete and onError post a dismiss
 * message and then drop the handler, so later show or dismiss calls do nothing. onNext catches
 * TopResult values with a non-success code: it shows the logout dialog or a tip dialog on the top
 * activity and does not call the listener. Cancelling the dialog leads to onCancelLoading, which
 * disposes the subscription.
 */
package com.norvatro.smartcampus_t.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.norvatro.smartcampus_t.activity.LaunchActivity;
import com.norvatro.smartcampus_t.base.IntelliApplication;
import com.norvatro.smartcampus_t.bean.response.TopResult;
import com.norvatro.smartcampus_t.utils.AppUtil;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;

/**
 * 显示LoadingDialog的Observer
 */

public class LoadingObserver<T> extends BaseObserver<T> implements LoadingCancelListener {

    private Context context;
    private ObserverOnNextListener onNextListener;
    private LoadingDialogHandler dialogHandler;
    private SmartRefreshLayout smartRefreshLayout;

    private Disposable disposable;
    /**
     * Defaults to true, so the two-argument constructor always asks for the dialog.
     */
    private boolean isShowLoadingDialog = true;

    public LoadingObserver(Context context, ObserverOnNextListener onNextListener) {
        this.context = context;
        this.onNextListener = onNextListener;
        // Passes this observer as the handler's LoadingCancelListener, which ties a cancelled
        // dialog to onCancelLoading.
        dialogHandler = new LoadingDialogHandler(context, true, this);
    }

    public LoadingObserver(Context context, ObserverOnNextListener onNextListener, boolean isShowLoadingDialog) {
        this.context = context;
        this.isShowLoadingDialog = isShowLoadingDialog;
        this.onNextListener = onNextListener;
        dialogHandler = new LoadingDialogHandler(context, true, this);
    }

    public LoadingObserver(Context context, ObserverOnNextListener onNextListener, boolean isShowLoadingDialog,
                           SmartRefreshLayout smartRefreshLayout) {
        this.context = context;
        this.isShowLoadingDialog = isShowLoadingDialog;
        this.onNextListener = onNextListener;
        // Optional; when present, failed requests and failed response codes end both refresh and
        // load-more as failed.
        this.smartRefreshLayout = smartRefreshLayout;
        dialogHandler = new LoadingDialogHandler(context, true, this);
    }

    /**
     * 隐藏Dialog
     */
    private void dismissLoadingDialog() {
        if (dialogHandler != null) {
            dialogHandler.obtainMessage(LoadingDialogHandler.DISMISS_LOADING_DIALOG).sendToTarget();
            // Clearing the handler makes dismissal one-shot: a later dismiss or show becomes a
            // no-op.
            dialogHandler = null;
        }
    }

    /**
     * 显示Dialog
     */
    private void showLoadingDialog() {
        if (dialogHandler != null) {
            dialogHandler.obtainMessage(LoadingDialogHandler.SHOW_LOADING_DIALOG).sendToTarget();
        }
    }

    @Override
    public void onCancelLoading() {
        // Disposes only once; if the stream has already ended or been cancelled, nothing happens.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onComplete() {
        LogUtil.i("onComplete()");
        dismissLoadingDialog();
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("onError(): " + e.getMessage());
        // A toast is shown only when the throwable has a message.
        if (e.getMessage() != null) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        dismissLoadingDialog();

        // Both are finished as failed because either a refresh or a load-more may be in progress.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(false);
            smartRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onNext(T t) {
        // Only TopResult values are checked for a server code; any other type goes straight to the
        // listener.
        if (t instanceof TopResult) {
            TopResult topResult = (TopResult) t;
            int code = topResult.getCode();
            LogUtil.i("code: " + code);
            if (code != ServerCode.CODE_SUCCESS) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh(false);
                    smartRefreshLayout.finishLoadMore(false);
                }
                Activity topActivity = IntelliApplication.getInstance().getTopActivity();
                if (code == ServerCode.CODE_TOKEN_EXPIRE) {
                    // The logout prompt is skipped when there is no top activity or when it is the
                    // LaunchActivity.
                    if (topActivity != null && !(topActivity instanceof LaunchActivity)) {
                        Dialog logoutDialog = IntelliApplication.getLogoutDialog(topActivity,
                                topResult.getMessage());
                        // The dialog is shown only if it exists and is not already showing, so
                        // repeated expired-token replies don't stack prompts.
                        if (logoutDialog != null && !logoutDialog.isShowing()) {
                            LogUtil.i("弹出登出提示框");
                            logoutDialog.show();
                        }
                    }
                } else if (topActivity != null) {
                    DialogUtil.showTipDialog(topActivity, topResult.getMessage());
                }
                // Returning here means the listener never receives a response whose code is not
                // CODE_SUCCESS.
                return;
            } else if (getInterfaceName().equals("sendMsgVerifyCode")) {
            }
        }

        if (onNextListener != null) {
            onNextListener.onNext(t);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        disposable = d;
        // With no network only a toast is shown; the subscription goes on.
        if (!AppUtil.isNetworkConnected(context)) {
            Toast.makeText(context, "无网络连接，请检查", Toast.LENGTH_SHORT).show();
        }
        // The disposable is stored before the dialog appears, so cancelling the dialog can dispose
        // the request.
        if (isShowLoadingDialog) {
            showLoadingDialog();
        }
    }

}
