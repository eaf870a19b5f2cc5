/*
 * Android Handler that shows or dismisses one loading dialog according to a message's what value.
 * Any thread can post to it, while the dialog work runs on the looper of the thread that created
 * it. At most one dialog is kept, so a show while one exists does nothing. A dismiss clears the
 * reference, letting the next show build a fresh dialog. When cancelable, cancelling the dialog
 * reports back through LoadingCancelListener.
 */
package com.norvatro.smartcampus_t.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.norvatro.smartcampus_t.utils.DialogUtil;

public class LoadingDialogHandler extends Handler {

    public static final int SHOW_LOADING_DIALOG = 1;

    public static final int DISMISS_LOADING_DIALOG = 2;

    private Dialog dialog;

    private LoadingCancelListener loadingCancelListener;

    private boolean isCancelable;
    private Context context;

    public LoadingDialogHandler(Context context, boolean isCancelable,
                                LoadingCancelListener loadingCancelListener) {
        this.context = context;
        this.isCancelable = isCancelable;
        this.loadingCancelListener = loadingCancelListener;
    }

    private void dismissLoadingDialog() {
        // A dialog without an owner activity is neither dismissed nor cleared by this check.
        if (dialog != null && dialog.getOwnerActivity() != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void showLoadingDialog() {
        if (dialog == null) {
            dialog = DialogUtil.buildLoadingDialog(context);
            dialog.setCancelable(isCancelable);
            if (isCancelable) {
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        loadingCancelListener.onCancelLoading();
                    }
                });
            }
            // The dialog is shown only if DialogUtil gave it an owner activity that is not
            // finishing. If not, it stays stored unshown, and later show messages find it non-null
            // and do nothing.
            Activity activityDialog = dialog.getOwnerActivity();
            if (activityDialog != null && !activityDialog.isFinishing()) {
                dialog.show();
            }

        }
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_LOADING_DIALOG:
                showLoadingDialog();
                break;
            case DISMISS_LOADING_DIALOG:
                dismissLoadingDialog();
                break;
            default:
                break;
        }
    }


}
