/*
 * Writes the two package-private fields of PublishPaymentModel that its constructor leaves null.
 * injectMembers fetches a value from each provider per call and assigns it. The static setters
 * allow the factory to pass values it already resolved, which is why this class must sit in the
 * model's package.
 */
package com.norvatro.smartcampus_t.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishPaymentModel_MembersInjector implements MembersInjector<PublishPaymentModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PublishPaymentModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<PublishPaymentModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PublishPaymentModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(PublishPaymentModel instance) {
    // These are independent plain field writes, so their order does not affect the injected state.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * The value is written as given without any null check, so null stays null.
   */
  public static void injectMGson(PublishPaymentModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(PublishPaymentModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
