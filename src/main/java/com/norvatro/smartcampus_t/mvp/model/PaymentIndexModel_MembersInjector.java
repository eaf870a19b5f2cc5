package com.norvatro.smartcampus_t.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import e.b;

import f.a.a;

/**
 * Assigns package-private fields, so it must stay in the model's package.
 */
public final class PaymentIndexModel_MembersInjector implements b<PaymentIndexModel> {
  private final a<Gson> mGsonProvider;

  private final a<Application> mApplicationProvider;

  public PaymentIndexModel_MembersInjector(a<Gson> mGsonProvider,
      a<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static b<PaymentIndexModel> create(a<Gson> mGsonProvider,
      a<Application> mApplicationProvider) {
    return new PaymentIndexModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Reads each provider once per call; calling again overwrites both fields.
   */
  @Override
  public void injectMembers(PaymentIndexModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Stores the argument as is, null included, replacing any earlier value.
   */
  public static void injectMGson(PaymentIndexModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(PaymentIndexModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
