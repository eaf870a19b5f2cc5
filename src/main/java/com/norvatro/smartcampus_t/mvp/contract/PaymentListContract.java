/*
 * Defines the view and model interfaces for the payment list screen on top of the arms IView and
 * IModel types. The view covers loading, messages, launching an Intent and finishing itself. The
 * model declares only onDestroy.
 */
package com.norvatro.smartcampus_t.mvp.contract;

import android.content.Intent;

/**
 * 收款列表收款
 *
 */
public interface PaymentListContract {

    interface View extends com.jess.arms.mvp.IView {
        @Override
        void showLoading();

        @Override
        void hideLoading();

        void showMessage(String message);

        /**
         * 跳转页面
         *
         * @param intent
         */
        void launchActivity(Intent intent);

        /**
         * 杀死自己
         *
         */
        void killMyself();
    }

    interface Model extends com.jess.arms.mvp.IModel {
        @Override
        void onDestroy();
    }
}
