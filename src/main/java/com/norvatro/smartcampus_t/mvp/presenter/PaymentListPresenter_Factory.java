/*
 * Creates PaymentListPresenter objects from six providers, two for the constructor and four for
 * service fields. get() builds the instance with newInstance and then calls the static setters of
 * PaymentListPresenter_MembersInjector, so the returned presenter is fully populated. Each
 * provider is queried on every get(), so sharing of presenters or services is decided by the
 * providers, not here.
 */
package com.norvatro.smartcampus_t.mvp.presenter;

import android.app.Application;

import com.norvatro.smartcampus_t.mvp.contract.PaymentListContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentListPresenter_Factory implements Factory<PaymentListPresenter> {
  private final Provider<PaymentListContract.Model> modelProvider;

  private final Provider<PaymentListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public PaymentListPresenter_Factory(
      Provider<PaymentListContract.Model> modelProvider,
      Provider<PaymentListContract.View> rootViewProvider,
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
  public PaymentListPresenter get() {
    // Constructor arguments are resolved before any field because the fields belong to the
    // instance this line creates.
    PaymentListPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // Fields are set one by one in a fixed order through the members injector's setters, matching
    // what injectMembers would do.
    PaymentListPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    PaymentListPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    PaymentListPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    PaymentListPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static PaymentListPresenter_Factory create(
      Provider<PaymentListContract.Model> modelProvider,
      Provider<PaymentListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Keeps the providers for later; nothing is resolved at this point.
    return new PaymentListPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  // Creates a bare presenter whose four service fields remain null unless set afterwards.
  public static PaymentListPresenter newInstance(PaymentListContract.Model model,
      PaymentListContract.View rootView) {
    return new PaymentListPresenter(model, rootView);
  }
}
