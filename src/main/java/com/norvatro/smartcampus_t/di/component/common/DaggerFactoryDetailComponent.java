/*
 * Assembles the factory detail page. The Builder gathers the page's view and the AppComponent, and
 * build() creates the component; initialize then ties AppComponent services into a model provider
 * and combines the model, the view and more services into a presenter provider. inject() requests
 * the presenter and sets it on the activity through BaseActivity_MembersInjector. Setters precede
 * build(), which precedes inject(); the model and presenter are created once per component,
 * whereas the AppComponent services are fetched afresh each time they are requested.
 */
package com.norvatro.smartcampus_t.di.component.common;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus_t.mvp.contract.common.FactoryDetailContract;
import com.norvatro.smartcampus_t.mvp.model.common.FactoryDetailModel;
import com.norvatro.smartcampus_t.mvp.model.common.FactoryDetailModel_Factory;
import com.norvatro.smartcampus_t.mvp.presenter.common.FactoryDetailPresenter;
import com.norvatro.smartcampus_t.mvp.presenter.common.FactoryDetailPresenter_Factory;
import com.norvatro.smartcampus_t.mvp.ui.activity.common.FactoryDetailActivity;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerFactoryDetailComponent implements FactoryDetailComponent {
  /**
   * Wrapped by DoubleCheck, so one model is built on first request and then reused by this
   * component.
   */
  private Provider<FactoryDetailModel> factoryDetailModelProvider;

  /**
   * Gives back the view object supplied to the Builder on every get().
   */
  private Provider<FactoryDetailContract.View> viewProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Cached, so every inject through this component sets the same presenter.
   */
  private Provider<FactoryDetailPresenter> factoryDetailPresenterProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Only Builder.build() calls this, after both inputs were checked as present.
   */
  private DaggerFactoryDetailComponent(com.jess.arms.di.component.AppComponent appComponentParam, FactoryDetailContract.View viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static FactoryDetailComponent.Builder builder() {
    return new DaggerFactoryDetailComponent.Builder();
  }

  /**
   * Inputs must be assigned before the factories that take them, since create gets the fields'
   * values at that moment; reordering the model or presenter line upward would pass null
   * providers.
   */
  private void initialize(final com.jess.arms.di.component.AppComponent appComponentParam, final FactoryDetailContract.View viewParam) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(appComponentParam);

    this.gsonProvider =
        new GsonProvider(appComponentParam);

    this.applicationProvider = new ApplicationProvider(appComponentParam);

    // DoubleCheck makes the factory run once and returns its first result thereafter.
    this.factoryDetailModelProvider =
        dagger.internal.DoubleCheck.provider(
          FactoryDetailModel_Factory.create(
        this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider));


    // The view was null-checked by the Builder, so it is wrapped as is.
    this.viewProvider =
        InstanceFactory.create(viewParam);

    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(appComponentParam);

    this.imageLoaderProvider =
        new ImageLoaderProvider(appComponentParam);

    this.appManagerProvider =
        new AppManagerProvider(appComponentParam);

    // Created last because it depends on the model, the view and four AppComponent providers;
    // applicationProvider is shared with the model.
    this.factoryDetailPresenterProvider =
        dagger.internal.DoubleCheck.provider(
          FactoryDetailPresenter_Factory.create(
        (Provider) this.factoryDetailModelProvider, this.viewProvider, this.rxErrorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appManagerProvider));

  }

  /**
   * The presenter is obtained at inject time, not at build time. It is passed with the activity to
   * BaseActivity_MembersInjector.injectMPresenter.
   */
  private FactoryDetailActivity injectFactoryDetailActivity(FactoryDetailActivity instance) {
    // The first get() creates the presenter; a second activity injected by the same component
    // would receive this same object.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(
        instance,
        factoryDetailPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(FactoryDetailActivity activity) {
     // The returned activity is not used; the call exists to set the presenter.
     injectFactoryDetailActivity(activity);
  }

  /**
   * Setters return this for chaining; calling one twice keeps the second value.
   */
  private static final class Builder implements FactoryDetailComponent.Builder {
    private FactoryDetailContract.View view;

    private com.jess.arms.di.component.AppComponent appComponent;

    @Override
    public Builder view(FactoryDetailContract.View view) {
      // A null view throws NullPointerException here, before build() is reached.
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
    public FactoryDetailComponent build() {
      // build() throws IllegalStateException naming whichever input was never set; for example,
      // omitting view(...) reports the view type.
      Preconditions.checkBuilderRequirement(view, FactoryDetailContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, com.jess.arms.di.component.AppComponent.class);
      // A new component per build(), so separate builds hold separate models and presenters.
      return new DaggerFactoryDetailComponent(appComponent, view);
    }
  }

  /**
   * Calls appComponent.repositoryManager() on each get() instead of keeping the result. The value passes Preconditions.checkNotNull,
   * with a message about null returns, before being returned.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    /**
     * Held so every get() consults the AppComponent when it is called.
     */
    private final com.jess.arms.di.component.AppComponent appComponent;

    RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      IRepositoryManager repositoryManager = appComponent.repositoryManager();
      // A null becomes a NullPointerException here rather than being passed to the model factory.
      Preconditions.checkNotNull(repositoryManager, "Cannot return null from a non-@Nullable component method");
      return repositoryManager;
    }
  }

  /**
   * Same pattern as RepositoryManagerProvider, calling appComponent.gson().
   */
  private static class GsonProvider implements Provider<Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      Gson gson = appComponent.gson();
      // Only the model factory receives Gson in this component.
      Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable component method");
      return gson;
    }
  }

  /**
   * Same pattern, calling appComponent.application(). The model and the presenter share this provider.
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
   * Same pattern, calling appComponent.rxErrorHandler().
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RxErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      RxErrorHandler handler = appComponent.rxErrorHandler();
      // The error handler reaches only the presenter factory.
      Preconditions.checkNotNull(
          handler, "Cannot return null from a non-@Nullable component method");
      return handler;
    }
  }

  /**
   * Same pattern, calling appComponent.imageLoader().
   */
  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      ImageLoader imageLoader = appComponent.imageLoader();
      // Likewise passed to the presenter factory only.
      Preconditions.checkNotNull(imageLoader, "Cannot return null from a non-@Nullable component method");
      return imageLoader;
    }
  }

  /**
   * Same pattern, calling appComponent.appManager().
   */
  private static class AppManagerProvider implements Provider<AppManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      AppManager appManager = appComponent.appManager();
      // Within this component only the presenter receives AppManager.
      Preconditions.checkNotNull(appManager, "Cannot return null from a non-@Nullable component method");
      return appManager;
    }
  }
}
