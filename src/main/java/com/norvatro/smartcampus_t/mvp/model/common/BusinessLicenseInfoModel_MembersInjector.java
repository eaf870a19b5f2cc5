/*
 * Assigns a Gson and an Application into an existing BusinessLicenseInfoModel. injectMembers
 * fetches one value from each provider and passes it to the static setters. The factory calls
 * those same setters directly, so both paths write the fields the same way.
 */
package com.norvatro.smartcampus_t.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusinessLicenseInfoModel_MembersInjector
    implements MembersInjector<BusinessLicenseInfoModel> {
  private final Provider<Gson> mGsonProvider;
  private final Provider<Application> mApplicationProvider;

  public BusinessLicenseInfoModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BusinessLicenseInfoModel> create(
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new BusinessLicenseInfoModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(BusinessLicenseInfoModel instance) {
    // Each call asks the providers again, so repeated injection may assign fresh objects.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(BusinessLicenseInfoModel instance, Gson mGson) {
    // The direct field write compiles only because this class shares the model's package.
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      BusinessLicenseInfoModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
