/*
 * Shows one student's time-off request on a read-only screen. It takes the list record passed in
 * the launching intent and uses that record's id to fetch the full request from the server. It
 * fills the views when the reply arrives. The avatar and name come from the passed record, while
 * the dates, reason, remark and approval state come from the reply. onCreate must run init before
 * loadData, because the request needs the record's id.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.TimeOffDetailResult;
import com.norvatro.smartcampus_t.bean.response.TimeOffMsgResult;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

/**
 * 加工消息 - 学生请假详情
 */
public class TimeOffDetailActivity extends TitleActivity {

    private ImageView avatarImg;             //头像
    private TextView usernameText;           //用户名
    private TextView startDateText;          //开始日期文字
    private TextView endDateText;            //结束日期文字
    private TextView timeOffReasonText;      //请假原因
    private TextView stateText;              //状态文字
    private TextView remarkText;             //备注文字

    /**
     * Record handed over by the list screen under the extra key "TimeOffDetail". It is read once
     * in init and then supplies both the request id and the avatar and name shown.
     */
    private TimeOffMsgResult.RecordsBean data;       //请假数据

    private void init() {
        Intent intent = getIntent();
        data = (TimeOffMsgResult.RecordsBean) intent.getSerializableExtra("TimeOffDetail");
    }

    private void initView() {
        setTitle(getResources().getString(R.string.time_off_detail));

        avatarImg = findViewById(R.id.avatar_img);
        usernameText = findViewById(R.id.username_text);
        startDateText = findViewById(R.id.start_date_text);
        endDateText = findViewById(R.id.end_date_text);
        timeOffReasonText = findViewById(R.id.time_off_reason_text);
        stateText = findViewById(R.id.state_text);
        remarkText = findViewById(R.id.remark_text);
    }

    /**
     * Requests the detail for data's id through a LoadingObserver and fills the views in onNext.
     * It relies on init having set data and on initView having bound every view first.
     */
    private void loadData() {
        ObserverOnNextListener<BaseResult<TimeOffDetailResult>> listener = new ObserverOnNextListener<BaseResult<TimeOffDetailResult>>() {
            @Override
            public void onNext(BaseResult<TimeOffDetailResult> timeOffDetailResultBaseResult) {
                LogUtil.i("onNext(): " + timeOffDetailResultBaseResult.toString());
                // Each date string is parsed and then formatted again with DateUtil, so the text
                // shown follows DateUtil's display format rather than the raw server string.
                startDateText.setText(DateUtil.dateToDateString(DateUtil.dateStringToDate(timeOffDetailResultBaseResult.getData().getStartDate())));
                endDateText.setText(DateUtil.dateToDateString(DateUtil.dateStringToDate(timeOffDetailResultBaseResult.getData().getEndDate())));
                timeOffReasonText.setText(timeOffDetailResultBaseResult.getData().getTimeOffReason());
                PictureLoader.circleLoad(TimeOffDetailActivity.this, data.getStudentAvatar(), avatarImg);
                usernameText.setText(data.getStudentName());
                remarkText.setText(timeOffDetailResultBaseResult.getData().getRemark());
                // State 1, 2 and 3 pick the checking, agreed and refused strings. Any other value
                // leaves stateText with whatever text the layout gave it.
                switch (timeOffDetailResultBaseResult.getData().getApproveState()) {
                    case 1:
                        stateText.setText(getResources().getString(R.string.checking));
                        break;
                    case 2:
                        stateText.setText(getResources().getString(R.string.agreed));
                        break;
                    case 3:
                        stateText.setText(getResources().getString(R.string.refused));
                        break;
                    default:
                        break;
                }
            }
        };

        ApiMethods.getTimeOffDetailData(new LoadingObserver<>(this, listener), data.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.activity_time_off_detail);
        init();
        initView();
        loadData();
    }
}
