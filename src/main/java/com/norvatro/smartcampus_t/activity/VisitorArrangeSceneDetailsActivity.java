/*
 * Shows the details of one on-site visitor booking, read from an ArrangeInfoBean passed in the
 * starting Intent. After ButterKnife binds the views, each TextView is filled from the bean. A
 * refusal block is shown only when the status text marks the booking as refused.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.common.ArrangeInfoBean;

public class VisitorArrangeSceneDetailsActivity extends TitleActivity {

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
    @BindView(R.id.visitor_info_refuse)
    TextView visitorInfoRefuse;
    @BindView(R.id.visitor_info_refuse_content)
    LinearLayout refuseContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_arrange_scene_details);
        ButterKnife.bind(this);
        initUI();
        // The starting Intent must carry a Serializable ArrangeInfoBean under the key
        // "ArrangeInfoBean"; a missing extra gives null and the setText calls below throw.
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
        // Exact string match on the status text "已拒绝" (refused). getVisitType must not be null
        // here, since equals is called on it.
        if (arrangeInfoBean.getVisitType().equals("已拒绝")) {
            refuseContent.setVisibility(View.VISIBLE);
            // The refusal reason is filled only in this branch; for other statuses the TextView
            // keeps its layout text, hidden with its container.
            visitorInfoRefuse.setText(arrangeInfoBean.getReason());
        }else {
            refuseContent.setVisibility(View.GONE);
        }


    }

    private void initUI() {
        setTitle("访客预约详情");
    }
}
