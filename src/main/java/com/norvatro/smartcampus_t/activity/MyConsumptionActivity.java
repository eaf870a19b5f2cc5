package com.norvatro.smartcampus_t.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.MyConsumptionResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class MyConsumptionActivity extends TitleActivity {
    private TextView balanceText;
    private TextView totalMoneyText;    //充值金额
    private TextView alreadyUsedMoneyText;    //已用金额
    private RelativeLayout rechargeListLayout;
    private RelativeLayout consumptionRecordLayout;
    private RelativeLayout consumptionAnalyzeLayout;

    /*
        初始化Model
     */
    private void initModel () {
        loadData();
    }

    /*
        初始化View
     */
    private void initView () {
        setTitle(getResources().getString(R.string.my_consumption));
        showForwardBtn(getResources().getString(R.string.recharge));

        balanceText = (TextView) findViewById(R.id.balance_text);
        totalMoneyText = (TextView) findViewById(R.id.total_money_text);
        alreadyUsedMoneyText = (TextView) findViewById(R.id.already_used_money_text);

        rechargeListLayout = (RelativeLayout) findViewById(R.id.recharge_list_layout);
        consumptionRecordLayout = (RelativeLayout) findViewById(R.id.consumption_record_layout);
        consumptionAnalyzeLayout = (RelativeLayout) findViewById(R.id.consumption_analyze_layout);
    }

    /*
        加载数据
     */
    private void loadData () {
        ObserverOnNextListener<BaseResult<MyConsumptionResult>> onNextListener = new ObserverOnNextListener<BaseResult<MyConsumptionResult>>() {
            @Override
            public void onNext(BaseResult<MyConsumptionResult> myConsumptionResult) {
                // On an unsuccessful response the three amounts keep their previous text.
                if (myConsumptionResult.isRequestSuccess()) {
                    balanceText.setText(myConsumptionResult.getData().getAccountBalance());
                    totalMoneyText.setText(myConsumptionResult.getData().getReachargeAmount());
                    alreadyUsedMoneyText.setText(myConsumptionResult.getData().getPaymentNumber());
                }
            }
        };
        ApiMethods.getMyConsumptionData(new LoadingObserver<BaseResult<MyConsumptionResult>>(MyConsumptionActivity.this, onNextListener));
    }

    /*
        设置监听
     */
    private void setListener () {
        setOnForwardBtnClickListener(new OnForwardBtnClickListener() {
            @Override
            public void onClick(View view) {
                Intents.launchWXPayEntry(MyConsumptionActivity.this);
            }
        });
        rechargeListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intents.launchRechargeList(MyConsumptionActivity.this);
            }
        });
        consumptionRecordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intents.launchConsumptionRecord(MyConsumptionActivity.this);
            }
        });
        consumptionAnalyzeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so no toast is shown for it.
        if (resultCode!= Activity.RESULT_OK){
            return ;
        }
        // Only REQUEST_WX_PAY is handled; other codes are passed over silently.
        switch (requestCode){
            case Intents.REQUEST_WX_PAY:
                // A missing WXPayData extra defaults to 0 and is therefore treated as a successful
                // recharge.
                int wxPayCallbackResult=data.getIntExtra("WXPayData", 0);
                // Values other than these three are ignored without a message.
                switch (wxPayCallbackResult){
                    case BaseResp.ErrCode.ERR_OK:
                        ToastUtil.shortToast(MyConsumptionActivity.this, "充值成功");
                        // Reloads so the balance and totals reflect the new recharge.
                        loadData();

                        break;
                    case BaseResp.ErrCode.ERR_COMM:
                        ToastUtil.shortToast(MyConsumptionActivity.this, "充值失败");
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        ToastUtil.shortToast(MyConsumptionActivity.this, "充值取消");
                        break;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_consumption);
        initModel();
        initView();
        setListener();
    }

}
