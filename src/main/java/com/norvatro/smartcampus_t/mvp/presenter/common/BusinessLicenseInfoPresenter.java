/*
 * Presenter that joins a BusinessLicenseInfoContract model to its view through BasePresenter and
 * holds four framework services that are set after construction and dropped on destroy.
 */
package com.norvatro.smartcampus_t.mvp.presenter.common;

import android.app.Application;

import com.norvatro.smartcampus_t.mvp.contract.common.BusinessLicenseInfoContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class BusinessLicenseInfoPresenter extends BasePresenter<BusinessLicenseInfoContract.Model, BusinessLicenseInfoContract.View> {

    /**
     * These fields are package-private so BusinessLicenseInfoPresenter_MembersInjector can write
     * them directly, and they stay null until injection runs after the constructor.
     */
    RxErrorHandler mErrorHandler;
    Application mApplication;
    ImageLoader mImageLoader;
    AppManager mAppManager;

    public BusinessLicenseInfoPresenter(BusinessLicenseInfoContract.Model model, BusinessLicenseInfoContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base teardown runs first, then these references are cleared so a destroyed presenter
        // no longer holds the Application, loader or manager.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
