/*
 * Dagger binding that resolves FactoryDetailContract.Model to FactoryDetailModel, so code asking
 * for the contract receives that model without naming it.
 */
package com.norvatro.smartcampus_t.di.module.common;

import com.norvatro.smartcampus_t.mvp.contract.common.FactoryDetailContract;
import com.norvatro.smartcampus_t.mvp.model.common.FactoryDetailModel;

import dagger.Binds;
import dagger.Module;

/**
 *
 * Module管理FactoryDetailModel 的实例化
 *
 */

@Module
public abstract class FactoryDetailModule {

    @Binds
    abstract FactoryDetailContract.Model bindFactoryDetailModel(FactoryDetailModel model);

}
