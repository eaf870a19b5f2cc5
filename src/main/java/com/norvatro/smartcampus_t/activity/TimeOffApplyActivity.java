/*
 * Collects a leave request made of a start date, an end date and a reason, and submits it for the
 * current user. A single date picker serves both date fields: the clicked field is passed to show
 * and handed back on selection, so the callback knows which date to store and which label to
 * update. The submit button in the title bar checks the inputs in a fixed order, shows one tip for
 * the first failed check, and sends the request only when all checks pass. On success, a
 * confirmation dialog returns RESULT_OK to the caller.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 教师请假申请页面
 */
public class TimeOffApplyActivity extends TitleActivity {
    /**
     * Tappable labels that open the picker and then display the chosen date.
     */
    private TextView chooseTimeOffStartTimeText, chooseTimeOffEndTimeText;
    private EditText timeOffReasonEdit;
    private com.bigkoo.pickerview.TimePickerView timePickerView;
    /**
     * Each stays null until a date is picked for its field; submitting requires both to be
     * non-empty.
     */
    private String timeOffStartTime, timeOffEndTime;
    private String timeOffReason;

    /**
     * Calendar months are zero-based, so (2018, 0, 1) is 1 January 2018 and (2028, 11, 31) is 31
     * December 2028; these bound the selectable range.
     */
    private void initTimePicker() {
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2018,0,1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2028,11,31);
        com.bigkoo.pickerview.TimePickerView.Builder builder = new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The view passed to show comes back as v. Its id decides which field gets the
                // date, and the same formatted text is then written into that view.
                switch (v.getId()) {
                    case R.id.choose_time_off_start_time_text:
                        timeOffStartTime = DateUtil.dateToDateString(date);
                        break;
                    case R.id.choose_time_off_end_time_text:
                        timeOffEndTime = DateUtil.dateToDateString(date);
                        break;
                }
                ((TextView) v).setText(DateUtil.dateToDateString(date));
            }
        });
        // Only the year, month and day columns are shown; the three time-of-day columns are turned
        // off.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setCancelText(getResources().getString(R.string.cancel));
        builder.setCancelColor(getResources().getColor(R.color.brightGreen));
        builder.setSubmitText(getResources().getString(R.string.confirm));
        builder.setSubmitColor(getResources().getColor(R.color.brightGreen));
        builder.setLabel("年", "月", "日", "", "", "");
        builder.isCenterLabel(false);
        // An opaque dark gray, given in ARGB form.
        builder.setDividerColor(0xFF444444);
        builder.setContentSize(21);
        // The picker opens on the current date.
        builder.setDate(calendar);
        builder.setRangDate(startDate,endDate);
        timePickerView = builder.build();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.time_off_apply));
        chooseTimeOffStartTimeText = (TextView) findViewById(R.id.choose_time_off_start_time_text);
        // The underline flag is added to the paint's existing flags, which are kept.
        chooseTimeOffStartTimeText.getPaint().setFlags(chooseTimeOffStartTimeText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        chooseTimeOffEndTimeText = (TextView) findViewById(R.id.choose_time_off_end_time_text);
        chooseTimeOffEndTimeText.getPaint().setFlags(chooseTimeOffEndTimeText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        timeOffReasonEdit = (EditText) findViewById(R.id.time_off_reason_edit);

        showForwardBtn(getResources().getString(R.string.submit));
        // The picker is built here so that it exists before setListener wires the labels to show
        // it.
        initTimePicker();
    }

    private void setListener() {
        chooseTimeOffStartTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePickerView.show(v);
            }
        });
        chooseTimeOffEndTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePickerView.show(v);
            }
        });
        setOnForwardBtnClickListener(new OnForwardBtnClickListener() {
            @Override
            public void onClick(View view) {
                // The reason is trimmed, so input made only of spaces counts as empty.
                timeOffReason = timeOffReasonEdit.getText().toString().trim();
                if (timeOffStartTime != null && !timeOffStartTime.isEmpty()) {
                    if (timeOffEndTime != null && !timeOffEndTime.isEmpty()) {
                        if (!timeOffReason.isEmpty()) {
                            // The dates are compared as strings in DateUtil's format. Equal values
                            // give 0 and pass, so a one-day leave with the same start and end date
                            // is accepted.
                            if (timeOffStartTime.compareTo(timeOffEndTime) <= 0) {
                                ObserverOnNextListener onNextListener = new ObserverOnNextListener<BaseResult>() {
                                    @Override
                                    public void onNext(BaseResult result) {
                                        LogUtil.x("result: " + result.toString());
                                        // Only a successful response shows the dialog; otherwise,
                                        // after the log line, the page stays open with the inputs
                                        // unchanged.
                                        if (result.isRequestSuccess()) {
                                            //提交成功
                                            DialogUtil.showTipDialog(TimeOffApplyActivity.this, "提交完成", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The result is set only when the user taps the
                                                    // dialog button, so the caller learns of the
                                                    // submission as this page closes.
                                                    setResult(RESULT_OK);
                                                    finish();
                                                }
                                            });
                                        }
                                    }
                                };
                                // Sends the current user id from PreferenceUtil together with the
                                // two date strings and the reason, through a LoadingObserver tied
                                // to this page.
                                ApiMethods.getTimeOffApplyData(new LoadingObserver<BaseResult>(TimeOffApplyActivity.this, onNextListener), PreferenceUtil.getUserId()
                                        , timeOffStartTime, timeOffEndTime, timeOffReason);
                            } else {
                                DialogUtil.showTipDialog(TimeOffApplyActivity.this, "请假开始时间不能晚于结束时间");
                            }
                        } else {
                            DialogUtil.showTipDialog(TimeOffApplyActivity.this, "请假原因不能为空");
                        }
                    } else {
                        DialogUtil.showTipDialog(TimeOffApplyActivity.this, "请选择请假结束时间");
                    }
                } else {
                    DialogUtil.showTipDialog(TimeOffApplyActivity.this, "请选择请假开始时间");
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_off_apply);

        // initView must come before setListener, because the listeners use the views and the
        // picker that it creates.
        initView();
        setListener();
    }
}
