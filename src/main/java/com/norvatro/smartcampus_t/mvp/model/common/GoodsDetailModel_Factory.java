/*
 * Supplies GoodsDetailModel instances to Dagger. get() creates the model from the repository
 * manager provider, then assigns Gson and Application through the members injector's static
 * setters. Providers are consulted on every call, so repeated calls may yield distinct
 * dependencies.
 */
package com.norvatro.smartcampus_t.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodsDetailModel_Factory implements Factory<GoodsDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> mGsonProvider;
  private final Provider<Application> mApplicationProvider;

  public GoodsDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public GoodsDetailModel get() {
    GoodsDetailModel instance = newInstance(repositoryManagerProvider.get());
    // Set only after the constructor finishes, so constructor code cannot rely on these fields.
    GoodsDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    GoodsDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Stores the three providers; no value is requested until get().
   */
  public static GoodsDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new GoodsDetailModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /** Proxies {@link GoodsDetailModel#GoodsDetailModel(j)}. */
  public static GoodsDetailModel newInstance(IRepositoryManager repositoryManager) {
    // Construction only; the injected fields remain null unless the injector is applied
    // separately.
    return new GoodsDetailModel(repositoryManager);
  }
}
