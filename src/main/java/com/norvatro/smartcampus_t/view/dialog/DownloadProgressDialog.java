/*
 * Shows an app update download with version, size and percentage progress, in a dialog that
 * neither back press nor an outside touch can cancel. onCreate finds the views and resets the
 * label to 0%. setDialogAppMessage, setDialogTitle and updateProgress write into those views, so
 * they can only be used after show has created the dialog.
 */
package com.norvatro.smartcampus_t.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.bean.response.VersionCheckResult;

public class DownloadProgressDialog extends Dialog {

    private TextView dialogTitle;

    private ProgressBar progressBar;
    private TextView progressText;

    private TextView updateTip;

    private TextView appVersion;
    private TextView appSize;

    public DownloadProgressDialog(Context context) {
        super(context);
    }

    public DownloadProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DownloadProgressDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_update);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        dialogTitle = findViewById(R.id.dialog_title);

        progressText = findViewById(R.id.dialog_update_progress_value);
        progressText.setText("0%");
        progressBar = findViewById(R.id.dialog_update_progress);
        // With a maximum of 100 the value given to updateProgress is a percentage:
        // updateProgress(45) fills the bar to 45 of 100 and shows "45%". Values above 100 are
        // clamped by the bar but appear unchanged in the text.
        progressBar.setMax(100);
        updateTip = findViewById(R.id.dialog_update_tip);

        appVersion = findViewById(R.id.dialog_app_version);
        appSize = findViewById(R.id.dialog_app_size);
    }

    public void setDialogAppMessage(VersionCheckResult checkResult){
        // Both lines come from format strings, filled with the version number and the software
        // size exactly as the result object returns them.
        appVersion.setText(getContext().getString(R.string.dialog_app_update_version,checkResult.getVersionNum()));
        appSize.setText(getContext().getString(R.string.dialog_app_update_size,checkResult.getSoftwareSize()));
    }

    public void setDialogTitle(String title){
        dialogTitle.setText(title);
    }

    public void updateProgress(int value){
        progressBar.setProgress(value);
        progressText.setText(value+"%");
    }

}
