package com.norvatro.smartcampus_t.mvp.presenter.common;

import android.app.Application;

import com.jess.arms.d.e_2;

import e.b;

import f.a.a;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Writes the four package-private presenter fields on an instance that already exists. The factory
 * skips this object and calls its static setters directly.
 */
public final class BusinessLicenseInfoPresenter_MembersInjector implements b<BusinessLicenseInfoPresenter> {
  private final a<RxErrorHandler> mErrorHandlerProvider;

  private final a<Application> mApplicationProvider;

  private final a<com.jess.arms.c.e.b> mImageLoaderProvider;

  private final a<e_2> mAppManagerProvider;

  public BusinessLicenseInfoPresenter_MembersInjector(a<RxErrorHandler> mErrorHandlerProvider,
      a<Application> mApplicationProvider, a<com.jess.arms.c.e.b> mImageLoaderProvider,
      a<e_2> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static b<BusinessLicenseInfoPresenter> create(
      a<RxErrorHandler> mErrorHandlerProvider, a<Application> mApplicationProvider,
      a<com.jess.arms.c.e.b> mImageLoaderProvider, a<e_2> mAppManagerProvider) {
    return new BusinessLicenseInfoPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Calls get() on each provider field every time, so injecting the same instance twice overwrites
   * all four fields.
   */
  @Override
  public void injectMembers(BusinessLicenseInfoPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * Each static setter writes the field with no check. A null argument leaves the field null.
   */
  public static void injectMErrorHandler(BusinessLicenseInfoPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(BusinessLicenseInfoPresenter instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(BusinessLicenseInfoPresenter instance,
      com.jess.arms.c.e.b mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(BusinessLicenseInfoPresenter instance,
      e_2 mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
