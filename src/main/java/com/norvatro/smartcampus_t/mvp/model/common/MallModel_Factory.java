/*
 * Builds MallModel objects for Dagger. get() constructs the model with a repository manager, then
 * sets Gson and Application via the members injector's static methods. All three providers are
 * queried each call, so reuse depends on their scope.
 */
package com.norvatro.smartcampus_t.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallModel_Factory implements Factory<MallModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> mGsonProvider;
  private final Provider<Application> mApplicationProvider;

  public MallModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MallModel get() {
    MallModel instance = newInstance(repositoryManagerProvider.get());
    // Fields are injected after construction, so they are null during the constructor.
    MallModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MallModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Only captures the providers; nothing is requested yet.
   */
  public static MallModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MallModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /** Proxies {@link MallModel#MallModel(j)}. */
  public static MallModel newInstance(IRepositoryManager repositoryManager) {
    // No injection here; mGson and mApplication stay null unless the injector also runs.
    return new MallModel(repositoryManager);
  }
}
