/*
 * Supplies PublishPaymentPresenter instances from six providers: the model and view go to the
 * constructor, and the remaining four fill service fields. get() first calls newInstance, then
 * sets each field through PublishPaymentPresenter_MembersInjector's static setters, so every field
 * of the returned presenter comes from its provider. Providers are called anew on each get(), so
 * reuse of any object depends on how those providers behave.
 */
package com.norvatro.smartcampus_t.mvp.presenter;

import android.app.Application;

import com.norvatro.smartcampus_t.mvp.contract.PublishPaymentContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PublishPaymentPresenter_Factory implements Factory<PublishPaymentPresenter> {
  private final Provider<PublishPaymentContract.Model> modelProvider;

  private final Provider<PublishPaymentContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public PublishPaymentPresenter_Factory(
      Provider<PublishPaymentContract.Model> modelProvider,
      Provider<PublishPaymentContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public PublishPaymentPresenter get() {
    // The instance must exist before its fields can be written, so the constructor arguments are
    // fetched first.
    PublishPaymentPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // The four setters run in a fixed order (error handler, application, image loader, app
    // manager), the same order injectMembers uses.
    PublishPaymentPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    PublishPaymentPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    PublishPaymentPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    PublishPaymentPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static PublishPaymentPresenter_Factory create(
      Provider<PublishPaymentContract.Model> modelProvider,
      Provider<PublishPaymentContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Wraps the providers in a new factory without resolving any of them.
    return new PublishPaymentPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  // Skips field assignment, leaving the four service fields null for a presenter built only this
  // way.
  public static PublishPaymentPresenter newInstance(PublishPaymentContract.Model model,
      PublishPaymentContract.View rootView) {
    return new PublishPaymentPresenter(model, rootView);
  }
}
