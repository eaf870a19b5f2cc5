/*
 * Sets the two package-private fields of PaymentListModel that its constructor does not touch.
 * injectMembers asks each provider for a value and stores it. The static setters let the factory
 * assign values it has already obtained, which requires this class to share the model's package.
 */
package com.norvatro.smartcampus_t.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentListModel_MembersInjector implements MembersInjector<PaymentListModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PaymentListModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<PaymentListModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PaymentListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(PaymentListModel instance) {
    // Both setters write separate fields without side effects, so swapping these calls would not
    // change anything.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * There is no null check, so a null Gson simply becomes the field value.
   */
  public static void injectMGson(PaymentListModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(PaymentListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
