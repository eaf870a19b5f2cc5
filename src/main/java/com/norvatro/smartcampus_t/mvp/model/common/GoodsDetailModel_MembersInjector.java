package com.norvatro.smartcampus_t.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;

import e.b;

import f.a.a;

/**
 * Sets the two fields on a model built elsewhere.
 */
public final class GoodsDetailModel_MembersInjector
    implements b<GoodsDetailModel> {
  private final a<Gson> mGsonProvider;
  private final a<Application> mApplicationProvider;

  public GoodsDetailModel_MembersInjector(a<Gson> mGsonProvider,
      a<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static b<GoodsDetailModel> create(
      a<Gson> mGsonProvider,
      a<Application> mApplicationProvider) {
    return new GoodsDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(GoodsDetailModel instance) {
    // Providers are read on every call and the old field values are replaced.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(GoodsDetailModel instance, Gson mGson) {
    // Stored without checks, so null is accepted.
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      GoodsDetailModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
