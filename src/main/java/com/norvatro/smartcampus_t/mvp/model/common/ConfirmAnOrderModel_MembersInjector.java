package com.norvatro.smartcampus_t.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;

import e.b;

import f.a.a;

/**
 * Sets the two fields on a model that already exists.
 */
public final class ConfirmAnOrderModel_MembersInjector
    implements b<ConfirmAnOrderModel> {
  private final a<Gson> mGsonProvider;
  private final a<Application> mApplicationProvider;

  public ConfirmAnOrderModel_MembersInjector(a<Gson> mGsonProvider,
      a<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static b<ConfirmAnOrderModel> create(
      a<Gson> mGsonProvider,
      a<Application> mApplicationProvider) {
    return new ConfirmAnOrderModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ConfirmAnOrderModel instance) {
    // Both providers are queried on each call, replacing earlier field values.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(ConfirmAnOrderModel instance, Gson mGson) {
    // No null check: a null argument ends up in the field.
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      ConfirmAnOrderModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
