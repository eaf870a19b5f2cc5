/*
 * Produces FactoryDetailModel objects for Dagger. get() constructs the model with a repository
 * manager, then injects Gson and Application through the members injector's static setters. Each
 * call pulls fresh values from all three providers, so any sharing comes from the providers' own
 * scope.
 */
package com.norvatro.smartcampus_t.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FactoryDetailModel_Factory implements Factory<FactoryDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> mGsonProvider;
  private final Provider<Application> mApplicationProvider;

  public FactoryDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public FactoryDetailModel get() {
    FactoryDetailModel instance = newInstance(repositoryManagerProvider.get());
    // Injection runs after construction, so these fields are still null inside the constructor.
    FactoryDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    FactoryDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Just wraps the providers; nothing is fetched here.
   */
  public static FactoryDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new FactoryDetailModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /** Proxies {@link FactoryDetailModel#FactoryDetailModel(j)}. */
  public static FactoryDetailModel newInstance(IRepositoryManager repositoryManager) {
    // Skips field injection, so a model made here has null mGson and mApplication until the
    // injector runs.
    return new FactoryDetailModel(repositoryManager);
  }
}
