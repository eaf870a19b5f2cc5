package com.norvatro.smartcampus_t.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.d.j;

import e.c.b;

import f.a.a;

/**
 * Builds a new model on every get(); no instance is kept between calls.
 */
public final class BusinessLicenseInfoModel_Factory implements b<BusinessLicenseInfoModel> {
  private final a<j> repositoryManagerProvider;
  private final a<Gson> mGsonProvider;
  private final a<Application> mApplicationProvider;

  public BusinessLicenseInfoModel_Factory(a<j> repositoryManagerProvider,
      a<Gson> mGsonProvider, a<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public BusinessLicenseInfoModel get() {
    // Constructor first, then fields: mGson and mApplication stay null until the two inject calls
    // below run.
    BusinessLicenseInfoModel instance =
        newInstance(repositoryManagerProvider.get());
    BusinessLicenseInfoModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BusinessLicenseInfoModel_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    return instance;
  }

  public static BusinessLicenseInfoModel_Factory create(
      a<j> repositoryManagerProvider,
      a<Gson> mGsonProvider,
      a<Application> mApplicationProvider) {
    return new BusinessLicenseInfoModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /** Proxies {@link BusinessLicenseInfoModel#BusinessLicenseInfoModel(j)}. */
  public static BusinessLicenseInfoModel newInstance(j repositoryManager) {
    // A model made through newInstance alone has mGson and mApplication still null.
    return new BusinessLicenseInfoModel(repositoryManager);
  }
}
