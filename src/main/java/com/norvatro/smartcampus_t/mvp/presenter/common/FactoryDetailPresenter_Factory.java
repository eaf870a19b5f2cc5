/*
 * Creates a FactoryDetailPresenter on each get(). It resolves the model and view, constructs the
 * presenter, then assigns the four service fields through FactoryDetailPresenter_MembersInjector's
 * static setters. Providers are kept instead of values, so every get() resolves each dependency
 * again and returns a new presenter.
 */
package com.norvatro.smartcampus_t.mvp.presenter.common;

import android.app.Application;

import com.norvatro.smartcampus_t.mvp.contract.common.FactoryDetailContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FactoryDetailPresenter_Factory implements Factory<FactoryDetailPresenter> {
  /**
   * The providers follow the constructor's parameter order: model, view, then the four services.
   */
  private final Provider<FactoryDetailContract.Model> modelProvider;

  private final Provider<FactoryDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public FactoryDetailPresenter_Factory(Provider<FactoryDetailContract.Model> modelProvider,
      Provider<FactoryDetailContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  /**
   * This static form of the constructor wraps the six providers unchanged.
   */
  public static FactoryDetailPresenter_Factory create(Provider<FactoryDetailContract.Model> modelProvider,
      Provider<FactoryDetailContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new FactoryDetailPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * This builds the presenter with only its model and view, leaving the service fields null.
   */
  public static FactoryDetailPresenter newInstance(FactoryDetailContract.Model model,
      FactoryDetailContract.View rootView) {
    return new FactoryDetailPresenter(model, rootView);
  }

  @Override
  public FactoryDetailPresenter get() {
    // Injection follows construction because the setters act on an existing instance, so the
    // constructor cannot use these services.
    FactoryDetailPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // The static setters shared with injectMembers keep both injection paths in step.
    FactoryDetailPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    FactoryDetailPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    FactoryDetailPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    FactoryDetailPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
