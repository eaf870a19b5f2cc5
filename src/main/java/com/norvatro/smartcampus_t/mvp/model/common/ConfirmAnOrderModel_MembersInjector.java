/*
 * Fills the Gson and Application fields of an already-built ConfirmAnOrderModel. injectMembers
 * takes one value from each stored provider and routes it through static setters that the factory
 * also calls directly.
 */
package com.norvatro.smartcampus_t.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmAnOrderModel_MembersInjector
    implements MembersInjector<ConfirmAnOrderModel> {
  private final Provider<Gson> mGsonProvider;
  private final Provider<Application> mApplicationProvider;

  public ConfirmAnOrderModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ConfirmAnOrderModel> create(
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ConfirmAnOrderModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ConfirmAnOrderModel instance) {
    // Providers are read again on every call rather than once at construction.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(ConfirmAnOrderModel instance, Gson mGson) {
    // Plain field assignment, possible because this class and the model share a package.
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      ConfirmAnOrderModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
