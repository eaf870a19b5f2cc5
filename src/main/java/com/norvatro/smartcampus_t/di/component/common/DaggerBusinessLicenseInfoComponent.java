/*
 * Wires one business licence page. The Builder collects the page's view and the AppComponent, and
 * build() creates the component. initialize then links providers so that AppComponent services
 * feed a model, and the model, the view and more services feed a presenter. inject() fetches the
 * presenter and sets it on the activity through BaseActivity_MembersInjector. Setters must run
 * before build(), and build() before inject(); the model and presenter are each made once per
 * component, while the AppComponent lookups themselves are not cached here.
 */
package com.norvatro.smartcampus_t.di.component.common;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus_t.mvp.contract.common.BusinessLicenseInfoContract;
import com.norvatro.smartcampus_t.mvp.model.common.BusinessLicenseInfoModel;
import com.norvatro.smartcampus_t.mvp.model.common.BusinessLicenseInfoModel_Factory;
import com.norvatro.smartcampus_t.mvp.presenter.common.BusinessLicenseInfoPresenter;
import com.norvatro.smartcampus_t.mvp.presenter.common.BusinessLicenseInfoPresenter_Factory;
import com.norvatro.smartcampus_t.mvp.ui.activity.common.BusinessLicenseInfoActivity;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerBusinessLicenseInfoComponent implements BusinessLicenseInfoComponent {
  /**
   * Wrapped in DoubleCheck, so the model is created on the first get() and reused by this
   * component afterwards.
   */
  private Provider<BusinessLicenseInfoModel> businessLicenseInfoModelProvider;

  /**
   * Holds the view passed to the Builder and returns that same object on each get().
   */
  private Provider<BusinessLicenseInfoContract.View> viewProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Cached like the model field, so one component yields one presenter however many times inject
   * runs.
   */
  private Provider<BusinessLicenseInfoPresenter> businessLicenseInfoPresenterProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected a missing
   * view or AppComponent.
   */
  private DaggerBusinessLicenseInfoComponent(com.jess.arms.di.component.AppComponent appComponentParam, BusinessLicenseInfoContract.View viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static BusinessLicenseInfoComponent.Builder builder() {
    return new DaggerBusinessLicenseInfoComponent.Builder();
  }

  /**
   * Each provider field must be assigned before the factory that takes it, because create receives
   * the field's current value; moving the model or presenter assignment above its inputs would
   * hand it null.
   */
  private void initialize(final com.jess.arms.di.component.AppComponent appComponentParam, final BusinessLicenseInfoContract.View viewParam) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(appComponentParam);

    this.gsonProvider =
        new GsonProvider(appComponentParam);

    this.applicationProvider = new ApplicationProvider(appComponentParam);

    // DoubleCheck keeps the first object the factory returns and hands that one back on later
    // get() calls.
    this.businessLicenseInfoModelProvider =
        dagger.internal.DoubleCheck.provider(
          BusinessLicenseInfoModel_Factory.create(
        this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider));


    this.viewProvider =
        InstanceFactory.create(viewParam);

    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(appComponentParam);

    this.imageLoaderProvider =
        new ImageLoaderProvider(appComponentParam);

    this.appManagerProvider =
        new AppManagerProvider(appComponentParam);

    // Assigned last because it needs the model, the view and four AppComponent providers;
    // applicationProvider is the same instance already given to the model.
    this.businessLicenseInfoPresenterProvider =
        dagger.internal.DoubleCheck.provider(
          BusinessLicenseInfoPresenter_Factory.create(
        (Provider) this.businessLicenseInfoModelProvider, this.viewProvider, this.rxErrorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appManagerProvider));

  }

  /**
   * The presenter is fetched when inject runs, not when the component is built. It is handed, with
   * the activity, to BaseActivity_MembersInjector.injectMPresenter.
   */
  private BusinessLicenseInfoActivity injectBusinessLicenseInfoActivity(
      BusinessLicenseInfoActivity instance) {
    // The first get() builds the presenter; a second activity injected by this same component
    // would receive that same presenter object.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(
        instance,
        businessLicenseInfoPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(BusinessLicenseInfoActivity activity) {
     // The returned activity is ignored; the call matters only for setting the presenter.
     injectBusinessLicenseInfoActivity(activity);
  }

  /**
   * Setters return this for chaining, and calling one again overwrites the earlier value.
   */
  private static final class Builder implements BusinessLicenseInfoComponent.Builder {
    private BusinessLicenseInfoContract.View view;

    private com.jess.arms.di.component.AppComponent appComponent;

    @Override
    public Builder view(BusinessLicenseInfoContract.View view) {
      // A null view fails here with NullPointerException rather than later at build().
      Preconditions.checkNotNull(view);
      this.view = view;
      return this;
    }

    @Override
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    @Override
    public BusinessLicenseInfoComponent build() {
      // If either setter was never called, build() throws IllegalStateException naming the missing
      // type; for example, setting only the view reports the AppComponent.
      Preconditions.checkBuilderRequirement(view, BusinessLicenseInfoContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, com.jess.arms.di.component.AppComponent.class);
      // Each build() creates a new component with its own cached model and presenter, so two
      // builds never share them.
      return new DaggerBusinessLicenseInfoComponent(appComponent, view);
    }
  }

  /**
   * Calls appComponent.repositoryManager() on every get() instead of storing the result. The value passes through
   * Preconditions.checkNotNull, with a message about null returns, before it is handed back.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    /**
     * Stored so that each get() queries the AppComponent at the time of the call.
     */
    private final com.jess.arms.di.component.AppComponent appComponent;

    RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      IRepositoryManager repositoryManager = appComponent.repositoryManager();
      // A null here stops as a NullPointerException before it can reach the model factory.
      Preconditions.checkNotNull(repositoryManager, "Cannot return null from a non-@Nullable component method");
      return repositoryManager;
    }
  }

  /**
   * Same pattern as RepositoryManagerProvider, reading appComponent.gson() on each get().
   */
  private static class GsonProvider implements Provider<Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      Gson gson = appComponent.gson();
      // Gson is used only by the model factory in initialize.
      Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable component method");
      return gson;
    }
  }

  /**
   * Same pattern, reading appComponent.application() on each get(). This one instance is shared by the model
   * and the presenter.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      Application application = appComponent.application();
      Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
      return application;
    }
  }

  /**
   * Same pattern, reading appComponent.rxErrorHandler() on each get().
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RxErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      RxErrorHandler handler = appComponent.rxErrorHandler();
      // In this component the error handler goes only to the presenter factory, not to the model.
      Preconditions.checkNotNull(
          handler, "Cannot return null from a non-@Nullable component method");
      return handler;
    }
  }

  /**
   * Same pattern, reading appComponent.imageLoader() on each get().
   */
  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      ImageLoader imageLoader = appComponent.imageLoader();
      // The image loader is likewise passed only to the presenter factory.
      Preconditions.checkNotNull(imageLoader, "Cannot return null from a non-@Nullable component method");
      return imageLoader;
    }
  }

  /**
   * Same pattern, reading appComponent.appManager() on each get().
   */
  private static class AppManagerProvider implements Provider<AppManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      AppManager appManager = appComponent.appManager();
      // AppManager is also used only by the presenter in this component.
      Preconditions.checkNotNull(appManager, "Cannot return null from a non-@Nullable component method");
      return appManager;
    }
  }
}
