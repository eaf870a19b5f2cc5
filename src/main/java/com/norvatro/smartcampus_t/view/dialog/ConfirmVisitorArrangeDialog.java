/*
 * Asks the user for text in a dialog that an outside touch cannot close, and hands non-empty text
 * to one registered submit listener. onCreate sets the layout, then ButterKnife binds the title,
 * text field and submit button and the submit and close click handlers. The text setters therefore
 * only work once the dialog has been shown.
 */
package com.norvatro.smartcampus_t.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.utils.ToastUtil;

public class ConfirmVisitorArrangeDialog extends Dialog {

    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_content_submit)
    EditText dialogContent;
    @BindView(R.id.dialog_submit)
    Button dialogSubmit;

    private OnDialogSubmitListener listener;

    public ConfirmVisitorArrangeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_visitor_info_confirm);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.dialog_submit})
    public void onSubmit(){
        if(listener!=null){
            // Empty text shows a warning toast instead of calling the listener; text of only
            // spaces counts as non-empty. With no listener set, nothing is checked. The dialog is
            // dismissed on every path.
            if(dialogContent.getText().toString().equals("")){
                ToastUtil.shortToast(getContext(),getContext().getString(R.string.tip_warning_reason_refuse));
            }else{
                listener.onSubmit(dialogContent.getText().toString());
            }
        }
        dismiss();
    }

    @OnClick(R.id.dialog_close)
    public void onClose(){
        dismiss();
    }

    public void setDialogContent(String content){
        dialogContent.setText(content);
    }

    public void setDialogContentHint(String hint){
        dialogContent.setHint(hint);
    }

    public void setDialogSubmit(String text){
        this.dialogSubmit.setText(text);
    }

    public void setDialogTitle(String text){
        this.dialogTitle.setText(text);
    }

    public void setOnDialogSubmitListener(OnDialogSubmitListener onSubmitListener){
        // Only the first non-null listener is kept; later calls are ignored while one is set.
        if(this.listener==null){
            this.listener = onSubmitListener;
        }
    }

    public interface OnDialogSubmitListener{
        void onSubmit(String content);
    }
}
