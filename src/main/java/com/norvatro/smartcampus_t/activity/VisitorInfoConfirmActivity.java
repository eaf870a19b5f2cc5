/*
 * Shows one visit arrangement and lets the user accept or refuse it. On creation the arrangement
 * id is read from the launching intent, the details are fetched, and the response fills the eight
 * text views. The accept button sends an agree request. The refuse button opens a dialog, and the
 * reason submitted there is sent with a refuse request. The screen closes only when the server
 * reports success. Leaving by the title bar back button or the device back key returns to the
 * arrangement list, starting it first when it is not already running.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.common.ArrangeInfoBean;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.VisitorArrangeInfoEntity;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.AppUtil;
import com.norvatro.smartcampus_t.view.dialog.ConfirmVisitorArrangeDialog;

public class VisitorInfoConfirmActivity extends TitleActivity {
    @BindView(R.id.visitor_info_confirm_agree)
    Button confirmAgree;
    @BindView(R.id.visitor_info_confirm_noagree)
    Button confirmNoAgree;
    @BindView(R.id.visitor_info_confirm_name)
    TextView visitorInfoConfirmName;
    @BindView(R.id.visitor_info_confirm_phone)
    TextView visitorInfoConfirmPhone;
    @BindView(R.id.visitor_info_confirm_idcard)
    TextView visitorInfoConfirmIdcard;
    @BindView(R.id.visitor_info_confirm_address)
    TextView visitorInfoConfirmAddress;
    @BindView(R.id.visitor_info_confirm_sex)
    TextView visitorInfoConfirmSex;
    @BindView(R.id.visitor_info_confirm_nation)
    TextView visitorInfoConfirmNation;
    @BindView(R.id.visitor_info_confirm_birthday)
    TextView visitorInfoConfirmBirthday;
    @BindView(R.id.visitor_info_confirm_reason)
    TextView visitorInfoConfirmReason;

    /**
     * Id of the arrangement shown here; it is set once in initUI and then sent with the detail,
     * agree and refuse requests.
     */
    private String visitorId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_info_confirm);
        // Binding must come before initUI, because the detail request's callback writes into the
        // bound text views.
        ButterKnife.bind(this);
        initUI();
        initListener();
    }

    private void initUI() {
        setTitle(getString(R.string.title_visitor_info_confirm));

        Intent intent = getIntent();
        if(intent != null){
            // getStringExtra returns null when the intent carries no visitorId extra, so the empty
            // default is then replaced by null, and that null is what the requests receive.
            visitorId = intent.getStringExtra("visitorId");
            // The detail fetch is made only when an intent is present.
            getVisitDetail();
        }
    }

    private void initListener(){
        setOnBackwardBtnClickListener(new OnBackwardBtnClickListener() {
            @Override
            public void onClick(View v) {
                // If the visitor list is already in the task, finishing returns to it. Otherwise
                // the list is started and this screen is closed.
                if(AppUtil.isExistActivity(VisitorInfoConfirmActivity.this,VisitorArrangeListActivity.class)){
                    finish();
                }else {
                    Intent intent = new Intent(VisitorInfoConfirmActivity.this,VisitorArrangeListActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    private void agreeVisit(){
        // Closes the screen only when the server marks the request as successful; otherwise the
        // screen stays open and both buttons can be pressed again.
        ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult o) {
                if(o.isRequestSuccess()){
                    finish();
                }
            }
        };
        // LoadingObserver wraps the listener, so the request's result reaches onNext above.
        LoadingObserver loadingObserver = new LoadingObserver(this, observerOnNextListener);
        ApiMethods.visitAgree(loadingObserver,visitorId);
    }

    /**
     * Same flow as agreeVisit, but the reason typed in the refusal dialog is sent along with the
     * id.
     */
    private void refuseVisit(String reason){
        ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult o) {
                if(o.isRequestSuccess()){
                    finish();
                }
            }
        };
        LoadingObserver loadingObserver = new LoadingObserver(this, observerOnNextListener);
        ApiMethods.visitNoAgree(loadingObserver,visitorId,reason);
    }


    /**
     * 获取拜访信息
     */
    private void getVisitDetail(){
        ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<VisitorArrangeInfoEntity>() {
            @Override
            public void onNext(VisitorArrangeInfoEntity o) {
                // Only the info part of the response data is used, and each of its fields is shown
                // as returned, with no formatting.
                ArrangeInfoBean arrangeInfoBean = o.getData().getInfo();
                //初始化界面数据
                visitorInfoConfirmName.setText(arrangeInfoBean.getName());
                visitorInfoConfirmPhone.setText(arrangeInfoBean.getPhone());
                visitorInfoConfirmIdcard.setText(arrangeInfoBean.getIdCard());
                visitorInfoConfirmAddress.setText(arrangeInfoBean.getAddress());
                visitorInfoConfirmSex.setText(arrangeInfoBean.getSex());
                visitorInfoConfirmNation.setText(arrangeInfoBean.getNation());
                visitorInfoConfirmBirthday.setText(arrangeInfoBean.getBirthday());
                visitorInfoConfirmReason.setText(arrangeInfoBean.getVisitEvent());

            }
        };
        LoadingObserver loadingObserver = new LoadingObserver(this, observerOnNextListener);
        ApiMethods.getArrangeInfoById(loadingObserver,visitorId);


    }

    @OnClick({R.id.visitor_info_confirm_agree,R.id.visitor_info_confirm_noagree})
    public void onClickBtn(View view){
        switch (view.getId()){
            case R.id.visitor_info_confirm_agree:
                agreeVisit();
                break;
            case R.id.visitor_info_confirm_noagree:
                // A new dialog is built on every press of the refuse button; nothing is sent until
                // its submit listener fires with the typed reason.
                ConfirmVisitorArrangeDialog confirmVisitorArrangeDialog = new ConfirmVisitorArrangeDialog(this);
                confirmVisitorArrangeDialog.show();
                confirmVisitorArrangeDialog.setDialogTitle(getString(R.string.string_reason_refuse));
                confirmVisitorArrangeDialog.setDialogContentHint(getString(R.string.tip_hint_reason_refuse));
                confirmVisitorArrangeDialog.setOnDialogSubmitListener(new ConfirmVisitorArrangeDialog.OnDialogSubmitListener() {
                    @Override
                    public void onSubmit(String reason) {
                        refuseVisit(reason);
                    }
                });


                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the title bar back button. Returning true consumes the key, so the default back
        // handling does not also run.
        if ((keyCode == KeyEvent.KEYCODE_BACK)){
            if(AppUtil.isExistActivity(this,VisitorArrangeListActivity.class)){
                finish();
            }else {
                Intent intent = new Intent(this,VisitorArrangeListActivity.class);
                startActivity(intent);
                finish();
            }
            return true;
        }
        // Every other key goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
