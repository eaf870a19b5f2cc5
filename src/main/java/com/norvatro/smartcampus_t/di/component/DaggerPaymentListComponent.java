/*
 * Builds the object graph for the payment-list screen and injects its presenter into
 * PaymentListActivity. Builder.build() checks that a view and an app component were set, the
 * constructor runs initialize once to turn app-component getters into providers, and inject pulls
 * the presenter from those providers. The model and presenter sit behind DoubleCheck, so one
 * component yields one model and one presenter however many times inject runs, while the shared
 * services are read again from the app component whenever a factory asks for them.
 */
package com.norvatro.smartcampus_t.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus_t.mvp.contract.PaymentListContract;
import com.norvatro.smartcampus_t.mvp.model.PaymentListModel;
import com.norvatro.smartcampus_t.mvp.model.PaymentListModel_Factory;
import com.norvatro.smartcampus_t.mvp.presenter.PaymentListPresenter;
import com.norvatro.smartcampus_t.mvp.presenter.PaymentListPresenter_Factory;
import com.norvatro.smartcampus_t.mvp.ui.activity.PaymentListActivity;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerPaymentListComponent implements PaymentListComponent {
  // Memoized by DoubleCheck: the first get() builds the presenter, and every later get() on this
  // component returns that same instance.
  private Provider<PaymentListPresenter> paymentListPresenterProvider;

  // The model this provider returns is the one passed into the presenter, so both share a single
  // model per component.
  private Provider<PaymentListModel> paymentListModelProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  // Always hands back the exact view object given to the builder; nothing here creates a view.
  private Provider<PaymentListContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  // Private, so a component is made only by Builder.build(), after both inputs have passed their
  // checks.
  private DaggerPaymentListComponent(com.jess.arms.di.component.AppComponent appComponentParam, PaymentListContract.View viewParam) {

    initialize(appComponentParam, viewParam);

  }

  // Each call returns a new, empty builder; state is never shared between builders.
  public static PaymentListComponent.Builder builder() {
    return new Builder();
  }

  // Order matters: each factory captures the provider fields as they are at the moment it is
  // created, so the repository manager, Gson and application providers must be set before the
  // model line, and the model, view, error handler, image loader and app manager providers before
  // the presenter line; moving a line upward would hand a factory a null field.
  private void initialize(final com.jess.arms.di.component.AppComponent appComponentParam, final PaymentListContract.View viewParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);

    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);

    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);

    // scoped provider: the model is created once per component
    this.paymentListModelProvider = dagger.internal.DoubleCheck.provider(PaymentListModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));

    // The view is already known to be non-null, since build() refuses to run without it.
    this.viewProvider = InstanceFactory.create(viewParam);

    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);

    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);

    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);

    // The raw (Provider) cast on the model provider is why the class suppresses unchecked and
    // rawtypes warnings; the application provider here is the same object the model factory
    // received.
    this.paymentListPresenterProvider = dagger.internal.DoubleCheck.provider(PaymentListPresenter_Factory.create((Provider) paymentListModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  // On the first call the presenter, and through it the model, is created; later calls, even with
  // another activity, receive that same presenter.
  @Override
  public void inject(PaymentListActivity activity) {
    injectPaymentListActivity(activity);
  }

  // Returns the activity it was handed, though inject discards the result.
  private PaymentListActivity injectPaymentListActivity(PaymentListActivity instance) {
    // sets the presenter on the base activity
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, paymentListPresenterProvider.get());
    return instance;
  }

  // Setters reject null at once; build() then catches a setter that was never called, so a
  // component cannot exist with a missing input.
  private static final class Builder implements PaymentListComponent.Builder {
    private PaymentListContract.View view;

    private com.jess.arms.di.component.AppComponent appComponent;

    @Override
    public Builder view(PaymentListContract.View view) {
      // A null view throws NullPointerException here, at the setter call, not later in build().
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
    public PaymentListComponent build() {
      // Both fields are passed to Preconditions.checkBuilderRequirement with their expected types before any provider is created.
      Preconditions.checkBuilderRequirement(view, PaymentListContract.View.class);
      // The view is checked first, so a builder missing both inputs reports the missing view.
      Preconditions.checkBuilderRequirement(appComponent, com.jess.arms.di.component.AppComponent.class);
      // Arguments go app component first and view second, the order the private constructor takes.
      return new DaggerPaymentListComponent(appComponent, view);
    }
  }

  // Reads the application from the app component on every get() and caches nothing here. A null
  // result goes to Preconditions.checkNotNull with the message that non-@Nullable component methods cannot return null.
  private static class com_jess_arms_di_component_AppComponent_application implements Provider<Application> {
    /**
     * Holds the app component itself rather than the application, so every get() asks it again.
     */
    private final com.jess.arms.di.component.AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_application(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      Application application = appComponent.application();
      Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
      return application;
    }
  }

  // Same pattern as the application adapter, reading the app manager through appManager().
  private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_appManager(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      AppManager appManager = appComponent.appManager();
      Preconditions.checkNotNull(appManager, "Cannot return null from a non-@Nullable component method");
      return appManager;
    }
  }

  // Same pattern, reading Gson through gson().
  private static class com_jess_arms_di_component_AppComponent_gson implements Provider<Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_gson(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      Gson gson = appComponent.gson();
      Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable component method");
      return gson;
    }
  }

  // Same pattern, reading the image loader through imageLoader().
  private static class com_jess_arms_di_component_AppComponent_imageLoader implements Provider<ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_imageLoader(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      ImageLoader imageLoader = appComponent.imageLoader();
      Preconditions.checkNotNull(imageLoader, "Cannot return null from a non-@Nullable component method");
      return imageLoader;
    }
  }

  // Same pattern, reading the repository manager through repositoryManager().
  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // This provider goes only to the model factory, alongside the Gson and application
      // providers.
      IRepositoryManager repositoryManager = appComponent.repositoryManager();
      Preconditions.checkNotNull(repositoryManager, "Cannot return null from a non-@Nullable component method");
      return repositoryManager;
    }
  }

  // Same pattern, reading the error handler through rxErrorHandler().
  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler implements Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // The handler reaches the presenter factory only; the model factory never receives it.
      RxErrorHandler handler = appComponent.rxErrorHandler();
      Preconditions.checkNotNull(handler, "Cannot return null from a non-@Nullable component method");
      return handler;
    }
  }
}
