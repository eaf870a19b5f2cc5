/*
 * Binds PaymentListContract.Model to PaymentListModel, so Dagger hands out the PaymentListModel it
 * provides wherever the contract type is injected.
 */
package com.norvatro.smartcampus_t.di.module;

import com.norvatro.smartcampus_t.mvp.contract.PaymentListContract;
import com.norvatro.smartcampus_t.mvp.model.PaymentListModel;

import dagger.Binds;
import dagger.Module;

/**
 *
 * Module管理PaymentListModel 的实例化
 *
 */

@Module
public abstract class PaymentListModule {

    @Binds
    abstract PaymentListContract.Model bindPaymentListModel(PaymentListModel model);

}
