/*
 * Shows one consumption record and its line items. The record arrives serialized in the intent and
 * fills the header texts and shop avatar directly. Its id is then used to request the detail list,
 * whose items are appended to a list shared with ConsumptionDetailAdapter. onCreate must call init
 * first because both the header and the request read recordResult.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.ConsumptionDetailAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResults;
import com.norvatro.smartcampus_t.bean.response.ConsumptionDetailResult;
import com.norvatro.smartcampus_t.bean.response.ConsumptionRecordResult;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * description ${消费详情页面}
 */

public class ConsumptionDetailActivity extends TitleActivity {
    /**
     * UI view
     */
    private RecyclerView recyclerView;
    private TextView consumptionCodeText;
    private ImageView shopAvatarImg;
    private TextView shopNameText;
    private TextView consumptionTimeText;
    private TextView consumptionMoneyText;
    /**
     * data
     */
    private List<ConsumptionDetailResult> consumptionDetailResults;
    /**
     * Read from the intent in init and dereferenced by every later step without a check, so the
     * extra must be present.
     */
    private ConsumptionRecordResult recordResult;
    /**
     * adapter
     */
    private ConsumptionDetailAdapter consumptionDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumption_detail);
        init();
        // The request is sent before initCtrl creates the adapter. The callback calls
        // notifyDataSetChanged on that field, so it relies on the response arriving after onCreate
        // completes.
        initModel();
        initView();
        initCtrl();
        setListener();
        recyclerView.setAdapter(consumptionDetailAdapter);
    }

    private void init() {
        recordResult = (ConsumptionRecordResult) getIntent().getSerializableExtra("ConsumptionDetail");
    }

    private void initCtrl() {
        // The adapter gets the same list instance that loadData fills, so appending to
        // consumptionDetailResults and notifying is enough to show new rows.
        consumptionDetailAdapter = new ConsumptionDetailAdapter(this, consumptionDetailResults);
    }

    private void initModel() {
        consumptionDetailResults = new ArrayList<>();
        loadData();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.consumption_detail));
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        consumptionCodeText = findViewById(R.id.consumption_code_text);
        shopAvatarImg = findViewById(R.id.shop_avatar_img);
        shopNameText = findViewById(R.id.shop_name_text);
        consumptionTimeText = findViewById(R.id.consumption_time_text);
        consumptionMoneyText = findViewById(R.id.consumption_money_text);

        consumptionCodeText.setText(recordResult.getOrderNumber());
        // The record's picture is loaded into the avatar view through circleLoad.
        PictureLoader.circleLoad(this, recordResult.getPic(), shopAvatarImg);
        shopNameText.setText(recordResult.getAddressName());
        consumptionTimeText.setText(recordResult.getCreateTime());
        consumptionMoneyText.setText(recordResult.getPaymentNumber());
    }

    private void loadData() {
        ObserverOnNextListener<BaseResults<ConsumptionDetailResult>> observer = new ObserverOnNextListener<BaseResults<ConsumptionDetailResult>>() {
            @Override
            public void onNext(BaseResults<ConsumptionDetailResult> results) {
                if (results.isRequestSuccess() && results.isRequestSuccess()) {
                    // Items are appended rather than replaced. Only one request is made, in
                    // onCreate, while the list is still empty, so no rows are doubled.
                    consumptionDetailResults.addAll(results.getData());
                    consumptionDetailAdapter.notifyDataSetChanged();
                }
            }
        };
        ApiMethods.getConsumptionDetail(new LoadingObserver<>(this, observer), recordResult.getId());
    }

    private void setListener() {

    }

}
