package com.norvatro.smartcampus_t.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;

import e.b;

import f.a.a;

/**
 * Assigns the two fields on an existing model.
 */
public final class PayWayModel_MembersInjector
    implements b<PayWayModel> {
  private final a<Gson> mGsonProvider;
  private final a<Application> mApplicationProvider;

  public PayWayModel_MembersInjector(a<Gson> mGsonProvider,
      a<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static b<PayWayModel> create(
      a<Gson> mGsonProvider,
      a<Application> mApplicationProvider) {
    return new PayWayModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(PayWayModel instance) {
    // Calls get() on both providers each time and replaces any values already there.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(PayWayModel instance, Gson mGson) {
    // The field takes the argument unchecked, null included.
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      PayWayModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
