package com.norvatro.smartcampus_t.mvp.presenter;

import android.app.Application;

import com.jess.arms.d.e_2;

import e.b;

import f.a.a;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Fills in the four package-private fields of a presenter that already exists; it never creates
 * one.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentIndexPresenter_MembersInjector implements b<PaymentIndexPresenter> {
  private final a<RxErrorHandler> mErrorHandlerProvider;

  private final a<Application> mApplicationProvider;

  private final a<com.jess.arms.c.e.b> mImageLoaderProvider;

  private final a<e_2> mAppManagerProvider;

  public PaymentIndexPresenter_MembersInjector(
      a<RxErrorHandler> mErrorHandlerProvider,
      a<Application> mApplicationProvider,
      a<com.jess.arms.c.e.b> mImageLoaderProvider,
      a<e_2> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static b<PaymentIndexPresenter> create(
      a<RxErrorHandler> mErrorHandlerProvider,
      a<Application> mApplicationProvider,
      a<com.jess.arms.c.e.b> mImageLoaderProvider,
      a<e_2> mAppManagerProvider) {
    return new PaymentIndexPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  // Takes a fresh value from each provider on every call and overwrites the fields, so a second
  // call replaces the earlier references.
  @Override
  public void injectMembers(PaymentIndexPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  // These static setters assign package-private fields directly, so this class has to stay in the
  // presenter's package.
  public static void injectMErrorHandler(PaymentIndexPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(PaymentIndexPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(PaymentIndexPresenter instance, com.jess.arms.c.e.b mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(PaymentIndexPresenter instance, e_2 mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
