/*
 * Directs Dagger to supply the GoodsDetailModel instance wherever GoodsDetailContract.Model is
 * requested, hiding the concrete model behind the contract.
 */
package com.norvatro.smartcampus_t.di.module.common;

import com.norvatro.smartcampus_t.mvp.contract.common.GoodsDetailContract;
import com.norvatro.smartcampus_t.mvp.model.common.GoodsDetailModel;

import dagger.Binds;
import dagger.Module;

/**
 *
 * Module管理GoodsDetailModel 的实例化
 *
 */

@Module
public abstract class GoodsDetailModule {

    @Binds
    abstract GoodsDetailContract.Model bindGoodsDetailModel(GoodsDetailModel model);

}
