/*
 * Injects Gson and Application into an existing FactoryDetailModel. injectMembers reads each
 * provider once per call and passes the value to static setters, which the factory also uses after
 * construction.
 */
package com.norvatro.smartcampus_t.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FactoryDetailModel_MembersInjector
    implements MembersInjector<FactoryDetailModel> {
  private final Provider<Gson> mGsonProvider;
  private final Provider<Application> mApplicationProvider;

  public FactoryDetailModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<FactoryDetailModel> create(
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new FactoryDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(FactoryDetailModel instance) {
    // A second call re-reads both providers and overwrites the fields.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(FactoryDetailModel instance, Gson mGson) {
    // Direct assignment works because this injector and the model live in the same package.
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      FactoryDetailModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
