package com.norvatro.smartcampus_t.network;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.SparseIntArray;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.view.dialog.ProgressDialog;

/**
 * Owns at most one progress dialog and drives it from messages. Each message's obj is a
 * SparseIntArray whose first key is the command: 1 shows, 2 dismisses, 3 updates. For an update,
 * the value stored under that key is the progress. Show builds the dialog only when none exists,
 * dismiss drops it so the next show builds a new one, and updates are ignored while there is no
 * dialog.
 */
public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;
    public static final int UPDATE_PROGRESS_DIALOG = 3;
    private ProgressDialog dialog;
    private Context context;
    private boolean isCancelable;
    private ProgressCancelListener progressCancelListener;

    public ProgressDialogHandler(Context context, boolean isCancelable,
                                 ProgressCancelListener listener) {
        this.context = context;
        this.isCancelable = isCancelable;
        this.progressCancelListener = listener;
    }

    private void showProgressDialog() {
        // A second show while a dialog exists does nothing.
        if (dialog == null) {
            dialog = (ProgressDialog) DialogUtil.buildProgressDialog(context,
                    this.context.getResources().getString(R.string.loading));
            dialog.setCancelable(isCancelable);
            // The cancel callback is attached only when the dialog is cancelable. ProgressObserver
            // reacts to it by disposing its request.
            if (isCancelable) {
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        progressCancelListener.onCancelProgress();
                    }
                });
            }

            dialog.show();
        }
    }

    /**
     * 隐藏Dialog
     */
    private void dismissProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the reference lets a later show build a new dialog and makes later updates
            // no-ops.
            dialog = null;
        }
    }

    /**
     * 更新Dialog
     *
     * @param progress 进度
     */
    private void updateProgressDialog(int progress) {
        if (dialog != null) {
            dialog.updateProgress(progress);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // SparseIntArray keeps its keys sorted, so keyAt(0) is the smallest key. Senders put
        // exactly one entry, for example {3: 40}, which becomes an update to 40.
        SparseIntArray sparseIntArray = (SparseIntArray) msg.obj;
        int flag = sparseIntArray.keyAt(0);
        switch (flag) {
            case SHOW_PROGRESS_DIALOG:
                showProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
            case UPDATE_PROGRESS_DIALOG:
                // Reads the value stored under the command key; {3: 75} sets the progress to 75.
                updateProgressDialog(sparseIntArray.get(flag));
                break;
            default:
                break;
        }
    }
}
