package com.norvatro.smartcampus_t.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.d.j;

import e.c.b;

import f.a.a;

/**
 * Every get() returns a new model, not a cached one.
 */
public final class PayWayModel_Factory implements b<PayWayModel> {
  private final a<j> repositoryManagerProvider;
  private final a<Gson> mGsonProvider;
  private final a<Application> mApplicationProvider;

  public PayWayModel_Factory(a<j> repositoryManagerProvider,
      a<Gson> mGsonProvider, a<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public PayWayModel get() {
    // The fields are written after construction, so they are null inside the constructor.
    PayWayModel instance = newInstance(repositoryManagerProvider.get());
    PayWayModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    PayWayModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static PayWayModel_Factory create(
      a<j> repositoryManagerProvider,
      a<Gson> mGsonProvider,
      a<Application> mApplicationProvider) {
    return new PayWayModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /** Proxies {@link PayWayModel#PayWayModel(j)}. */
  public static PayWayModel newInstance(j repositoryManager) {
    // No injection happens here; mGson and mApplication stay null.
    return new PayWayModel(repositoryManager);
  }
}
