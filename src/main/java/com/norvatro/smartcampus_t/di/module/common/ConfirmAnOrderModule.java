/*
 * Dagger binding that resolves ConfirmAnOrderContract.Model to ConfirmAnOrderModel, so code asking
 * for the contract receives that model without naming it.
 */
package com.norvatro.smartcampus_t.di.module.common;

import com.norvatro.smartcampus_t.mvp.contract.common.ConfirmAnOrderContract;
import com.norvatro.smartcampus_t.mvp.model.common.ConfirmAnOrderModel;

import dagger.Binds;
import dagger.Module;

/**
 *
 * Module管理ConfirmAnOrderModel 的实例化
 *
 */

@Module
public abstract class ConfirmAnOrderModule {

    @Binds
    abstract ConfirmAnOrderContract.Model bindConfirmAnOrderModel(ConfirmAnOrderModel model);

}
