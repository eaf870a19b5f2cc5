/*
 * Injects Gson and Application into an existing MallModel. injectMembers reads each provider and
 * calls static setters that the factory uses as well.
 */
package com.norvatro.smartcampus_t.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MallModel_MembersInjector
    implements MembersInjector<MallModel> {
  private final Provider<Gson> mGsonProvider;
  private final Provider<Application> mApplicationProvider;

  public MallModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MallModel> create(
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MallModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MallModel instance) {
    // Providers are read on each call, so repeat injection replaces both fields.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(MallModel instance, Gson mGson) {
    // Direct write works because this class is in the model's package.
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      MallModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
