/*
 * Creates PayWayModel objects for Dagger. get() builds the model from the repository manager
 * provider, then injects Gson and Application through the members injector's static setters. Each
 * call asks all providers again, so sharing depends on how they are scoped.
 */
package com.norvatro.smartcampus_t.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayWayModel_Factory implements Factory<PayWayModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> mGsonProvider;
  private final Provider<Application> mApplicationProvider;

  public PayWayModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public PayWayModel get() {
    PayWayModel instance = newInstance(repositoryManagerProvider.get());
    // Injected after construction, so these fields are null while the constructor runs.
    PayWayModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    PayWayModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Wraps the providers without reading them.
   */
  public static PayWayModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PayWayModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /** Proxies {@link PayWayModel#PayWayModel(j)}. */
  public static PayWayModel newInstance(IRepositoryManager repositoryManager) {
    // Construction only; the two fields stay null until the injector is applied.
    return new PayWayModel(repositoryManager);
  }
}
