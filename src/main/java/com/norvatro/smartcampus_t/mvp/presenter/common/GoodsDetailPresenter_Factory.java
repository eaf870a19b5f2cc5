/*
 * Returns a new GoodsDetailPresenter on each get(). It resolves the model and view providers and
 * passes them to the constructor, then sets the error handler, Application, image loader and app
 * manager through GoodsDetailPresenter_MembersInjector's static setters. Because only providers
 * are stored, every call fetches each dependency again.
 */
package com.norvatro.smartcampus_t.mvp.presenter.common;

import android.app.Application;

import com.norvatro.smartcampus_t.mvp.contract.common.GoodsDetailContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GoodsDetailPresenter_Factory implements Factory<GoodsDetailPresenter> {
  /**
   * There is one provider per constructor argument and per injected field, in the constructor's
   * parameter order.
   */
  private final Provider<GoodsDetailContract.Model> modelProvider;

  private final Provider<GoodsDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public GoodsDetailPresenter_Factory(Provider<GoodsDetailContract.Model> modelProvider,
      Provider<GoodsDetailContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider,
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
   * This static equivalent of the constructor takes the same six providers in the same order.
   */
  public static GoodsDetailPresenter_Factory create(Provider<GoodsDetailContract.Model> modelProvider,
      Provider<GoodsDetailContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new GoodsDetailPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * This passes only the model and view, so the service fields stay unset until the inject methods
   * run.
   */
  public static GoodsDetailPresenter newInstance(GoodsDetailContract.Model model,
      GoodsDetailContract.View rootView) {
    return new GoodsDetailPresenter(model, rootView);
  }

  @Override
  public GoodsDetailPresenter get() {
    // The instance has to exist before the setters can assign its fields, so the services are not
    // available during construction.
    GoodsDetailPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // These static setters write each field directly, so whatever a provider returns, null
    // included, is stored as it is.
    GoodsDetailPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    GoodsDetailPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    GoodsDetailPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    GoodsDetailPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
