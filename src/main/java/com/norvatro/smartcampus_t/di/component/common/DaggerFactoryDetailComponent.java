package com.norvatro.smartcampus_t.di.component.common;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus_t.mvp.contract.common.FactoryDetailContract;
import com.norvatro.smartcampus_t.mvp.model.common.FactoryDetailModel;
import com.norvatro.smartcampus_t.mvp.model.common.FactoryDetailModel_Factory;
import com.norvatro.smartcampus_t.mvp.presenter.common.FactoryDetailPresenter;
import com.norvatro.smartcampus_t.mvp.presenter.common.FactoryDetailPresenter_Factory;
import com.norvatro.smartcampus_t.mvp.ui.activity.common.FactoryDetailActivity;
import com.jess.arms.c.e.b;
import com.jess.arms.d.e_2;
import com.jess.arms.d.j;

import e.c.c_2;
import e.c.d_2;

import f.a.a;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires the factory detail activity to its presenter. The wrapper providers below query the app
 * component on each get(), never in their constructors.
 */
public final class DaggerFactoryDetailComponent implements FactoryDetailComponent {
  private a<FactoryDetailModel> factoryDetailModelProvider;

  private a<FactoryDetailContract.View> viewProvider;

  private a<j> repositoryManagerProvider;

  private a<Gson> gsonProvider;

  private a<Application> applicationProvider;

  private a<FactoryDetailPresenter> factoryDetailPresenterProvider;

  private a<RxErrorHandler> rxErrorHandlerProvider;

  private a<b> imageLoaderProvider;

  private a<e_2> appManagerProvider;

  /**
   * Reachable only through builder(). Arguments arrive as appComponent, then view.
   */
  private DaggerFactoryDetailComponent(com.jess.arms.b.a.a appComponentParam, FactoryDetailContract.View viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static FactoryDetailComponent.Builder builder() {
    return new DaggerFactoryDetailComponent.Builder();
  }

  /**
   * Assignment order matters because each create call reads the provider fields at once.
   * Repository, Gson and application providers must exist before the model. The model and the
   * remaining providers must exist before the presenter, or null is passed in.
   */
  private void initialize(final com.jess.arms.b.a.a appComponentParam, final FactoryDetailContract.View viewParam) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(appComponentParam);

    this.gsonProvider =
        new GsonProvider(appComponentParam);

    this.applicationProvider = new ApplicationProvider(appComponentParam);

    this.factoryDetailModelProvider =
        e.c.a.b(
          FactoryDetailModel_Factory.create(
        this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider));


    this.viewProvider =
        c_2.a(viewParam);

    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(appComponentParam);

    this.imageLoaderProvider =
        new ImageLoaderProvider(appComponentParam);

    this.appManagerProvider =
        new AppManagerProvider(appComponentParam);

    // The raw cast on the model provider means its element type is not checked at this call. The
    // application provider is the same instance the model received.
    this.factoryDetailPresenterProvider =
        e.c.a.b(
          FactoryDetailPresenter_Factory.create(
        (a) this.factoryDetailModelProvider, this.viewProvider, this.rxErrorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appManagerProvider));

  }

  /**
   * The presenter is obtained at inject time, not at build time. It is passed with the activity to
   * com.jess.arms.a.c_2.a.
   */
  private FactoryDetailActivity injectFactoryDetailActivity(FactoryDetailActivity instance) {
    com.jess.arms.a.c_2.a(
        instance,
        factoryDetailPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(FactoryDetailActivity activity) {
     injectFactoryDetailActivity(activity);
  }

  /**
   * Stores view and appComponent until build(). Setting either twice keeps the last value only.
   */
  private static final class Builder implements FactoryDetailComponent.Builder {
    private FactoryDetailContract.View view;

    private com.jess.arms.b.a.a appComponent;

    @Override
    public Builder view(FactoryDetailContract.View view) {
      d_2.b(view);
      this.view = view;
      return this;
    }

    @Override
    public Builder appComponent(com.jess.arms.b.a.a appComponent) {
      d_2.b(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    @Override
    public FactoryDetailComponent build() {
      d_2.a(view, FactoryDetailContract.View.class);
      d_2.a(appComponent, com.jess.arms.b.a.a.class);
      return new DaggerFactoryDetailComponent(appComponent, view);
    }
  }

  /**
   * Calls appComponent.e() on each get() instead of keeping the result. The value passes d_2.c,
   * with a message about null returns, before being returned.
   */
  private static class RepositoryManagerProvider implements a<j> {
    private final com.jess.arms.b.a.a appComponent;

    RepositoryManagerProvider(com.jess.arms.b.a.a appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public j get() {
      j repositoryManager = appComponent.e();
      d_2.c(repositoryManager, "Cannot return null from a non-@Nullable component method");
      return repositoryManager;
    }
  }

  /**
   * Same pattern as RepositoryManagerProvider, calling appComponent.g().
   */
  private static class GsonProvider implements a<Gson> {
    private final com.jess.arms.b.a.a appComponent;

    GsonProvider(com.jess.arms.b.a.a appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      Gson gson = appComponent.g();
      d_2.c(gson, "Cannot return null from a non-@Nullable component method");
      return gson;
    }
  }

  /**
   * Same pattern, calling appComponent.a(). The model and the presenter share this provider.
   */
  private static class ApplicationProvider implements a<Application> {
    private final com.jess.arms.b.a.a appComponent;

    ApplicationProvider(com.jess.arms.b.a.a appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      Application application = appComponent.a();
      d_2.c(application, "Cannot return null from a non-@Nullable component method");
      return application;
    }
  }

  /**
   * Same pattern, calling appComponent.h().
   */
  private static class RxErrorHandlerProvider implements a<RxErrorHandler> {
    private final com.jess.arms.b.a.a appComponent;

    RxErrorHandlerProvider(com.jess.arms.b.a.a appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      RxErrorHandler handler = appComponent.h();
      d_2.c(
          handler, "Cannot return null from a non-@Nullable component method");
      return handler;
    }
  }

  /**
   * Same pattern, calling appComponent.i().
   */
  private static class ImageLoaderProvider implements a<b> {
    private final com.jess.arms.b.a.a appComponent;

    ImageLoaderProvider(com.jess.arms.b.a.a appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public b get() {
      b imageLoader = appComponent.i();
      d_2.c(imageLoader, "Cannot return null from a non-@Nullable component method");
      return imageLoader;
    }
  }

  /**
   * Same pattern, calling appComponent.c().
   */
  private static class AppManagerProvider implements a<e_2> {
    private final com.jess.arms.b.a.a appComponent;

    AppManagerProvider(com.jess.arms.b.a.a appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public e_2 get() {
      e_2 appManager = appComponent.c();
      d_2.c(appManager, "Cannot return null from a non-@Nullable component method");
      return appManager;
    }
  }
}
