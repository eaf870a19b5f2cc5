/*
 * Pairs view and model interfaces for the merchant license screen. The view handles loading,
 * messages, launching an Intent and closing itself, while the model declares only onDestroy.
 */
package com.norvatro.smartcampus_t.mvp.contract.common;

import android.content.Intent;

/**
 * @Summary 商户证件信息
 */
public interface BusinessLicenseInfoContract {
    interface View extends com.jess.arms.mvp.IView {
        @Override
        void showLoading();

        @Override
        void hideLoading();

        void showMessage(String message);

        void launchActivity(Intent intent);

        void killMyself();
    }

    interface Model extends com.jess.arms.mvp.IModel {
        @Override
        void onDestroy();
    }
}
