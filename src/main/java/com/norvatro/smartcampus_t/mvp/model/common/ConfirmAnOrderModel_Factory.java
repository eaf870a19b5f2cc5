package com.norvatro.smartcampus_t.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.d.j;

import e.c.b;

import f.a.a;

/**
 * Every get() constructs a new model; nothing is cached here.
 */
public final class ConfirmAnOrderModel_Factory implements b<ConfirmAnOrderModel> {
  private final a<j> repositoryManagerProvider;
  private final a<Gson> mGsonProvider;
  private final a<Application> mApplicationProvider;

  public ConfirmAnOrderModel_Factory(a<j> repositoryManagerProvider,
      a<Gson> mGsonProvider, a<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ConfirmAnOrderModel get() {
    // Fields are assigned only after construction, so the constructor cannot rely on them.
    ConfirmAnOrderModel instance = newInstance(repositoryManagerProvider.get());
    ConfirmAnOrderModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ConfirmAnOrderModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ConfirmAnOrderModel_Factory create(
      a<j> repositoryManagerProvider,
      a<Gson> mGsonProvider,
      a<Application> mApplicationProvider) {
    return new ConfirmAnOrderModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /** Proxies {@link ConfirmAnOrderModel#ConfirmAnOrderModel(j)}. */
  public static ConfirmAnOrderModel newInstance(j repositoryManager) {
    // This path skips field injection; mGson and mApplication remain null.
    return new ConfirmAnOrderModel(repositoryManager);
  }
}
