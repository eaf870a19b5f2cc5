/*
 * Dagger factory for PublishPaymentModel. get() creates the model from the repository manager and
 * then assigns mGson and mApplication through the members injector's static setters. Each get()
 * call resolves all three providers again, so whether objects are shared across models depends on
 * the providers themselves.
 */
package com.norvatro.smartcampus_t.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishPaymentModel_Factory implements Factory<PublishPaymentModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PublishPaymentModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public PublishPaymentModel get() {
    // The constructor runs first because the setters act on an existing instance, and the model's
    // fields are null until the two calls below.
    PublishPaymentModel instance = newInstance(repositoryManagerProvider.get());
    PublishPaymentModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    PublishPaymentModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Only keeps the three providers and calls none of them, so dependency resolution is deferred
   * until get().
   */
  public static PublishPaymentModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new PublishPaymentModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Performs constructor injection alone. A model made here keeps mGson and mApplication null
   * until they are injected separately.
   */
  public static PublishPaymentModel newInstance(IRepositoryManager repositoryManager) {
    return new PublishPaymentModel(repositoryManager);
  }
}
