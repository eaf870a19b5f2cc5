package com.norvatro.smartcampus_t.mvp.presenter.common;

import android.app.Application;

import com.norvatro.smartcampus_t.mvp.contract.common.GoodsDetailContract;
import com.jess.arms.d.e_2;

import e.c.b;

import f.a.a;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Returns a newly built presenter from each get(). Nothing is cached.
 */
public final class GoodsDetailPresenter_Factory implements b<GoodsDetailPresenter> {
  private final a<GoodsDetailContract.Model> modelProvider;

  private final a<GoodsDetailContract.View> rootViewProvider;

  private final a<RxErrorHandler> mErrorHandlerProvider;

  private final a<Application> mApplicationProvider;

  private final a<com.jess.arms.c.e.b> mImageLoaderProvider;

  private final a<e_2> mAppManagerProvider;

  public GoodsDetailPresenter_Factory(a<GoodsDetailContract.Model> modelProvider,
      a<GoodsDetailContract.View> rootViewProvider, a<RxErrorHandler> mErrorHandlerProvider,
      a<Application> mApplicationProvider, a<com.jess.arms.c.e.b> mImageLoaderProvider,
      a<e_2> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  /**
   * Static form of the constructor. It keeps the six providers exactly as passed in.
   */
  public static GoodsDetailPresenter_Factory create(a<GoodsDetailContract.Model> modelProvider,
      a<GoodsDetailContract.View> rootViewProvider, a<RxErrorHandler> mErrorHandlerProvider,
      a<Application> mApplicationProvider, a<com.jess.arms.c.e.b> mImageLoaderProvider,
      a<e_2> mAppManagerProvider) {
    return new GoodsDetailPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Only the model and view are set here. The four fields written by the injector stay unset.
   */
  public static GoodsDetailPresenter newInstance(GoodsDetailContract.Model model,
      GoodsDetailContract.View rootView) {
    return new GoodsDetailPresenter(model, rootView);
  }

  @Override
  public GoodsDetailPresenter get() {
    // The presenter is constructed first and then given its four extra fields in this order. Its
    // constructor cannot use them. Adding a field needs a matching setter call here and in the
    // injector.
    GoodsDetailPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    GoodsDetailPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    GoodsDetailPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    GoodsDetailPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    GoodsDetailPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
