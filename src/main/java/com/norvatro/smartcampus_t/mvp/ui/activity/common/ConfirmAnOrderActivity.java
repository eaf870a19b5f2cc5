/*
 * Order-confirmation screen built on activity_confirm_an_order and acting as the
 * ConfirmAnOrderContract View. Its presenter comes from DaggerConfirmAnOrderComponent with this
 * activity bound as the view. initData, showLoading and hideLoading are empty, so the presenter's
 * only visible effects are toasts, navigation and closing.
 */
package com.norvatro.smartcampus_t.mvp.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.di.component.common.DaggerConfirmAnOrderComponent;
import com.norvatro.smartcampus_t.mvp.contract.common.ConfirmAnOrderContract;
import com.norvatro.smartcampus_t.mvp.presenter.common.ConfirmAnOrderPresenter;
import com.norvatro.smartcampus_t.utils.ToastUtil;

/**
 * 确认订单
 */
public class ConfirmAnOrderActivity extends BaseActivity<ConfirmAnOrderPresenter> implements ConfirmAnOrderContract.View {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The built component is used for this one inject call and is not stored on the activity.
        DaggerConfirmAnOrderComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_confirm_an_order;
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
        // showMessage is the only way presenter messages reach the user here, as a short toast.
        ToastUtil.shortToast(this, message);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
