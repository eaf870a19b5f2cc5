/*
 * Shows a dialog that cannot be cancelled, with a title, a progress bar and a percentage label
 * that updateProgress keeps in step.
 */
package com.norvatro.smartcampus_t.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvatro.smartcampus_t.R;

public class ProgressDialog extends Dialog {

    private String title;

    private ProgressBar progressBar;

    private TextView progressText;

    /**
     * Only this constructor sets the title; with the others, onCreate passes null and the title
     * view stays empty.
     */
    public ProgressDialog(Context context, String title) {
        super(context);
        this.title = title;
    }

    public ProgressDialog(Context context) {
        super(context);
    }

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ProgressDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_load_progress);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView textView = findViewById(R.id.title_text);
        textView.setText(title);
        progressText = findViewById(R.id.progress_text);
        progressText.setText("0%");
        // No maximum is set here, so the bar's range comes from the layout or the ProgressBar
        // default of 100. The label always prints the raw value followed by %.
        progressBar = findViewById(R.id.progress_bar);
    }

    public void updateProgress(int value){
        progressBar.setProgress(value);
        progressText.setText(value+"%");
    }

}
