package com.norvatro.smartcampus_t.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.d.j;

import e.c.b;

import f.a.a;

/**
 * Each get() makes a new model; instances are not reused.
 */
public final class GoodsDetailModel_Factory implements b<GoodsDetailModel> {
  private final a<j> repositoryManagerProvider;
  private final a<Gson> mGsonProvider;
  private final a<Application> mApplicationProvider;

  public GoodsDetailModel_Factory(a<j> repositoryManagerProvider,
      a<Gson> mGsonProvider, a<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public GoodsDetailModel get() {
    // The fields are injected only after the constructor returns, so they are null during
    // construction.
    GoodsDetailModel instance = newInstance(repositoryManagerProvider.get());
    GoodsDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    GoodsDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static GoodsDetailModel_Factory create(
      a<j> repositoryManagerProvider,
      a<Gson> mGsonProvider,
      a<Application> mApplicationProvider) {
    return new GoodsDetailModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /** Proxies {@link GoodsDetailModel#GoodsDetailModel(j)}. */
  public static GoodsDetailModel newInstance(j repositoryManager) {
    // Injection is skipped here, so both fields remain null.
    return new GoodsDetailModel(repositoryManager);
  }
}
