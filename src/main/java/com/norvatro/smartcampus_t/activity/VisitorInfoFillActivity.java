/*
 * Collects a visitor's details in a form. On creation it loads a round logo into the avatar view.
 * It also builds a year-month-day picker limited to dates from the start of 1950 up to the date
 * given by DateUtil.getPointCalendar(23). Tapping the birthday field opens that picker, which
 * writes the chosen date back into the field. Tapping the sex field opens a bottom dialog that
 * writes one of two fixed values. The other inputs are bound but are not read or sent by anything
 * here.
 */
package com.norvatro.smartcampus_t.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class VisitorInfoFillActivity extends TitleActivity {
    @BindView(R.id.visitor_info_fill_avatar)
    ImageView visitorInfoFillAvatar;
    @BindView(R.id.visitor_info_fill_teacher)
    TextView visitorInfoFillTeacher;
    @BindView(R.id.visitor_info_fill_avatar_content)
    LinearLayout visitorInfoFillAvatarContent;
    @BindView(R.id.visitor_info_fill_name)
    EditText visitorInfoFillName;
    @BindView(R.id.visitor_info_fill_phone)
    EditText visitorInfoFillPhone;
    @BindView(R.id.visitor_info_fill_idcard)
    EditText visitorInfoFillIdCard;
    @BindView(R.id.visitor_info_fill_address)
    EditText visitorInfoFillAddress;
    @BindView(R.id.visitor_info_fill_sex)
    TextView visitorInfoFillSex;
    @BindView(R.id.visitor_info_fill_nation)
    Spinner visitorInfoFillNation;
    @BindView(R.id.visitor_info_fill_birthday)
    TextView visitorInfoFillBirthday;
    @BindView(R.id.visitor_info_fill_reason)
    EditText visitorInfoFillReason;
    @BindView(R.id.visitor_info_fill_submit)
    Button visitorInfoFillSubmit;

    /**
     * Birthday picker, built once in initUI and reused on every tap of the birthday field.
     */
    private com.bigkoo.pickerview.TimePickerView timePickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_info_fill);
        // Must come before initUI and any click, because the picker callback and the sex dialog
        // both write into bound views.
        ButterKnife.bind(this);
        initUI();
        initListener();
    }

    private void initUI() {
        setTitle(getString(R.string.title_visitor_info_fill));
        ImageView photoViewImg = (ImageView) findViewById(R.id.visitor_info_fill_avatar);
        PictureLoader.circleLoad(this, R.drawable.icon_logo, photoViewImg);

        // This calendar is both the picker's initial date and the upper bound of its range.
        Calendar timeCalendar = DateUtil.getPointCalendar(23);
        Calendar startDate = Calendar.getInstance();
        // Only year, month and day are set; the other fields keep the current time of day from
        // getInstance.
        startDate.set(1950, Calendar.JANUARY,1);
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based in both get and set, so copying them across keeps the
        // same month: a point date in March gives MONTH 2, and MONTH 2 is set here.
        endDate.set(timeCalendar.get(Calendar.YEAR),timeCalendar.get(Calendar.MONTH),timeCalendar.get(Calendar.DAY_OF_MONTH));
        //时间选择器
        com.bigkoo.pickerview.TimePickerView.Builder timeSelectorBuilder = new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                ((TextView)v).setText(DateUtil.dateToDateString(date,1));
            }
        });
        // The flags are year, month, day, hour, minute and second in that order, so only the three
        // date columns appear.
        timeSelectorBuilder.setType(new boolean[]{true,true,true,false,false,false});
        timeSelectorBuilder.setCancelText(getResources().getString(R.string.cancel));//取消按钮文字
        timeSelectorBuilder.setCancelColor(getResources().getColor(R.color.primaryColor));//取消按钮文字颜色
        timeSelectorBuilder.setSubmitText(getResources().getString(R.string.confirm));//确定按钮文字
        timeSelectorBuilder.setSubmitColor(getResources().getColor(R.color.primaryColor));//确定按钮文字颜色
        // Labels are given for all six columns, though only the first three are shown.
        timeSelectorBuilder.setLabel("年","月","日","时","分","秒");
        timeSelectorBuilder.isCenterLabel(false);
        timeSelectorBuilder.setDividerColor(0xFF444444);
        timeSelectorBuilder.setContentSize(21);
        timeSelectorBuilder.setDate(timeCalendar);
        // Dates before 1 January 1950 or after the end date cannot be picked.
        timeSelectorBuilder.setRangDate(startDate,endDate);
        timePickerView = timeSelectorBuilder.build();

    }

    private void initListener(){
    }

    /**
     * 性别选择对话框
     */
    private void showSelectSexDialog() {
        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_sex_select, null);
        // A new dialog is inflated each time the sex field is tapped.
        final Dialog dialog = new Dialog(this, R.style.common_dialog);
        dialog.setContentView(dialogLayout);
        dialog.show();

        // One listener serves all three views: the two choices set the field before dismissing,
        // while cancel falls to default and only dismisses.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.view_sex_man:
                        visitorInfoFillSex.setText("男");
                        break;
                    case R.id.view_sex_woman:
                        visitorInfoFillSex.setText("女");
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        };
        ViewGroup manLayout = (ViewGroup) dialogLayout.findViewById(R.id.view_sex_man);
        ViewGroup womanLayout = (ViewGroup) dialogLayout.findViewById(R.id.view_sex_woman);
        TextView cancel = (TextView) dialogLayout.findViewById(R.id.dialog_cancel_btn);

        manLayout.setOnClickListener(listener);
        womanLayout.setOnClickListener(listener);
        cancel.setOnClickListener(listener);

        // Clearing the decor padding and setting full width with bottom gravity makes the dialog
        // span the screen width along its bottom edge.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @OnClick({R.id.visitor_info_fill_birthday,R.id.visitor_info_fill_sex})
    public void onClickBtn(View view){
        // There is no default branch because only these two ids are wired to this method.
        switch (view.getId()){
            case R.id.visitor_info_fill_birthday:
                timePickerView.show(visitorInfoFillBirthday);
                break;
            case R.id.visitor_info_fill_sex:
                showSelectSexDialog();
                break;
        }
    }



}
