/*
 * Screen built on activity_business_license_info that acts as the BusinessLicenseInfoContract View
 * for a presenter injected through the common-package Dagger component. It loads no data itself,
 * and showLoading and hideLoading are empty.
 */
package com.norvatro.smartcampus_t.mvp.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.di.component.common.DaggerBusinessLicenseInfoComponent;
import com.norvatro.smartcampus_t.mvp.contract.common.BusinessLicenseInfoContract;
import com.norvatro.smartcampus_t.mvp.presenter.common.BusinessLicenseInfoPresenter;
import com.norvatro.smartcampus_t.utils.ToastUtil;

/**
 * 商户证件信息
 */
public class BusinessLicenseInfoActivity extends BaseActivity<BusinessLicenseInfoPresenter> implements BusinessLicenseInfoContract.View {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Uses the component from the common package, unlike the payment screens, and view(this)
        // makes this instance the presenter's view.
        DaggerBusinessLicenseInfoComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Only the layout id is returned here, and BaseActivity does the inflating.
        return R.layout.activity_business_license_info;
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
        // Plain startActivity: the presenter supplies the full Intent, extras included.
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
