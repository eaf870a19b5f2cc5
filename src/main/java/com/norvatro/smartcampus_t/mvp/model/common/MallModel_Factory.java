package com.norvatro.smartcampus_t.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.d.j;

import e.c.b;

import f.a.a;

/**
 * Each get() constructs a separate model.
 */
public final class MallModel_Factory implements b<MallModel> {
  private final a<j> repositoryManagerProvider;
  private final a<Gson> mGsonProvider;
  private final a<Application> mApplicationProvider;

  public MallModel_Factory(a<j> repositoryManagerProvider,
      a<Gson> mGsonProvider, a<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MallModel get() {
    // The constructor runs before both field writes, so the fields are null within it.
    MallModel instance = newInstance(repositoryManagerProvider.get());
    MallModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MallModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MallModel_Factory create(
      a<j> repositoryManagerProvider,
      a<Gson> mGsonProvider,
      a<Application> mApplicationProvider) {
    return new MallModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /** Proxies {@link MallModel#MallModel(j)}. */
  public static MallModel newInstance(j repositoryManager) {
    // Field injection is skipped, so both fields stay null.
    return new MallModel(repositoryManager);
  }
}
