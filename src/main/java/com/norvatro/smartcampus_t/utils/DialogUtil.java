/*
 * Builds and shows the app's dialogs from layout resources. Most show methods start from
 * buildBaseDialog, which cannot be cancelled by back or outside touch, then inflate a layout, fill
 * its text views, wire the buttons and show the dialog at once, while the build methods return
 * dialogs unshown. Many confirm buttons go through OnDialogClickListener, which dismisses the
 * dialog and then forwards a button constant to a DialogInterface.OnClickListener. The wheel
 * picker keeps its latest selection in a static field shared across calls. The teacher-comment
 * dialog posts edits through ApiMethods and writes a successful result back into the row bean and
 * its adapter.
 */
package com.norvatro.smartcampus_t.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.ExamScoreAdapter;
import com.norvatro.smartcampus_t.bean.adapter.ActionSheetBean;
import com.norvatro.smartcampus_t.bean.adapter.ExamGradeDetailBean;
import com.norvatro.smartcampus_t.bean.adapter.OptionBean;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.SubjectResult;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.view.dialog.ActionSheetDialog;
import com.norvatro.smartcampus_t.view.dialog.LoadingDialog;
import com.norvatro.smartcampus_t.view.dialog.ProgressDialog;
import com.zyyoona7.wheel.WheelView;

import java.util.List;

/**
 * Every helper is static and each call creates a new Dialog from a newly inflated layout, so the
 * only state carried between calls is the static optionBean.
 */
public class DialogUtil {
    /**
     * These values reach a DialogInterface.OnClickListener as its which argument through
     * OnDialogClickListener; they are 0, 1 and 2, unlike the negative DialogInterface.BUTTON_*
     * values, so callers must compare against these constants.
     */
    public static final int NEGATIVE_BUTTON = 0;
    public static final int NEUTRAL_BUTTON = 1;
    public static final int POSITIVE_BUTTON = 2;

    /**
     * Latest wheel selection for showSingleOptionDialog: reset to null when the picker opens,
     * overwritten by the wheel's selection callback and read by the confirm button. Being static,
     * it is shared by every open picker.
     */
    private static OptionBean optionBean = null;

    private OnEditFinishClickListener onEditFinishClickListener;

    /**
     * The argument is the current optionBean value and may be null if the wheel's selection
     * callback has not run since the picker opened.
     */
    public interface OnSureBtnClickListener {
        void onClick(OptionBean optionBean);
    }

    /**
     * showSingleEditDialog only calls this with trimmed text that is not empty.
     */
    public interface OnEditFinishClickListener {
        void onEditFinish(String newName);
    }

    /**
     * Returned unshown; the caller must call show().
     */
    public static Dialog buildActionSheetDialog(Context context, List<ActionSheetBean> itemList) {
        return new ActionSheetDialog(context, R.style.ActionFromBottomDialog, itemList);
    }

    /**
     * With both cancel switches off, neither back nor a touch outside closes the dialog, so each
     * dialog built on this needs its own control that calls dismiss, or it stays on screen.
     */
    public static Dialog buildBaseDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Same no-cancel rules as buildBaseDialog but with the bottom-sliding style;
     * showSingleOptionDialog also sets gravity and width itself to pin it to the bottom edge.
     */
    public static Dialog buildBottomInDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.ActionFromBottomDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    public static Dialog buildLoadingDialog(Context context) {
        return new LoadingDialog(context, R.style.LoadingDialog);
    }

    /**
     * Returns the dialog unshown. The sure text is the only control this method wires, so it is
     * the one way to close the dialog; the click dismisses first, then calls onClickListener with
     * POSITIVE_BUTTON.
     */
    public static Dialog buildLogoutDialog(final Context context, String message, String sureText, final DialogInterface.OnClickListener
            onClickListener) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);

        TextView messageText = (TextView) view.findViewById(R.id.message_text);
        TextView sureTextView = (TextView) view.findViewById(R.id.sure_text);

        messageText.setText(message);
        sureTextView.setText(sureText);

        sureTextView.setOnClickListener(new DialogUtil.OnDialogClickListener(dialog,
                onClickListener, DialogUtil.POSITIVE_BUTTON));

        dialog.setContentView(view);

        return dialog;
    }

    public static Dialog buildProgressDialog(Context context, String message) {
        return new ProgressDialog(context, message);
    }

    /**
     * Skips dialogs that are null or already hidden, so a second click on the same button does not
     * dismiss twice.
     */
    private static void dismissDialog(Dialog dialog) {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows a message with no buttons and closes it after dismissMillis; because the base dialog
     * cannot be cancelled, the timer is its only way out.
     */
    public static void showBriefDialog(final Context context, String message, final long dismissMillis) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_brief, null);

        TextView messageText = (TextView) view.findViewById(R.id.message_text);

        messageText.setText(message);

        dialog.setContentView(view);
        dialog.show();

        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one, normally the main thread. The dismiss runs on that thread after the delay,
        // e.g. 2000 gives two seconds.
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, dismissMillis);
    }

    /**
     * Unlike showVersionUpdateDialog, no cancel button is wired, so the dialog can only be closed
     * through the sure text, which dismisses and then passes POSITIVE_BUTTON to onClickListener.
     */
    public static void showForceVersionUpdateDialog(Context context, String title, final String versionCode, String versionSize,
            String updateContent, String sureText, DialogInterface.OnClickListener onClickListener) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_force_update_tip, null);

        TextView titleText = (TextView) view.findViewById(R.id.title_text);
        TextView versionSizeText = (TextView) view.findViewById(R.id.version_size_text);
        TextView versionCodeText = (TextView) view.findViewById(R.id.version_code_text);
        TextView sureTextView = (TextView) view.findViewById(R.id.sure_text);
        TextView updateContentText = (TextView) view.findViewById(R.id.update_content_text);

        titleText.setText(title);
        versionSizeText.setText(versionSize);
        updateContentText.setText(updateContent);
        versionCodeText.setText(versionCode);
        sureTextView.setText(sureText);

        sureTextView.setOnClickListener(new DialogUtil.OnDialogClickListener(dialog,
                onClickListener, DialogUtil.POSITIVE_BUTTON));

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Confirm dialog with a check toggle. The toggle saves its state at each tap, whatever button
     * is pressed next. Cancel only dismisses; sure dismisses and reports POSITIVE_BUTTON.
     */
    public static void showNoMoreTipDialog(Context context, String title, String message,
            final String otherTip, String cancelText, String sureText, DialogInterface.OnClickListener onClickListener) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_no_more_tip, null);

        TextView titleText = (TextView) view.findViewById(R.id.title_text);

        // An empty title hides the title view entirely rather than leaving a blank row; title must
        // be non-null, since isEmpty() is called on it.
        if (title.isEmpty()) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(title);
        }

        TextView messageText = (TextView) view.findViewById(R.id.message_text);
        LinearLayout noMoreTipLayout = (LinearLayout) view.findViewById(R.id.no_more_tip_layout);
        final ImageView noMoreTipImg = (ImageView) view.findViewById(R.id.no_more_tip_img);

        // Each tap flips the image's selected state and writes it at once as 1 or 0, so the
        // preference changes even if the user then presses cancel.
        noMoreTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isCheck = ! noMoreTipImg.isSelected();
                noMoreTipImg.setSelected(isCheck);
                PreferenceUtil.setNoMoreTipBindPhone(isCheck ? 1 : 0);
            }
        });

        TextView otherTipText = (TextView) view.findViewById(R.id.other_tip_text);
        otherTipText.setText(otherTip);

        TextView sureTextView = (TextView) view.findViewById(R.id.sure_text);
        TextView cancelTextView = (TextView) view.findViewById(R.id.cancel_text);

        messageText.setText(message);
        cancelTextView.setText(cancelText);
        sureTextView.setText(sureText);

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        sureTextView.setOnClickListener(new OnDialogClickListener(dialog,
                onClickListener, POSITIVE_BUTTON));

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Only the dismiss image closes this dialog, since the base dialog ignores back and outside
     * touches.
     */
    public static void showRefusedDialog(Context context, String avatarUrl, String nickname) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_refused, null);

        ImageView avatarImg = (ImageView) view.findViewById(R.id.avatar_img);
        TextView nicknameText = (TextView) view.findViewById(R.id.nickname_text);
        ImageView dismissImg = (ImageView) view.findViewById(R.id.dismiss_img);

        // The avatar is loaded into a circular image by PictureLoader while the dialog is being
        // built.
        PictureLoader.circleLoad(context, avatarUrl, avatarImg);

        nicknameText.setText(nickname);

        dismissImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * The cancel label comes from the R.string.cancel resource; the overload below takes it as a
     * parameter instead. Cancel only dismisses, and sure dismisses then reports POSITIVE_BUTTON.
     */
    public static void showSingleActionDialog(Context context, String title, String message, String sureText, DialogInterface.OnClickListener
            onClickListener) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_single_action, null);

        TextView titleText = (TextView) view.findViewById(R.id.title_text);

        if (title.isEmpty()) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(title);
        }

        TextView messageText = (TextView) view.findViewById(R.id.message_text);
        TextView sureTextView = (TextView) view.findViewById(R.id.sure_text);
        TextView cancelTextView = (TextView) view.findViewById(R.id.cancel_text);

        messageText.setText(message);
        cancelTextView.setText(context.getResources().getString(R.string.cancel));
        sureTextView.setText(sureText);

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        sureTextView.setOnClickListener(new OnDialogClickListener(dialog,
                onClickListener, POSITIVE_BUTTON));

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Same layout and behaviour as the overload above, except the caller supplies the cancel
     * label.
     */
    public static void showSingleActionDialog(Context context, String title, String message, String cancelText, String sureText,
            DialogInterface.OnClickListener onClickListener) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_single_action, null);

        TextView titleText = (TextView) view.findViewById(R.id.title_text);

        if (title.isEmpty()) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(title);
        }

        TextView messageText = (TextView) view.findViewById(R.id.message_text);
        TextView sureTextView = (TextView) view.findViewById(R.id.sure_text);
        TextView cancelTextView = (TextView) view.findViewById(R.id.cancel_text);

        messageText.setText(message);
        cancelTextView.setText(cancelText);
        sureTextView.setText(sureText);

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        sureTextView.setOnClickListener(new OnDialogClickListener(dialog,
                onClickListener, POSITIVE_BUTTON));

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Prompts for a new name; listener must be non-null, as the sure click calls it without a
     * check.
     */
    public static void showSingleEditDialog(final Context context, final OnEditFinishClickListener listener){
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_single_edit, null);

        final EditText newNameEdit = (EditText) view.findViewById(R.id.new_name_edit);
        TextView sureTextView = (TextView) view.findViewById(R.id.sure_text);
        TextView cancelTextView = (TextView) view.findViewById(R.id.cancel_text);
        cancelTextView.setText(context.getResources().getString(R.string.cancel));
        sureTextView.setText(context.getResources().getString(R.string.sure));

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        sureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text that is blank after trimming, e.g. three spaces, shows a toast and leaves
                // the dialog open; otherwise the dialog is dismissed and the listener gets the
                // trimmed text, so "  Lab A " becomes "Lab A".
                if (newNameEdit.getText().toString().trim().isEmpty()){
                    Toast.makeText(context, "新名字不能为空", Toast.LENGTH_SHORT).show();
                }else {
                    dialog.dismiss();
                    listener.onEditFinish(newNameEdit.getText().toString().trim());
                }
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Bottom-anchored wheel picker over optionBeanList; confirm passes the last item reported by
     * the wheel's selection callback, cancel only dismisses.
     */
    public static void showSingleOptionDialog(Context context, List<OptionBean> optionBeanList, final OnSureBtnClickListener onSureBtnClickListener) {
        // Clearing the shared field here keeps a choice from an earlier picker from being reported
        // by this one.
        optionBean = null;
        final Dialog dialog = buildBottomInDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wheel_pick, null);
        WheelView<OptionBean> optionWheelView = (WheelView<OptionBean>) view.findViewById(R.id.option_wheel_view);
        TextView sureTextView = (TextView) view.findViewById(R.id.sure_text);
        TextView cancelTextView = (TextView) view.findViewById(R.id.cancel_text);

        cancelTextView.setText(context.getResources().getString(R.string.cancel));
        sureTextView.setText(context.getResources().getString(R.string.confirm));

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The dialog is dismissed before the callback runs, and the value passed is whatever the
        // static optionBean holds at click time, null if no selection callback has fired.
        sureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (onSureBtnClickListener != null) {
                    onSureBtnClickListener.onClick(optionBean);
                }
            }
        });

        // Data is set first and the appearance options after it: nine visible rows, no selection
        // box, selected text in the primary colour, and a sound from the raw button_choose
        // resource on selection.
        optionWheelView.setData(optionBeanList);
        optionWheelView.setVisibleItems(9);
        optionWheelView.setResetSelectedPosition(true);
        optionWheelView.setDrawSelectedRect(false);
        optionWheelView.setLineSpacing(5F, true);
        optionWheelView.setSelectedItemTextColor(context.getResources().getColor(R.color.primaryColor));
        optionWheelView.setNormalItemTextColor(context.getResources().getColor(R.color.primaryTextColor));
        optionWheelView.setTextSize(18F, true);
        optionWheelView.setSoundEffect(true);
        optionWheelView.setSoundEffectResource(R.raw.button_choose);
        // Each time the wheel reports a selection, this handler overwrites the shared field, so
        // the confirm button always reads the most recent one.
        optionWheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<OptionBean>() {
            @Override
            public void onItemSelected(WheelView<OptionBean> wheelView, OptionBean optionBean, int i) {
                LogUtil.i("onItemSelected()");
                DialogUtil.optionBean = optionBean;
            }
        });

        dialog.setContentView(view);

        // Window attributes are changed after setContentView and before show(): bottom gravity
        // plus MATCH_PARENT width stretch the sheet across the screen, while WRAP_CONTENT height
        // fits it to the wheel.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        dialog.show();
    }

    /**
     * Shows a subject's teacher comment. Only subjects listed in needPublishCommentList get an
     * edit icon that turns on editing and a submit button. A successful submit locks the field
     * again, stores the text in data and refreshes examScoreAdapter.
     */
    public static void showTeacherCommentDialog(Context context, final ExamScoreAdapter examScoreAdapter, final ExamGradeDetailBean data,
            final List<SubjectResult> needPublishCommentList) {
        final Dialog dialog = buildBaseDialog(context);
        LogUtil.i("index subjectId: " + data.getSubjectId());
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_teacher_comment, null);

        TextView subjectText = (TextView) view.findViewById(R.id.subject_text);
        ImageView avatarImg = (ImageView) view.findViewById(R.id.avatar_img);
        TextView teacherNameText = (TextView) view.findViewById(R.id.teacher_name_text);
        final ImageView editTeacherSendWordImg = (ImageView) view.findViewById(R.id.edit_teacher_send_word_img);
        final EditText teacherSendWordEdit = (EditText) view.findViewById(R.id.teacher_send_word_edit);
        final TextView limitCharacterAmountText = (TextView) view.findViewById(R.id.limit_character_amount_text);
        final LinearLayout limitCharacterAmountLayout = (LinearLayout) view.findViewById(R.id.limit_character_amount_layout);
        final Button submitBtn = (Button) view.findViewById(R.id.submit_btn);
        ImageView dismissImg = (ImageView) view.findViewById(R.id.dismiss_img);

        subjectText.setText(data.getSubjectName());
        PictureLoader.circleLoad(context, data.getTeacherPic(), avatarImg);
        teacherNameText.setText(data.getTeacherName());
        teacherSendWordEdit.setText(data.getTeacherComment());

        // The edit icon starts invisible and becomes visible only when some entry's id equals
        // data's subject id, using equals on the entry's id, so those ids must be non-null. The
        // loop stops at the first match.
        editTeacherSendWordImg.setVisibility(View.INVISIBLE);
        for (SubjectResult subjectResult : needPublishCommentList) {
            LogUtil.i("subjectId: "+subjectResult.getId());
            if (subjectResult.getId().equals(data.getSubjectId())) {
                editTeacherSendWordImg.setVisibility(View.VISIBLE);
                break;
            }
        }

        // Switches to edit mode: the submit button and character counter appear, the icon is
        // removed, the field is made focusable and focused, and the counter starts at the trimmed
        // length of the current text.
        editTeacherSendWordImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitBtn.setVisibility(View.VISIBLE);
                editTeacherSendWordImg.setVisibility(View.GONE);
                teacherSendWordEdit.setFocusable(true);
                teacherSendWordEdit.setFocusableInTouchMode(true);
                teacherSendWordEdit.requestFocus();
                // The cursor index is the trimmed length, which never exceeds the full length, so
                // it is always within range; with trailing spaces it lands before them.
                teacherSendWordEdit.setSelection(teacherSendWordEdit.getText().toString().trim().length());
                limitCharacterAmountLayout.setVisibility(View.VISIBLE);
                limitCharacterAmountText.setText(String.valueOf(teacherSendWordEdit.getText().toString().trim().length()));
            }
        });

        // Added after the initial setText, so the comment loaded from data is not counted or cut
        // here; only later edits pass through this watcher.
        teacherSendWordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String wordEditStr = editable.toString().trim();
                // Length is measured after trimming, so leading and trailing spaces do not count
                // toward the 140 limit.
                if (wordEditStr.length() > 140){
                    ToastUtil.shortToast(context, "已超过140个字符的长度限制");
                    String newWordEditStr = wordEditStr.substring(0,140);
                    // Calling setText here runs afterTextChanged again. That second pass sees at
                    // most 140 characters and takes the else branch, so it stops after one extra
                    // pass. Example: 150 trimmed characters give a toast, the first 140 are kept,
                    // and the counter shows 140.
                    teacherSendWordEdit.setText(newWordEditStr);
                    teacherSendWordEdit.setSelection(newWordEditStr.length());
                    limitCharacterAmountText.setText(String.valueOf(teacherSendWordEdit.getText().toString().trim().length()));
                }else {
                    limitCharacterAmountText.setText(String.valueOf(wordEditStr.length()));
                }
            }
        });

        // Each tap sends a new request, wrapped in a LoadingObserver built from the dialog's
        // context, with the row's id and the trimmed comment.
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ObserverOnNextListener<BaseResult> onNextListener = new ObserverOnNextListener<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        LogUtil.x("result: "+result.toString());
                        // Only a successful result leaves edit mode. On any other result the
                        // field, counter and submit button stay as they are, so the user can try
                        // again.
                        if (result.isRequestSuccess()) {
                            teacherSendWordEdit.setFocusableInTouchMode(false);
                            teacherSendWordEdit.setFocusable(false);
                            teacherSendWordEdit.clearFocus();
                            limitCharacterAmountLayout.setVisibility(View.GONE);
                            submitBtn.setVisibility(View.GONE);
                            editTeacherSendWordImg.setVisibility(View.VISIBLE);
                            // The trimmed text is written back into the row bean and the whole
                            // adapter is refreshed, so the list shows the new comment after the
                            // dialog closes.
                            data.setTeacherComment(teacherSendWordEdit.getText().toString().trim());
                            examScoreAdapter.notifyDataSetChanged();
                        }
                    }
                };
                ApiMethods.publishTeacherComment(new LoadingObserver<>(context, onNextListener), data.getId(), teacherSendWordEdit.getText().toString().trim());
            }
        });

        dismissImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Message with a sure button from R.string.sure that only dismisses; no callback is involved.
     */
    public static void showTipDialog(final Context context, String message) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);

        TextView messageText = (TextView) view.findViewById(R.id.message_text);
        TextView sureTextView = (TextView) view.findViewById(R.id.sure_text);

        messageText.setText(message);
        sureTextView.setText(context.getResources().getString(R.string.sure));

        sureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Same as the message-only version, but the sure click dismisses and then passes
     * POSITIVE_BUTTON to onClickListener, which may be null.
     */
    public static void showTipDialog(Context context, String message, DialogInterface.OnClickListener onClickListener) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);

        TextView messageText = (TextView) view.findViewById(R.id.message_text);
        TextView sureTextView = (TextView) view.findViewById(R.id.sure_text);

        messageText.setText(message);
        sureTextView.setText(context.getResources().getString(R.string.sure));

        sureTextView.setOnClickListener(new OnDialogClickListener(dialog,
                onClickListener, POSITIVE_BUTTON));

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Message-only variant that also fills the layout's title view; the sure button only
     * dismisses.
     */
    public static void showTipDialog(final Context context, String title, String message) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);

        TextView titleText = (TextView) view.findViewById(R.id.title_text);
        TextView messageText = (TextView) view.findViewById(R.id.message_text);
        TextView sureTextView = (TextView) view.findViewById(R.id.sure_text);

        titleText.setText(title);
        messageText.setText(message);
        sureTextView.setText(context.getResources().getString(R.string.sure));

        sureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Like the listener version above, but the caller supplies the sure label.
     */
    public static void showTipDialog(Context context, String message, String sureText, DialogInterface.OnClickListener onClickListener) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);

        TextView messageText = (TextView) view.findViewById(R.id.message_text);
        TextView sureTextView = (TextView) view.findViewById(R.id.sure_text);

        messageText.setText(message);
        sureTextView.setText(sureText);

        sureTextView.setOnClickListener(new OnDialogClickListener(dialog,
                onClickListener, POSITIVE_BUTTON));

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Two-button tip: both buttons send the same listener, with NEGATIVE_BUTTON for cancel and
     * POSITIVE_BUTTON for sure, so the listener must branch on which. The cancel flag only decides
     * whether the cancel button is shown.
     */
    public static void showTipDialog(Context context, String message, String cancelText, String sureText, DialogInterface
            .OnClickListener onClickListener,
            boolean cancel) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);

        TextView messageText = (TextView) view.findViewById(R.id.message_text);
        TextView sureTextView = (TextView) view.findViewById(R.id.sure_text);
        TextView cancelTextView = (TextView) view.findViewById(R.id.cancel_text);

        messageText.setText(message);
        sureTextView.setText(sureText);
        cancelTextView.setText(cancelText);

        sureTextView.setOnClickListener(new OnDialogClickListener(dialog,
                onClickListener, POSITIVE_BUTTON));

        // Cancel also goes through OnDialogClickListener, so it dismisses first and then reports
        // NEGATIVE_BUTTON, not just closing silently.
        cancelTextView.setOnClickListener(new OnDialogClickListener(dialog, onClickListener, NEGATIVE_BUTTON));

        dialog.setContentView(view);

        // With cancel false the button is set GONE, removing it from the layout, so the sure
        // button is the one way to close the dialog.
        if (cancel) {
            cancelTextView.setVisibility(View.VISIBLE);
        } else {
            cancelTextView.setVisibility(View.GONE);
        }

        dialog.show();
    }

    /**
     * The know-function text dismisses and reports POSITIVE_BUTTON to onClickListener; the close
     * text only dismisses without calling it.
     */
    public static void showUnopenedFunctionDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_unopened_function, null);

        TextView knowFunctionText = (TextView) view.findViewById(R.id.know_function_text);
        TextView closeText = (TextView) view.findViewById(R.id.close_text);

        knowFunctionText.setOnClickListener(new DialogUtil.OnDialogClickListener(dialog,
                onClickListener, DialogUtil.POSITIVE_BUTTON));

        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Optional update dialog: same fields as showForceVersionUpdateDialog plus a later button that
     * only dismisses, while sure dismisses and reports POSITIVE_BUTTON.
     */
    public static void showVersionUpdateDialog(Context context, String title, final String versionCode, String versionSize,
            String updateContent, String sureText, DialogInterface.OnClickListener onClickListener) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_tip, null);

        TextView titleText = (TextView) view.findViewById(R.id.title_text);
        TextView versionSizeText = (TextView) view.findViewById(R.id.version_size_text);
        TextView versionCodeText = (TextView) view.findViewById(R.id.version_code_text);
        TextView sureTextView = (TextView) view.findViewById(R.id.sure_text);
        TextView cancelTextView = (TextView) view.findViewById(R.id.cancel_text);
        TextView updateContentText = (TextView) view.findViewById(R.id.update_content_text);

        titleText.setText(title);
        versionSizeText.setText(versionSize);
        updateContentText.setText(updateContent);
        versionCodeText.setText(versionCode);
        // The later label always comes from R.string.afterwards_do; only the sure label is a
        // parameter.
        cancelTextView.setText(context.getResources().getString(R.string.afterwards_do));
        sureTextView.setText(sureText);

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        sureTextView.setOnClickListener(new OnDialogClickListener(dialog,
                onClickListener, POSITIVE_BUTTON));

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Sets the listener on this instance only; showSingleEditDialog is static and takes its
     * listener as a parameter instead.
     */
    public void setOnEditFinishClickListener(OnEditFinishClickListener onEditFinishClickListener) {
        this.onEditFinishClickListener = onEditFinishClickListener;
    }

    /**
     * Shared click adapter that turns a plain View click into a DialogInterface.OnClickListener
     * call carrying the dialog and one of the three button constants.
     */
    private static class OnDialogClickListener implements View.OnClickListener {
        private DialogInterface.OnClickListener listener;
        private Dialog dialog;
        private int clickBtnType;

        public OnDialogClickListener(Dialog dialog, DialogInterface.OnClickListener listener, int clickBtnType) {
            this.dialog = dialog;
            this.listener = listener;
            this.clickBtnType = clickBtnType;
        }

        @Override
        public void onClick(View view) {
            // The dialog is dismissed before the listener runs, so the listener finds it closed
            // and may open another dialog at once; a null listener just leaves the dismiss.
            DialogUtil.dismissDialog(dialog);

            if (null != listener) {
                listener.onClick(dialog, clickBtnType);
            }
        }
    }
}
