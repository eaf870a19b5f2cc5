/*
 * Lets the user enter an amount, pick a recharge way from a list the server supplies, and pay
 * through the WeChat SDK; the same activity also receives the SDK's callbacks as its
 * IWXAPIEventHandler. onCreate creates the SDK handle, starts fetching the recharge ways, and
 * binds views and listeners. The pay button asks the server for prepay fields through
 * ApiMethods.getPrePayId, copies them into a PayReq and sends it to the SDK. The payment outcome
 * later arrives in onResp, which hands its errCode back to the calling screen as a result extra
 * and closes this one.
 */
package com.norvatro.smartcampus_t.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.RechargeWaysAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.BaseResults;
import com.norvatro.smartcampus_t.bean.response.RechargeResult;
import com.norvatro.smartcampus_t.bean.response.RechargeWaysResult;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.norvatro.smartcampus_t.utils.VerifyUtil;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 微信支付을 위한 충전
 */
public class WXPayEntryActivity extends TitleActivity implements com.tencent.mm.opensdk.openapi.IWXAPIEventHandler {

    private EditText moneyEdit;
    private RecyclerView recyclerView;
    private Button payRightNowBtn;

    private RechargeWaysAdapter rechargeWaysAdapter;

    private com.tencent.mm.opensdk.openapi.IWXAPI wxPayApi;

    /**
     * Backing list handed by reference to rechargeWaysAdapter; loadRechargeWays appends into it,
     * so it has to be the same instance the adapter was built with.
     */
    private List<RechargeWaysResult> rechargeWaysResults;

    /**
     * Trimmed text of moneyEdit, refreshed on every edit and sent unchanged as the money argument
     * of loadData.
     */
    private String rechargeMoney; // 충전 금액

    private void init(){
        // handleIntent gives the launching intent to the SDK, which calls onReq or onResp on this
        // activity when the intent carries a WeChat message; wxPayApi must exist before
        // onNewIntent can run.
        wxPayApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxPayApi.handleIntent(getIntent(), this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);

        // Order matters: initModel creates the list that initCtrl wraps in the adapter, and
        // initView must find the views and initCtrl create the adapter before setListener attaches
        // listeners to both.
        init();
        initModel();
        initView();
        initCtrl();
        setListener();

        recyclerView.setAdapter(rechargeWaysAdapter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent; the SDK then parses it and
        // may call onResp on this same instance.
        setIntent(intent);
        wxPayApi.handleIntent(intent, this);
    }

    private void initModel(){
        rechargeWaysResults = new ArrayList<>();
        // 여러지불경로 조회
        loadRechargeWays();
    }

    private void initView(){
        setTitle(getResources().getString(R.string.recharge));
        moneyEdit = (EditText)findViewById(R.id.money_edit);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        payRightNowBtn = (Button)findViewById(R.id.pay_right_now_btn);

    }

    private void initCtrl(){
        rechargeWaysAdapter = new RechargeWaysAdapter(this, rechargeWaysResults);
    }

    private void setListener(){
        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: "12.50" enables the button if VerifyUtil.verifyMoney accepts it, while
                // "0" stays disabled because the parsed value must be above zero; thanks to &&
                // short-circuiting, Double.valueOf runs only after verifyMoney returns true.
                rechargeMoney = s.toString().trim();
                if (VerifyUtil.verifyMoney(rechargeMoney) && Double.valueOf(rechargeMoney) > 0){
                    payRightNowBtn.setEnabled(true);
                }else {
                    payRightNowBtn.setEnabled(false);
                }

            }
        });
        rechargeWaysAdapter.setOnItemClickListener(new RechargeWaysAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                rechargeWaysAdapter.selectItem(position); // 선택위치를 설정
            }
        });
        payRightNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses whichever way the adapter currently marks as selected, which
                // loadRechargeWays sets to the first item once the list arrives.
                loadData(PreferenceUtil.getUserId(), PreferenceUtil.getUserId(),
                            rechargeWaysAdapter.getSelectedRechargeWay(), rechargeMoney);
            }
        });
    }

    /**
     * @param parentId 부모 아이디
     * @param studentId 학생아이디
     * @param payType 결제경로
     * @param money 충전금액
     * @description 주문을 생성하여 사전 결제 아이디를 얻고, 이 사전 지불 아이ID는WeChat에 전송해야 합니다.결제
     */
    private void loadData(String parentId, String studentId, int payType, String money){
        // 결과 수신기
        ObserverOnNextListener<BaseResult<RechargeResult>> observerOnNextListener = new
                ObserverOnNextListener<BaseResult<RechargeResult>>() {
            @Override
            public void onNext(BaseResult<RechargeResult> result) {
                LogUtil.i("result: " + result.toString());
                // On a failed request no PayReq is built and the screen stays as it is.
                if (result.isRequestSuccess()){
                    // Every PayReq field is copied from the server's RechargeResult; the outcome
                    // of sendReq does not come back here but later through onResp.
                    com.tencent.mm.opensdk.modelpay.PayReq pay_req = new com.tencent.mm.opensdk.modelpay.PayReq();
                    pay_req.appId=result.getData().getAppId();
                    pay_req.partnerId=result.getData().getPartner();
                    pay_req.prepayId=result.getData().getPrepayId();
                    pay_req.nonceStr=result.getData().getNonceStr();
                    pay_req.timeStamp=result.getData().getTimeStamp();
                    pay_req.packageValue=result.getData().getPackageX();
                    pay_req.sign=result.getData().getSignType();
                    wxPayApi.sendReq(pay_req); // 결제 액션 시작
                }

            }
        };
        // 결과 대기, 수신기등록
        ApiMethods.getPrePayId(new LoadingObserver<BaseResult<RechargeResult>>(this,
                observerOnNextListener), parentId, studentId, payType, money);
    }

    /**
     * @description 여러지불경로 조회
     */
    private void loadRechargeWays(){
        // 결과수신 준비
        ObserverOnNextListener<BaseResults<RechargeWaysResult>> observerOnNextListener =
                new ObserverOnNextListener<BaseResults<RechargeWaysResult>>() {
                    @Override
                    public void onNext(BaseResults<RechargeWaysResult> results) {
                        if (results.isRequestSuccess()){
                            // Results are appended to the shared list; when it stays empty, no
                            // item is selected and the adapter just shows no rows.
                            rechargeWaysResults.addAll(results.getData());
                            if (rechargeWaysResults.size() > 0){
                                rechargeWaysAdapter.selectItem(0);  // 기본적으로 첫째항목을 선택함
                            }
                            rechargeWaysAdapter.notifyDataSetChanged();
                        }
                    }
                };
        // 결과 대기를 수신기에 등록
        ApiMethods.getRechargeWays(new LoadingObserver<BaseResults<RechargeWaysResult>>
                (this, observerOnNextListener));
    }

    /**
     * Requests coming from WeChat into this app are ignored; only responses are handled.
     */
    @Override
    public void onReq(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {

    }

    @Override
    public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
        // Responses of any other type are only logged and leave the activity open.
        LogUtil.i("onResp() errCode: " + baseResp.errCode);
        // 결제 응답 유형
        if (baseResp.getType() == 5) {
            // RESULT_OK is set whatever errCode holds, so the caller must read the WXPayData extra
            // to tell outcomes apart.
            Intent intent = new Intent();
            intent.putExtra("WXPayData", baseResp.errCode);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
