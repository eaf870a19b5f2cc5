/*
 * Assigns Gson and Application into an already-constructed GoodsDetailModel. injectMembers fetches
 * one value from each provider and forwards it to static setters, which the factory also invokes
 * directly after building the model.
 */
package com.norvatro.smartcampus_t.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsDetailModel_MembersInjector
    implements MembersInjector<GoodsDetailModel> {
  private final Provider<Gson> mGsonProvider;
  private final Provider<Application> mApplicationProvider;

  public GoodsDetailModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<GoodsDetailModel> create(
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new GoodsDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(GoodsDetailModel instance) {
    // Every call fetches new provider values, overwriting any earlier ones.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(GoodsDetailModel instance, Gson mGson) {
    // Plain field write, allowed because the injector shares the model's package.
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      GoodsDetailModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
