package com.norvatro.smartcampus_t.mvp.presenter.common;

import android.app.Application;

import com.jess.arms.d.e_2;

import e.b;

import f.a.a;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Fills in the four package-private fields of an existing presenter. The factory bypasses this
 * instance and uses the static setters.
 */
public final class ConfirmAnOrderPresenter_MembersInjector implements b<ConfirmAnOrderPresenter> {
  private final a<RxErrorHandler> mErrorHandlerProvider;

  private final a<Application> mApplicationProvider;

  private final a<com.jess.arms.c.e.b> mImageLoaderProvider;

  private final a<e_2> mAppManagerProvider;

  public ConfirmAnOrderPresenter_MembersInjector(a<RxErrorHandler> mErrorHandlerProvider,
      a<Application> mApplicationProvider, a<com.jess.arms.c.e.b> mImageLoaderProvider,
      a<e_2> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static b<ConfirmAnOrderPresenter> create(
      a<RxErrorHandler> mErrorHandlerProvider, a<Application> mApplicationProvider,
      a<com.jess.arms.c.e.b> mImageLoaderProvider, a<e_2> mAppManagerProvider) {
    return new ConfirmAnOrderPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Fetches from every provider field on each call, so a repeated call replaces all four fields.
   */
  @Override
  public void injectMembers(ConfirmAnOrderPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * The static setters assign without any check. Passing null leaves that field null.
   */
  public static void injectMErrorHandler(ConfirmAnOrderPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(ConfirmAnOrderPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(ConfirmAnOrderPresenter instance,
      com.jess.arms.c.e.b mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(ConfirmAnOrderPresenter instance, e_2 mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
