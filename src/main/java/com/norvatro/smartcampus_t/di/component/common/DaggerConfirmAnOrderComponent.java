package com.norvatro.smartcampus_t.di.component.common;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus_t.mvp.contract.common.ConfirmAnOrderContract;
import com.norvatro.smartcampus_t.mvp.model.common.ConfirmAnOrderModel;
import com.norvatro.smartcampus_t.mvp.model.common.ConfirmAnOrderModel_Factory;
import com.norvatro.smartcampus_t.mvp.presenter.common.ConfirmAnOrderPresenter;
import com.norvatro.smartcampus_t.mvp.presenter.common.ConfirmAnOrderPresenter_Factory;
import com.norvatro.smartcampus_t.mvp.ui.activity.common.ConfirmAnOrderActivity;
import com.jess.arms.c.e.b;
import com.jess.arms.d.e_2;
import com.jess.arms.d.j;

import e.c.c_2;
import e.c.d_2;

import f.a.a;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires the order confirmation activity to its presenter. The wrapper providers below call the app
 * component on each get(), never in their constructors.
 */
public final class DaggerConfirmAnOrderComponent implements ConfirmAnOrderComponent {
  private a<ConfirmAnOrderModel> confirmAnOrderModelProvider;

  private a<ConfirmAnOrderContract.View> viewProvider;

  private a<j> repositoryManagerProvider;

  private a<Gson> gsonProvider;

  private a<Application> applicationProvider;

  private a<ConfirmAnOrderPresenter> confirmAnOrderPresenterProvider;

  private a<RxErrorHandler> rxErrorHandlerProvider;

  private a<b> imageLoaderProvider;

  private a<e_2> appManagerProvider;

  /**
   * Private, so instances come only through builder(). The constructor takes appComponent first,
   * then view.
   */
  private DaggerConfirmAnOrderComponent(com.jess.arms.b.a.a appComponentParam, ConfirmAnOrderContract.View viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static ConfirmAnOrderComponent.Builder builder() {
    return new DaggerConfirmAnOrderComponent.Builder();
  }

  /**
   * Each create call reads the provider fields as they are at that moment. So the repository, Gson
   * and application providers are assigned before the model. Model, view, error handler, image
   * loader and app manager providers come before the presenter. Reordering would hand null to a
   * factory.
   */
  private void initialize(final com.jess.arms.b.a.a appComponentParam, final ConfirmAnOrderContract.View viewParam) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(appComponentParam);

    this.gsonProvider =
        new GsonProvider(appComponentParam);

    this.applicationProvider = new ApplicationProvider(appComponentParam);

    this.confirmAnOrderModelProvider =
        e.c.a.b(
          ConfirmAnOrderModel_Factory.create(
        this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider));


    this.viewProvider =
        c_2.a(viewParam);

    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(appComponentParam);

    this.imageLoaderProvider =
        new ImageLoaderProvider(appComponentParam);

    this.appManagerProvider =
        new AppManagerProvider(appComponentParam);

    // The model provider is passed through a raw cast, so its element type is not checked here.
    // The application provider instance is shared with the model above.
    this.confirmAnOrderPresenterProvider =
        e.c.a.b(
          ConfirmAnOrderPresenter_Factory.create(
        (a) this.confirmAnOrderModelProvider, this.viewProvider, this.rxErrorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appManagerProvider));

  }

  /**
   * Looks up the presenter only when inject runs, then passes it with the activity to
   * com.jess.arms.a.c_2.a.
   */
  private ConfirmAnOrderActivity injectConfirmAnOrderActivity(ConfirmAnOrderActivity instance) {
    com.jess.arms.a.c_2.a(
        instance,
        confirmAnOrderPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(ConfirmAnOrderActivity activity) {
     injectConfirmAnOrderActivity(activity);
  }

  /**
   * Keeps view and appComponent until build(). A repeated setter call overwrites the earlier
   * value.
   */
  private static final class Builder implements ConfirmAnOrderComponent.Builder {
    private ConfirmAnOrderContract.View view;

    private com.jess.arms.b.a.a appComponent;

    @Override
    public Builder view(ConfirmAnOrderContract.View view) {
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
    public ConfirmAnOrderComponent build() {
      d_2.a(view, ConfirmAnOrderContract.View.class);
      d_2.a(appComponent, com.jess.arms.b.a.a.class);
      return new DaggerConfirmAnOrderComponent(appComponent, view);
    }
  }

  /**
   * Reads appComponent.e() anew on every get() rather than caching it. The result goes through
   * d_2.c, with a message about null returns, before it is returned.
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
   * Same pattern as RepositoryManagerProvider, using appComponent.g().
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
   * Same pattern, using appComponent.a(). Both the model and the presenter receive this one
   * provider.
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
   * Same pattern, using appComponent.h().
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
   * Same pattern, using appComponent.i().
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
   * Same pattern, using appComponent.c().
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
