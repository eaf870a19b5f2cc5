package com.norvatro.smartcampus_t.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;

import e.b;

import f.a.a;

/**
 * Fills the two fields of an already built model.
 */
public final class MallModel_MembersInjector
    implements b<MallModel> {
  private final a<Gson> mGsonProvider;
  private final a<Application> mApplicationProvider;

  public MallModel_MembersInjector(a<Gson> mGsonProvider,
      a<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static b<MallModel> create(
      a<Gson> mGsonProvider,
      a<Application> mApplicationProvider) {
    return new MallModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MallModel instance) {
    // Both providers are called each time; existing values are overwritten.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(MallModel instance, Gson mGson) {
    // No null check; null is stored as given.
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      MallModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
