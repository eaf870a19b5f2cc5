/*
 * Builds PaymentIndexPresenter instances on demand from six providers: two supply constructor
 * arguments and four supply the presenter's service fields. get() constructs through newInstance,
 * then passes each field value to the static setters in PaymentIndexPresenter_MembersInjector, so
 * a returned presenter has all four fields assigned. Every get() call asks each provider again, so
 * whether instances or services are shared depends only on the providers passed in.
 */
package com.norvatro.smartcampus_t.mvp.presenter;

import android.app.Application;

import com.norvatro.smartcampus_t.mvp.contract.PaymentIndexContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentIndexPresenter_Factory implements Factory<PaymentIndexPresenter> {
  private final Provider<PaymentIndexContract.Model> modelProvider;

  private final Provider<PaymentIndexContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public PaymentIndexPresenter_Factory(
      Provider<PaymentIndexContract.Model> modelProvider,
      Provider<PaymentIndexContract.View> rootViewProvider,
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
  public PaymentIndexPresenter get() {
    // The model and view are needed first because they are constructor arguments, and the fields
    // can only be assigned once an instance exists.
    PaymentIndexPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // Field values are pulled in a fixed order (error handler, application, image loader, app
    // manager), each through the same setter the members injector uses.
    PaymentIndexPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    PaymentIndexPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    PaymentIndexPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    PaymentIndexPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static PaymentIndexPresenter_Factory create(
      Provider<PaymentIndexContract.Model> modelProvider,
      Provider<PaymentIndexContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Only stores the providers; none of them is called until get().
    return new PaymentIndexPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  // Constructs without filling the service fields, so a presenter made only through this method
  // keeps all four at null.
  public static PaymentIndexPresenter newInstance(PaymentIndexContract.Model model,
      PaymentIndexContract.View rootView) {
    return new PaymentIndexPresenter(model, rootView);
  }
}
