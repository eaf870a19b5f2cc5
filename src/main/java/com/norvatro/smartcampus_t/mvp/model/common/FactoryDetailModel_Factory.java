package com.norvatro.smartcampus_t.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.d.j;

import e.c.b;

import f.a.a;

/**
 * Each get() returns a newly constructed model, never a shared one.
 */
public final class FactoryDetailModel_Factory implements b<FactoryDetailModel> {
  private final a<j> repositoryManagerProvider;
  private final a<Gson> mGsonProvider;
  private final a<Application> mApplicationProvider;

  public FactoryDetailModel_Factory(a<j> repositoryManagerProvider,
      a<Gson> mGsonProvider, a<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public FactoryDetailModel get() {
    // Construction happens before the two field writes, so both fields are null inside the
    // constructor.
    FactoryDetailModel instance = newInstance(repositoryManagerProvider.get());
    FactoryDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    FactoryDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static FactoryDetailModel_Factory create(
      a<j> repositoryManagerProvider,
      a<Gson> mGsonProvider,
      a<Application> mApplicationProvider) {
    return new FactoryDetailModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /** Proxies {@link FactoryDetailModel#FactoryDetailModel(j)}. */
  public static FactoryDetailModel newInstance(j repositoryManager) {
    // Callers of newInstance get a model without mGson and mApplication set.
    return new FactoryDetailModel(repositoryManager);
  }
}
