/*
 * Shows the details of one online visitor booking, read from an ArrangeInfoBean passed in the
 * starting Intent. ButterKnife binds the views first, then every TextView is filled from the bean,
 * and the two timestamps are formatted through DateUtil.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.common.ArrangeInfoBean;
import com.norvatro.smartcampus_t.utils.DateUtil;

public class VisitorArrangeOnlineDetailsActivity extends TitleActivity {

    @BindView(R.id.visitor_info_name)
    TextView visitorInfoName;
    @BindView(R.id.visitor_info_phone)
    TextView visitorInfoPhone;
    @BindView(R.id.visitor_info_idcard)
    TextView visitorInfoIdCard;
    @BindView(R.id.visitor_info_address)
    TextView visitorInfoAddress;
    @BindView(R.id.visitor_info_sex)
    TextView visitorInfoSex;
    @BindView(R.id.visitor_info_nation)
    TextView visitorInfoNation;
    @BindView(R.id.visitor_info_birthday)
    TextView visitorInfoBirthday;
    @BindView(R.id.visitor_info_reason)
    TextView visitorInfoReason;
    @BindView(R.id.visitor_info_status)
    TextView visitorInfoStatus;
    @BindView(R.id.visitor_info_time_fill)
    TextView visitorInfoTimeFill;
    @BindView(R.id.visitor_info_time_visit)
    TextView visitorInfoTimeVisit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_arrange_online_details);
        // Must run after setContentView, since the bindings look up views in the layout just set.
        ButterKnife.bind(this);
        initUI();
        // The starting Intent must carry a Serializable ArrangeInfoBean under the key
        // "ArrangeInfoBean"; without it the bean is null and the setText calls below throw.
        ArrangeInfoBean arrangeInfoBean = (ArrangeInfoBean) getIntent().
                getSerializableExtra("ArrangeInfoBean");

        visitorInfoName.setText(arrangeInfoBean.getName());
        visitorInfoPhone.setText(arrangeInfoBean.getPhone());
        visitorInfoIdCard.setText(arrangeInfoBean.getIdCard());
        visitorInfoAddress.setText(arrangeInfoBean.getAddress());
        visitorInfoSex.setText(arrangeInfoBean.getSex());
        visitorInfoNation.setText(arrangeInfoBean.getNation());
        visitorInfoBirthday.setText(arrangeInfoBean.getBirthday());
        visitorInfoReason.setText(arrangeInfoBean.getVisitEvent());
        visitorInfoStatus.setText(arrangeInfoBean.getVisitType());
        // getImportTime and getVisitTime must hold text that parses as a long; otherwise
        // Long.valueOf throws NumberFormatException before anything is shown.
        visitorInfoTimeFill.setText(DateUtil.millisToDateString(Long.valueOf(arrangeInfoBean.getImportTime()), 3));
        visitorInfoTimeVisit.setText(DateUtil.millisToDateString(Long.valueOf(arrangeInfoBean.getVisitTime()), 3));
    }

    private void initUI() {
        setTitle("访客预约详情");
    }
}
