/*
 * Creates ConfirmAnOrderModel objects for Dagger. get() builds the model from the repository
 * manager provider, then sets its Gson and Application through the matching members injector's
 * static methods. The providers are read afresh on every call, so this factory itself caches
 * nothing.
 */
package com.norvatro.smartcampus_t.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmAnOrderModel_Factory implements Factory<ConfirmAnOrderModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> mGsonProvider;
  private final Provider<Application> mApplicationProvider;

  public ConfirmAnOrderModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ConfirmAnOrderModel get() {
    ConfirmAnOrderModel instance = newInstance(repositoryManagerProvider.get());
    // Fields are written after the constructor returns, so constructor code sees them as null.
    ConfirmAnOrderModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ConfirmAnOrderModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Only stores the given providers; no provider is read until get().
   */
  public static ConfirmAnOrderModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ConfirmAnOrderModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /** Proxies {@link ConfirmAnOrderModel#ConfirmAnOrderModel(j)}. */
  public static ConfirmAnOrderModel newInstance(IRepositoryManager repositoryManager) {
    // Bare construction without injection; the two package fields stay null unless the injector is
    // applied afterwards.
    return new ConfirmAnOrderModel(repositoryManager);
  }
}
