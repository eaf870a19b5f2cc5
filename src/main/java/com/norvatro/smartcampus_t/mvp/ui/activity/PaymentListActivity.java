/*
 * Shows the payment list screen from activity_payment_list and serves as the PaymentListContract
 * View. The Dagger component supplies the presenter with this activity as its view. initData and
 * the loading hooks are empty, so nothing is loaded or shown beyond the layout.
 */
package com.norvatro.smartcampus_t.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.di.component.DaggerPaymentListComponent;
import com.norvatro.smartcampus_t.mvp.contract.PaymentListContract;
import com.norvatro.smartcampus_t.mvp.presenter.PaymentListPresenter;
import com.norvatro.smartcampus_t.utils.ToastUtil;

/**
 * 收款列表
 */
public class PaymentListActivity extends BaseActivity<PaymentListPresenter> implements PaymentListContract.View {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The AppComponent passed in supplies app-wide dependencies, and inject fills this
        // activity's injected fields, the presenter among them.
        DaggerPaymentListComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_payment_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.shortToast(this, message);
    }

    @Override
    public void launchActivity(Intent intent) {
        // launchActivity and killMyself let the presenter navigate and close this screen without
        // holding an Activity itself.
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
