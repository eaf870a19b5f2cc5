package com.norvatro.smartcampus_t.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus_t.mvp.contract.PaymentListContract;
import com.norvatro.smartcampus_t.mvp.model.PaymentListModel;
import com.norvatro.smartcampus_t.mvp.model.PaymentListModel_Factory;
import com.norvatro.smartcampus_t.mvp.presenter.PaymentListPresenter;
import com.norvatro.smartcampus_t.mvp.presenter.PaymentListPresenter_Factory;
import com.norvatro.smartcampus_t.mvp.ui.activity.PaymentListActivity;
import com.jess.arms.c.e.b;
import com.jess.arms.d.e_2;
import com.jess.arms.d.j;

import e.c.c_2;
import e.c.d_2;

import f.a.a;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires the payment list screen: from a view and an app-level component it builds the model and
 * presenter for PaymentListActivity. The suppressed warnings cover the raw cast made when the
 * model provider goes to the presenter factory.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerPaymentListComponent implements PaymentListComponent {
  private a<PaymentListPresenter> paymentListPresenterProvider;

  private a<PaymentListModel> paymentListModelProvider;

  private a<j> repositoryManagerProvider;

  private a<Gson> gsonProvider;

  private a<Application> applicationProvider;

  private a<PaymentListContract.View> viewProvider;

  private a<RxErrorHandler> rxErrorHandlerProvider;

  private a<b> imageLoaderProvider;

  private a<e_2> appManagerProvider;

  // Private, so instances come only from the Builder. Every provider field is assigned once here
  // and never reassigned.
  private DaggerPaymentListComponent(com.jess.arms.b.a.a appComponentParam, PaymentListContract.View viewParam) {

    initialize(appComponentParam, viewParam);

  }

  public static PaymentListComponent.Builder builder() {
    return new Builder();
  }

  // Order matters: each factory call receives the provider fields' values at that moment. The
  // repository, Gson and application providers must exist before the model factory, and all six
  // inputs before the presenter factory. Moving a line below its user would pass null.
  private void initialize(final com.jess.arms.b.a.a appComponentParam, final PaymentListContract.View viewParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);

    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);

    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);

    // scoped provider: the model is created once per component
    this.paymentListModelProvider = e.c.a.b(PaymentListModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));

    // The view given to the Builder is the only view this component ever supplies.
    this.viewProvider = c_2.a(viewParam);

    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);

    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);

    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);

    // The raw cast lets the model provider fit the factory's parameter. The presenter provider is
    // wrapped the same way as the model.
    this.paymentListPresenterProvider = e.c.a.b(PaymentListPresenter_Factory.create((a) paymentListModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(PaymentListActivity activity) {
    injectPaymentListActivity(activity);
  }

  private PaymentListActivity injectPaymentListActivity(PaymentListActivity instance) {
    // sets the presenter on the base activity
    com.jess.arms.a.c_2.a(instance, paymentListPresenterProvider.get());
    return instance;
  }

  // Setters may be called in any order and more than once; the last value wins. Each build() call
  // creates a separate component with its own providers.
  private static final class Builder implements PaymentListComponent.Builder {
    private PaymentListContract.View view;

    private com.jess.arms.b.a.a appComponent;

    @Override
    public Builder view(PaymentListContract.View view) {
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
    public PaymentListComponent build() {
      // Both fields are passed to d_2.a with their expected types before any provider is created.
      d_2.a(view, PaymentListContract.View.class);
      d_2.a(appComponent, com.jess.arms.b.a.a.class);
      return new DaggerPaymentListComponent(appComponent, view);
    }
  }

  // Reads the application from the app component on every get() and caches nothing here. A null
  // result goes to d_2.c with the message that non-@Nullable component methods cannot return null.
  private static class com_jess_arms_di_component_AppComponent_application implements a<Application> {
    private final com.jess.arms.b.a.a appComponent;

    com_jess_arms_di_component_AppComponent_application(com.jess.arms.b.a.a appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      Application application = appComponent.a();
      d_2.c(application, "Cannot return null from a non-@Nullable component method");
      return application;
    }
  }

  // Same pattern as the application adapter, reading the app manager through c().
  private static class com_jess_arms_di_component_AppComponent_appManager implements a<e_2> {
    private final com.jess.arms.b.a.a appComponent;

    com_jess_arms_di_component_AppComponent_appManager(com.jess.arms.b.a.a appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public e_2 get() {
      e_2 appManager = appComponent.c();
      d_2.c(appManager, "Cannot return null from a non-@Nullable component method");
      return appManager;
    }
  }

  // Same pattern, reading Gson through g().
  private static class com_jess_arms_di_component_AppComponent_gson implements a<Gson> {
    private final com.jess.arms.b.a.a appComponent;

    com_jess_arms_di_component_AppComponent_gson(com.jess.arms.b.a.a appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      Gson gson = appComponent.g();
      d_2.c(gson, "Cannot return null from a non-@Nullable component method");
      return gson;
    }
  }

  // Same pattern, reading the image loader through i().
  private static class com_jess_arms_di_component_AppComponent_imageLoader implements a<b> {
    private final com.jess.arms.b.a.a appComponent;

    com_jess_arms_di_component_AppComponent_imageLoader(com.jess.arms.b.a.a appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public b get() {
      b imageLoader = appComponent.i();
      d_2.c(imageLoader, "Cannot return null from a non-@Nullable component method");
      return imageLoader;
    }
  }

  // Same pattern, reading the repository manager through e().
  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements a<j> {
    private final com.jess.arms.b.a.a appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(com.jess.arms.b.a.a appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public j get() {
      j repositoryManager = appComponent.e();
      d_2.c(repositoryManager, "Cannot return null from a non-@Nullable component method");
      return repositoryManager;
    }
  }

  // Same pattern, reading the error handler through h().
  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler implements a<RxErrorHandler> {
    private final com.jess.arms.b.a.a appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(com.jess.arms.b.a.a appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      RxErrorHandler handler = appComponent.h();
      d_2.c(handler, "Cannot return null from a non-@Nullable component method");
      return handler;
    }
  }
}
