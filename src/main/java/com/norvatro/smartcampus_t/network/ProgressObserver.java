package com.norvatro.smartcampus_t.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.util.SparseIntArray;
import android.widget.Toast;

import com.norvatro.smartcampus_t.base.IntelliApplication;
import com.norvatro.smartcampus_t.bean.response.TopResult;
import com.norvatro.smartcampus_t.utils.AppUtil;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

import io.reactivex.disposables.Disposable;

/**
 * An RxJava observer that shows either a progress dialog (type 1) or a loading dialog (type 2)
 * while a request runs; any other type shows no dialog. onSubscribe stores the Disposable, shows a
 * toast if offline, and posts a show message; onComplete and onError post a dismiss and drop the
 * handler. onUpdate sends progress values to the progress dialog until it is dismissed. onNext
 * filters TopResult failure codes into a logout or tip dialog and hands other values to whichever
 * listener was given. Cancelling either dialog disposes the request.
 */
public class ProgressObserver<T> extends BaseObserver<T> implements ProgressCancelListener, LoadingCancelListener {

    private Context context;
    private ObserverOnNextListener onNextListener;
    private ObserverOnNextOnErrorListener onNextOnErrorListener;
    private ProgressDialogHandler progressDialogHandler;
    private LoadingDialogHandler loadingDialogHandler;

    /**
     * Assigned in onSubscribe; both cancel callbacks dispose through it.
     */
    private Disposable disposable;
    // 1: ProgressDialog, 2: LoadingDialog
    private int dialogType;

    public ProgressObserver(Context context, int dialogType, ObserverOnNextListener onNextListener) {
        this.context = context;
        this.onNextListener = onNextListener;
        this.dialogType = dialogType;
        // Only the handler for the chosen type is created; for other types both stay null and
        // every show, update and dismiss call is a no-op.
        if (dialogType == 1) {
            progressDialogHandler = new ProgressDialogHandler(context, true, this);
        } else if (dialogType == 2) {
            loadingDialogHandler = new LoadingDialogHandler(context, true, this);
        }
    }

    /**
     * Same as the first constructor, but the listener also receives errors in onError.
     */
    public ProgressObserver(Context context, int dialogType, ObserverOnNextOnErrorListener onNextOnErrorListener) {
        this.context = context;
        this.onNextOnErrorListener = onNextOnErrorListener;
        this.dialogType = dialogType;
        if (dialogType == 1) {
            progressDialogHandler = new ProgressDialogHandler(context, true, this);
        } else if (dialogType == 2) {
            loadingDialogHandler = new LoadingDialogHandler(context, true, this);
        }
    }

    /**
     * 隐藏Dialog
     */
    private void dismissLoadingDialog() {
        if (loadingDialogHandler != null) {
            loadingDialogHandler.obtainMessage(LoadingDialogHandler.DISMISS_LOADING_DIALOG).sendToTarget();
            // Dropping the handler makes dismissal one-shot.
            loadingDialogHandler = null;
        }
    }

    /**
     * 隐藏Dialog
     */
    private void dismissProgressDialog() {
        if (progressDialogHandler != null) {
            SparseIntArray keyValue = new SparseIntArray();
            // Progress commands are sent as a SparseIntArray with the command as key; the -1 is
            // never read, because the handler reads the value only for updates.
            keyValue.put(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG, -1);
            Message message = Message.obtain();
            message.obj = keyValue;
            progressDialogHandler.sendMessage(message);
            // After this, late onUpdate calls find no handler and are dropped.
            progressDialogHandler = null;
        }
    }

    /**
     * 显示Dialog
     */
    private void showLoadingDialog() {
        if (loadingDialogHandler != null) {
            loadingDialogHandler.obtainMessage(LoadingDialogHandler.SHOW_LOADING_DIALOG).sendToTarget();
        }
    }

    /**
     * 显示Dialog
     */
    private void showProgressDialog() {
        if (progressDialogHandler != null) {
            SparseIntArray keyValue = new SparseIntArray();
            keyValue.put(ProgressDialogHandler.SHOW_PROGRESS_DIALOG, -1);
            Message message = Message.obtain();
            message.obj = keyValue;
            progressDialogHandler.sendMessage(message);
        }
    }

    /**
     * 更新Dialog
     * @param progress 进度
     */
    public void onUpdate(int progress) {
        // Works only with dialogType 1 and only before dismissal; onUpdate(60) sends {3: 60} to
        // the handler.
        updateProgressDialog(progress);
    }

    /**
     * 更新Dialog
     *
     * @param progress 进度
     */
    private void updateProgressDialog(int progress) {
        if (progressDialogHandler != null) {
            SparseIntArray keyValue = new SparseIntArray();
            keyValue.put(ProgressDialogHandler.UPDATE_PROGRESS_DIALOG, progress);
            Message message = Message.obtain();
            message.obj = keyValue;
            progressDialogHandler.sendMessage(message);
        }
    }

    @Override
    public void onCancelLoading() {
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onCancelProgress() {
        // The same disposal as onCancelLoading, so cancelling either kind of dialog ends the
        // request.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onComplete() {
        LogUtil.i("onComplete()");
        // Dismisses whichever dialog type this observer was built with.
        if (dialogType == 1) {
            dismissProgressDialog();
        } else if (dialogType == 2) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("onError(): " + e.getMessage());
        // The throwable's message, when it has one, is shown to the user as it is.
        if (e.getMessage() != null) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // The error listener is told about the error before the dialog is dismissed.
        if (onNextOnErrorListener != null) {
            onNextOnErrorListener.onError(e);
        }

        if (dialogType == 1) {
            dismissProgressDialog();
        } else if (dialogType == 2) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void onNext(T t) {
        LogUtil.i("onNext()");
        // As in LoadingObserver, only TopResult values are checked for a server code, and
        // non-TopResult values pass through.
        if (t instanceof TopResult) {
            TopResult topResult = (TopResult) t;
            int code = topResult.getCode();

            if (code != ServerCode.CODE_SUCCESS) {
                Activity topActivity = IntelliApplication.getInstance().getTopActivity();
                if (code == ServerCode.CODE_TOKEN_EXPIRE) {
                    // Requiring an activity that is not finishing keeps the prompt off an activity
                    // that is closing.
                    if (topActivity != null && !topActivity.isFinishing()) {
                        Dialog logoutDialog = IntelliApplication.getLogoutDialog(topActivity,
                                topResult.getMessage());
                        if (logoutDialog != null && !logoutDialog.isShowing()) {
                            LogUtil.i("弹出登出提示框");
                            logoutDialog.show();
                        }
                    }
                } else if (topActivity != null && !topActivity.isFinishing()) {
                    DialogUtil.showTipDialog(context, topResult.getMessage());
                }
                // Neither listener hears about a response with a failure code.
                return;
            }
        }

        // Each constructor sets only one of the two listeners, so normally just one of these calls
        // runs.
        if (onNextListener != null) {
            onNextListener.onNext(t);
        }
        if (onNextOnErrorListener != null) {
            onNextOnErrorListener.onNext(t);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        disposable = d;
        // The toast is a warning only; the request still proceeds and the dialog is shown.
        if (!AppUtil.isNetworkConnected(context)) {
            Toast.makeText(context, "无网络连接，请检查", Toast.LENGTH_SHORT).show();
        }
        if (dialogType == 1) {
            showProgressDialog();
        } else if (dialogType == 2) {
            showLoadingDialog();
        }
    }

}
