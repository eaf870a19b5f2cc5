/*
 * Sets Gson and Application on an already-built PayWayModel. injectMembers takes a value from each
 * provider and passes it to static setters, which the factory also calls.
 */
package com.norvatro.smartcampus_t.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayWayModel_MembersInjector
    implements MembersInjector<PayWayModel> {
  private final Provider<Gson> mGsonProvider;
  private final Provider<Application> mApplicationProvider;

  public PayWayModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<PayWayModel> create(
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PayWayModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(PayWayModel instance) {
    // Each call re-reads the providers and overwrites both fields.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(PayWayModel instance, Gson mGson) {
    // Plain assignment, possible because the injector shares the model's package.
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      PayWayModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
