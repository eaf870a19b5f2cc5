/*
 * Binds MallContract.Model to MallModel, so Dagger injects that model wherever the contract
 * interface is requested.
 */
package com.norvatro.smartcampus_t.di.module.common;

import com.norvatro.smartcampus_t.mvp.contract.common.MallContract;
import com.norvatro.smartcampus_t.mvp.model.common.MallModel;

import dagger.Binds;
import dagger.Module;

/**
 *
 * Module管理MallModel 的实例化
 *
 */

@Module
public abstract class MallModule {

    @Binds
    abstract MallContract.Model bindMallModel(MallModel model);

}
