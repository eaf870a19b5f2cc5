/*
 * Wires ConfirmVisitorArrangeDialog's bound fields and click handlers by finding views in a source
 * view, and undoes that wiring on unbind. The one-argument constructor uses the dialog window's
 * decor view as the source, so setContentView must already have run. Each lookup throws if its id
 * is absent. Both click listeners are debounced, so a rapid second tap is dropped before it
 * reaches onSubmit or onClose.
 */
package com.norvatro.smartcampus_t.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatro.smartcampus_t.R;

public class ConfirmVisitorArrangeDialog_ViewBinding implements Unbinder {

    private ConfirmVisitorArrangeDialog target;

    private View viewSource;
    private View viewSource2;

    public ConfirmVisitorArrangeDialog_ViewBinding(ConfirmVisitorArrangeDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmVisitorArrangeDialog_ViewBinding(final ConfirmVisitorArrangeDialog target, View source) {
        this.target = target;


        target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
        target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content_submit, "field 'dialogContent'", EditText.class);
        // The submit view is found once and serves both as the dialogSubmit field and as the
        // onSubmit click source; it is kept in viewSource2 so unbind can detach its listener.
        View submitView = Utils.findRequiredView(source, R.id.dialog_submit, "field 'dialogSubmit' and method 'onSubmit'");
        target.dialogSubmit = Utils.castView(submitView, R.id.dialog_submit, "field 'dialogSubmit'", Button.class);
        viewSource2 = submitView;
        viewSource2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmit();
            }
        });

        viewSource = Utils.findRequiredView(source, R.id.dialog_close, "method 'onClose'");
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });


    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of repeating the cleanup. The
        // dialog's fields and both click listeners are then nulled, so the views no longer call
        // into the dialog.
        ConfirmVisitorArrangeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.dialogTitle = null;
        target.dialogContent = null;
        target.dialogSubmit = null;

        viewSource2.setOnClickListener(null);
        viewSource2 = null;
        viewSource.setOnClickListener(null);
        viewSource = null;

    }
}
