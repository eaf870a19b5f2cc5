package com.norvatro.smartcampus_t.mvp.presenter.common;

import android.app.Application;

import com.norvatro.smartcampus_t.mvp.contract.common.BusinessLicenseInfoContract;
import com.jess.arms.d.e_2;

import e.c.b;

import f.a.a;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Every get() builds a fresh presenter. Nothing is cached here, so two calls give two separate
 * instances.
 */
public final class BusinessLicenseInfoPresenter_Factory implements b<BusinessLicenseInfoPresenter> {
  private final a<BusinessLicenseInfoContract.Model> modelProvider;

  private final a<BusinessLicenseInfoContract.View> rootViewProvider;

  private final a<RxErrorHandler> mErrorHandlerProvider;

  private final a<Application> mApplicationProvider;

  private final a<com.jess.arms.c.e.b> mImageLoaderProvider;

  private final a<e_2> mAppManagerProvider;

  public BusinessLicenseInfoPresenter_Factory(a<BusinessLicenseInfoContract.Model> modelProvider,
      a<BusinessLicenseInfoContract.View> rootViewProvider,
      a<RxErrorHandler> mErrorHandlerProvider, a<Application> mApplicationProvider,
      a<com.jess.arms.c.e.b> mImageLoaderProvider, a<e_2> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  /**
   * Static entry point that does the same as the constructor. It stores the six provider
   * references as given.
   */
  public static BusinessLicenseInfoPresenter_Factory create(
      a<BusinessLicenseInfoContract.Model> modelProvider,
      a<BusinessLicenseInfoContract.View> rootViewProvider,
      a<RxErrorHandler> mErrorHandlerProvider, a<Application> mApplicationProvider,
      a<com.jess.arms.c.e.b> mImageLoaderProvider, a<e_2> mAppManagerProvider) {
    return new BusinessLicenseInfoPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * This only calls the constructor. On an instance built this way, the four extra fields stay
   * null.
   */
  public static BusinessLicenseInfoPresenter newInstance(BusinessLicenseInfoContract.Model model,
      BusinessLicenseInfoContract.View rootView) {
    return new BusinessLicenseInfoPresenter(model, rootView);
  }

  @Override
  public BusinessLicenseInfoPresenter get() {
    // The constructor runs before the four setters below. Nothing reached from it, including the
    // base class, can use those fields yet. Adding a field to the presenter means adding its
    // setter call here as well as in the injector.
    BusinessLicenseInfoPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    BusinessLicenseInfoPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    BusinessLicenseInfoPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    BusinessLicenseInfoPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    BusinessLicenseInfoPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
