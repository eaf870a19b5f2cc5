package com.norvatro.smartcampus_t.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;

import e.b;

import f.a.a;

/**
 * Writes the two fields into a model that is already constructed.
 */
public final class FactoryDetailModel_MembersInjector
    implements b<FactoryDetailModel> {
  private final a<Gson> mGsonProvider;
  private final a<Application> mApplicationProvider;

  public FactoryDetailModel_MembersInjector(a<Gson> mGsonProvider,
      a<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static b<FactoryDetailModel> create(
      a<Gson> mGsonProvider,
      a<Application> mApplicationProvider) {
    return new FactoryDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(FactoryDetailModel instance) {
    // Calls get() on each provider per call and overwrites current values.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(FactoryDetailModel instance, Gson mGson) {
    // The value is stored unchecked, including null.
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      FactoryDetailModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
