/*
 * Builds BusinessLicenseInfoModel instances for Dagger. get() constructs the model from a
 * repository manager, then fills its Gson and Application fields through the members injector's
 * static setters. Every get() call queries each of the three providers again, so whether instances
 * are shared depends on those providers.
 */
package com.norvatro.smartcampus_t.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BusinessLicenseInfoModel_Factory implements Factory<BusinessLicenseInfoModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> mGsonProvider;
  private final Provider<Application> mApplicationProvider;

  public BusinessLicenseInfoModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public BusinessLicenseInfoModel get() {
    BusinessLicenseInfoModel instance =
        newInstance(repositoryManagerProvider.get());
    // Injection happens only after construction returns, so both fields are still null while the
    // constructor runs.
    BusinessLicenseInfoModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BusinessLicenseInfoModel_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps three providers without any further work; nothing is fetched
   * until get() is called.
   */
  public static BusinessLicenseInfoModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new BusinessLicenseInfoModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /** Proxies {@link BusinessLicenseInfoModel#BusinessLicenseInfoModel(j)}. */
  public static BusinessLicenseInfoModel newInstance(IRepositoryManager repositoryManager) {
    // Constructs only, with no field injection; a caller using this directly gets a model whose
    // mGson and mApplication stay null unless it runs the injector itself.
    return new BusinessLicenseInfoModel(repositoryManager);
  }
}
