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
public final class PublishPaymentPresenter_MembersInjector implements b<PublishPaymentPresenter> {
  private final a<RxErrorHandler> mErrorHandlerProvider;

  private final a<Application> mApplicationProvider;

  private final a<com.jess.arms.c.e.b> mImageLoaderProvider;

  private final a<e_2> mAppManagerProvider;

  public PublishPaymentPresenter_MembersInjector(
      a<RxErrorHandler> mErrorHandlerProvider,
      a<Application> mApplicationProvider,
      a<com.jess.arms.c.e.b> mImageLoaderProvider,
      a<e_2> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static b<PublishPaymentPresenter> create(
      a<RxErrorHandler> mErrorHandlerProvider,
      a<Application> mApplicationProvider,
      a<com.jess.arms.c.e.b> mImageLoaderProvider,
      a<e_2> mAppManagerProvider) {
    return new PublishPaymentPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  // Takes a fresh value from each provider on every call and overwrites the fields, so a second
  // call replaces the earlier references.
  @Override
  public void injectMembers(PublishPaymentPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  // These static setters assign package-private fields directly, so this class has to stay in the
  // same package as the presenter.
  public static void injectMErrorHandler(PublishPaymentPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(PublishPaymentPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(PublishPaymentPresenter instance, com.jess.arms.c.e.b mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(PublishPaymentPresenter instance, e_2 mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
