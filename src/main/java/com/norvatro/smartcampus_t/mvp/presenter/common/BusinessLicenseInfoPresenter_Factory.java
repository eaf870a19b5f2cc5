/*
 * Builds a BusinessLicenseInfoPresenter each time get() is called. It resolves the model and view
 * providers, passes them to the constructor, then fills the four service fields through the
 * injector's static methods. The factory stores providers rather than their values, so nothing is
 * resolved until get() runs. Every call resolves all six providers again and returns a new
 * presenter object.
 */
package com.norvatro.smartcampus_t.mvp.presenter.common;

import android.app.Application;

import com.norvatro.smartcampus_t.mvp.contract.common.BusinessLicenseInfoContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BusinessLicenseInfoPresenter_Factory implements Factory<BusinessLicenseInfoPresenter> {
  /**
   * There is one provider per constructor argument and per injected field, kept in the same order
   * as the parameters of the constructor and of create().
   */
  private final Provider<BusinessLicenseInfoContract.Model> modelProvider;

  private final Provider<BusinessLicenseInfoContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public BusinessLicenseInfoPresenter_Factory(Provider<BusinessLicenseInfoContract.Model> modelProvider,
      Provider<BusinessLicenseInfoContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  /**
   * This static counterpart of the constructor takes the same six providers in the same order and
   * wraps them unchanged.
   */
  public static BusinessLicenseInfoPresenter_Factory create(
      Provider<BusinessLicenseInfoContract.Model> modelProvider,
      Provider<BusinessLicenseInfoContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new BusinessLicenseInfoPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * This calls only the constructor, so the returned presenter still has null mErrorHandler,
   * mApplication, mImageLoader and mAppManager until the inject methods are applied to it.
   */
  public static BusinessLicenseInfoPresenter newInstance(BusinessLicenseInfoContract.Model model,
      BusinessLicenseInfoContract.View rootView) {
    return new BusinessLicenseInfoPresenter(model, rootView);
  }

  @Override
  public BusinessLicenseInfoPresenter get() {
    // Construction must come first because the fields can only be assigned on an existing
    // instance, so the presenter's constructor never sees these services.
    BusinessLicenseInfoPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // The four assignments reuse the injector's static setters, so the factory and injectMembers
    // write the fields the same way.
    BusinessLicenseInfoPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    BusinessLicenseInfoPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    BusinessLicenseInfoPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    BusinessLicenseInfoPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
