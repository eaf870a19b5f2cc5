/*
 * Produces a new ConfirmAnOrderPresenter on each get(). It resolves the model and view, constructs
 * the presenter with them, and then sets the error handler, Application, image loader and app
 * manager through ConfirmAnOrderPresenter_MembersInjector's static setters. Only providers are
 * stored, so each value is fetched when get() runs, and repeated calls fetch each value again.
 */
package com.norvatro.smartcampus_t.mvp.presenter.common;

import android.app.Application;

import com.norvatro.smartcampus_t.mvp.contract.common.ConfirmAnOrderContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ConfirmAnOrderPresenter_Factory implements Factory<ConfirmAnOrderPresenter> {
  /**
   * The six providers match the constructor's parameters one to one, in the same order.
   */
  private final Provider<ConfirmAnOrderContract.Model> modelProvider;

  private final Provider<ConfirmAnOrderContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public ConfirmAnOrderPresenter_Factory(Provider<ConfirmAnOrderContract.Model> modelProvider,
      Provider<ConfirmAnOrderContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider,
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
   * This is the static form of the constructor, taking the same providers in the same order.
   */
  public static ConfirmAnOrderPresenter_Factory create(Provider<ConfirmAnOrderContract.Model> modelProvider,
      Provider<ConfirmAnOrderContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new ConfirmAnOrderPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * The result has only its model and view. Its four service fields remain null unless the inject
   * methods are applied afterwards.
   */
  public static ConfirmAnOrderPresenter newInstance(ConfirmAnOrderContract.Model model,
      ConfirmAnOrderContract.View rootView) {
    return new ConfirmAnOrderPresenter(model, rootView);
  }

  @Override
  public ConfirmAnOrderPresenter get() {
    // The object is built before injection because the setters need an instance, so none of the
    // services are available inside the constructor.
    ConfirmAnOrderPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // These are the same static setters injectMembers uses, so either path leaves the fields in
    // the same state.
    ConfirmAnOrderPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    ConfirmAnOrderPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    ConfirmAnOrderPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    ConfirmAnOrderPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
