/*
 * Fills the four service fields of an existing PaymentIndexPresenter from stored providers.
 * injectMembers reads one value from each provider and hands it to the matching static setter.
 * PaymentIndexPresenter_Factory calls the same setters right after construction, so both paths
 * assign the fields the same way. The setters write the presenter's package-private fields
 * directly, which requires this type to share the presenter's package.
 */
package com.norvatro.smartcampus_t.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentIndexPresenter_MembersInjector implements MembersInjector<PaymentIndexPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public PaymentIndexPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<PaymentIndexPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Stores the providers without calling them.
    return new PaymentIndexPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  // Overwrites any values already present; calling it twice on one presenter asks every provider
  // again.
  @Override
  public void injectMembers(PaymentIndexPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  // Assigns the given value as is, null included, with no check.
  public static void injectMErrorHandler(PaymentIndexPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(PaymentIndexPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(PaymentIndexPresenter instance, com.jess.arms.http.imageloader.ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(PaymentIndexPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
