/*
 * Tells Dagger that any request for PaymentIndexContract.Model is met with the PaymentIndexModel
 * instance Dagger provides, so callers depend only on the contract.
 */
package com.norvatro.smartcampus_t.di.module;

import com.norvatro.smartcampus_t.mvp.contract.PaymentIndexContract;
import com.norvatro.smartcampus_t.mvp.model.PaymentIndexModel;

import dagger.Binds;
import dagger.Module;

/**
 *
 * Module管理PaymentIndexModel 的实例化
 *
 */

@Module
public abstract class PaymentIndexModule {

    @Binds
    abstract PaymentIndexContract.Model bindPaymentIndexModel(PaymentIndexModel model);

}
