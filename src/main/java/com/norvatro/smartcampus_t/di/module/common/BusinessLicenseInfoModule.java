/*
 * Makes Dagger answer every injection of BusinessLicenseInfoContract.Model with the
 * BusinessLicenseInfoModel instance it provides, keeping consumers tied only to the contract
 * interface.
 */
package com.norvatro.smartcampus_t.di.module.common;

import com.norvatro.smartcampus_t.mvp.contract.common.BusinessLicenseInfoContract;
import com.norvatro.smartcampus_t.mvp.model.common.BusinessLicenseInfoModel;

import dagger.Binds;
import dagger.Module;

/**
 *
 * Module管理BusinessLicenseInfoModel 的实例化
 *
 */

@Module
public abstract class BusinessLicenseInfoModule {

    @Binds
    abstract BusinessLicenseInfoContract.Model bindBusinessLicenseInfoModel(BusinessLicenseInfoModel model);

}
