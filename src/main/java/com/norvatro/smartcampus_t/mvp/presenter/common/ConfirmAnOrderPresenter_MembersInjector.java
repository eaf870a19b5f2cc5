/*
 * Sets the four service fields on a ConfirmAnOrderPresenter that has already been built.
 * injectMembers draws a value from each provider and hands it to the matching static setter. The
 * factory uses those setters directly right after construction.
 */
package com.norvatro.smartcampus_t.mvp.presenter.common;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ConfirmAnOrderPresenter_MembersInjector implements MembersInjector<ConfirmAnOrderPresenter> {
  /**
   * Only the field providers are kept here, because the model and view are constructor arguments.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public ConfirmAnOrderPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  /**
   * This static wrapper over the constructor exposes the result only as a MembersInjector.
   */
  public static MembersInjector<ConfirmAnOrderPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new ConfirmAnOrderPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(ConfirmAnOrderPresenter instance) {
    // Every call resolves the providers again and overwrites the current values of the fields.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * This assigns the field directly with no null check, which depends on the field being
   * package-visible from this class.
   */
  public static void injectMErrorHandler(ConfirmAnOrderPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(ConfirmAnOrderPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(ConfirmAnOrderPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(ConfirmAnOrderPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
