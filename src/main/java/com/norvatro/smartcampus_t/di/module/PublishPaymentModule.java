/*
 * Maps the PublishPaymentContract.Model interface onto PublishPaymentModel, letting Dagger satisfy
 * injections of the contract type with that model instance.
 */
package com.norvatro.smartcampus_t.di.module;

import com.norvatro.smartcampus_t.mvp.contract.PublishPaymentContract;
import com.norvatro.smartcampus_t.mvp.model.PublishPaymentModel;

import dagger.Binds;
import dagger.Module;

/**
 *
 * Module管理PublishPaymentModel 的实例化
 *
 */

@Module
public abstract class PublishPaymentModule {

    @Binds
    abstract PublishPaymentContract.Model bindPublishPaymentModel(PublishPaymentModel model);

}
