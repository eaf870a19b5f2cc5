/*
 * Fills the two package-private fields of PaymentIndexModel that its constructor leaves unset.
 * injectMembers pulls a value from each provider on every call and writes it. The static setters
 * let the factory assign values it already holds, which is why this class sits in the model's
 * package.
 */
package com.norvatro.smartcampus_t.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentIndexModel_MembersInjector implements MembersInjector<PaymentIndexModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PaymentIndexModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<PaymentIndexModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PaymentIndexModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(PaymentIndexModel instance) {
    // Each setter is a plain, independent field write, so the order of these two calls has no
    // effect on the result.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * No null check is done, so passing null leaves the field null.
   */
  public static void injectMGson(PaymentIndexModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(PaymentIndexModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
