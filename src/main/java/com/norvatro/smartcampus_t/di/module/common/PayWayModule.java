/*
 * Binds PayWayContract.Model to PayWayModel, so Dagger injects that model wherever the contract
 * interface is requested.
 */
package com.norvatro.smartcampus_t.di.module.common;

import com.norvatro.smartcampus_t.mvp.contract.common.PayWayContract;
import com.norvatro.smartcampus_t.mvp.model.common.PayWayModel;

import dagger.Binds;
import dagger.Module;

/**
 *
 * Module管理PayWayModel 的实例化
 *
 */

@Module
public abstract class PayWayModule {

    @Binds
    abstract PayWayContract.Model bindPayWayModel(PayWayModel model);

}
