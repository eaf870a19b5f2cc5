package com.norvatro.smartcampus_t.di.component.common;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus_t.mvp.contract.common.BusinessLicenseInfoContract;
import com.norvatro.smartcampus_t.mvp.model.common.BusinessLicenseInfoModel;
import com.norvatro.smartcampus_t.mvp.model.common.BusinessLicenseInfoModel_Factory;
import com.norvatro.smartcampus_t.mvp.presenter.common.BusinessLicenseInfoPresenter;
import com.norvatro.smartcampus_t.mvp.presenter.common.BusinessLicenseInfoPresenter_Factory;
import com.norvatro.smartcampus_t.mvp.ui.activity.common.BusinessLicenseInfoActivity;
import com.jess.arms.c.e.b;
import com.jess.arms.d.e_2;
import com.jess.arms.d.j;

import e.c.c_2;
import e.c.d_2;

import f.a.a;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires the business license activity to its presenter. The wrapper providers below call the app
 * component on each get(), never in their constructors.
 */
public final class DaggerBusinessLicenseInfoComponent implements BusinessLicenseInfoComponent {
  private a<BusinessLicenseInfoModel> businessLicenseInfoModelProvider;

  private a<BusinessLicenseInfoContract.View> viewProvider;

  private a<j> repositoryManagerProvider;

  private a<Gson> gsonProvider;

  private a<Application> applicationProvider;

  private a<BusinessLicenseInfoPresenter> businessLicenseInfoPresenterProvider;

  private a<RxErrorHandler> rxErrorHandlerProvider;

  private a<b> imageLoaderProvider;

  private a<e_2> appManagerProvider;

  /**
   * Private, so instances come only through builder(). Note the argument order here is
   * appComponent first, then view.
   */
  private DaggerBusinessLicenseInfoComponent(com.jess.arms.b.a.a appComponentParam, BusinessLicenseInfoContract.View viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static BusinessLicenseInfoComponent.Builder builder() {
    return new DaggerBusinessLicenseInfoComponent.Builder();
  }

  /**
   * Order matters: each create call reads the provider fields at that moment. The repository, Gson
   * and application providers must be assigned before the model. The model, view, error handler,
   * image loader and app manager providers must be assigned before the presenter. Moving an
   * assignment later would pass null.
   */
  private void initialize(final com.jess.arms.b.a.a appComponentParam, final BusinessLicenseInfoContract.View viewParam) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(appComponentParam);

    this.gsonProvider =
        new GsonProvider(appComponentParam);

    this.applicationProvider = new ApplicationProvider(appComponentParam);

    this.businessLicenseInfoModelProvider =
        e.c.a.b(
          BusinessLicenseInfoModel_Factory.create(
        this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider));


    this.viewProvider =
        c_2.a(viewParam);

    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(appComponentParam);

    this.imageLoaderProvider =
        new ImageLoaderProvider(appComponentParam);

    this.appManagerProvider =
        new AppManagerProvider(appComponentParam);

    // The model provider goes in through a raw cast, so its element type is not checked at this
    // call. The same application provider instance feeds both the model and the presenter.
    this.businessLicenseInfoPresenterProvider =
        e.c.a.b(
          BusinessLicenseInfoPresenter_Factory.create(
        (a) this.businessLicenseInfoModelProvider, this.viewProvider, this.rxErrorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appManagerProvider));

  }

  /**
   * The presenter is fetched when inject runs, not when the component is built. It is handed, with
   * the activity, to com.jess.arms.a.c_2.a.
   */
  private BusinessLicenseInfoActivity injectBusinessLicenseInfoActivity(
      BusinessLicenseInfoActivity instance) {
    com.jess.arms.a.c_2.a(
        instance,
        businessLicenseInfoPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(BusinessLicenseInfoActivity activity) {
     injectBusinessLicenseInfoActivity(activity);
  }

  /**
   * Holds the two inputs until build(). Calling a setter twice keeps only the last value.
   */
  private static final class Builder implements BusinessLicenseInfoComponent.Builder {
    private BusinessLicenseInfoContract.View view;

    private com.jess.arms.b.a.a appComponent;

    @Override
    public Builder view(BusinessLicenseInfoContract.View view) {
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
    public BusinessLicenseInfoComponent build() {
      d_2.a(view, BusinessLicenseInfoContract.View.class);
      d_2.a(appComponent, com.jess.arms.b.a.a.class);
      return new DaggerBusinessLicenseInfoComponent(appComponent, view);
    }
  }

  /**
   * Calls appComponent.e() on every get() instead of storing the result. The value passes through
   * d_2.c, with a message about null returns, before it is handed back.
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
   * Same pattern as RepositoryManagerProvider, reading appComponent.g() on each get().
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
   * Same pattern, reading appComponent.a() on each get(). This one instance is shared by the model
   * and the presenter.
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
   * Same pattern, reading appComponent.h() on each get().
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
   * Same pattern, reading appComponent.i() on each get().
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
   * Same pattern, reading appComponent.c() on each get().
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
