package com.norvatro.smartcampus_t.mvp.presenter.common;

import android.app.Application;

import com.jess.arms.d.e_2;

import e.b;

import f.a.a;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Sets the four package-private fields on a presenter that has already been built. The factory
 * calls its static setters directly instead.
 */
public final class FactoryDetailPresenter_MembersInjector implements b<FactoryDetailPresenter> {
  private final a<RxErrorHandler> mErrorHandlerProvider;

  private final a<Application> mApplicationProvider;

  private final a<com.jess.arms.c.e.b> mImageLoaderProvider;

  private final a<e_2> mAppManagerProvider;

  public FactoryDetailPresenter_MembersInjector(a<RxErrorHandler> mErrorHandlerProvider,
      a<Application> mApplicationProvider, a<com.jess.arms.c.e.b> mImageLoaderProvider,
      a<e_2> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static b<FactoryDetailPresenter> create(
      a<RxErrorHandler> mErrorHandlerProvider, a<Application> mApplicationProvider,
      a<com.jess.arms.c.e.b> mImageLoaderProvider, a<e_2> mAppManagerProvider) {
    return new FactoryDetailPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Every call fetches from all four provider fields, so injecting twice overwrites each field.
   */
  @Override
  public void injectMembers(FactoryDetailPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * The setters assign directly with no check. A null value is stored as null.
   */
  public static void injectMErrorHandler(FactoryDetailPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(FactoryDetailPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(FactoryDetailPresenter instance,
      com.jess.arms.c.e.b mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(FactoryDetailPresenter instance, e_2 mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
