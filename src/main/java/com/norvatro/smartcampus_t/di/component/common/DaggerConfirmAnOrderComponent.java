/*
 * Assembles the order confirmation page. The Builder takes the page's view and the AppComponent;
 * build() constructs the component, whose initialize connects AppComponent services to a model
 * provider and then joins the model, view and further services into a presenter provider. inject()
 * obtains the presenter and sets it on the activity via BaseActivity_MembersInjector. Both setters
 * must be called before build(), and inject() needs a built component; model and presenter are
 * created once per component, while AppComponent services are looked up again on each request.
 */
package com.norvatro.smartcampus_t.di.component.common;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus_t.mvp.contract.common.ConfirmAnOrderContract;
import com.norvatro.smartcampus_t.mvp.model.common.ConfirmAnOrderModel;
import com.norvatro.smartcampus_t.mvp.model.common.ConfirmAnOrderModel_Factory;
import com.norvatro.smartcampus_t.mvp.presenter.common.ConfirmAnOrderPresenter;
import com.norvatro.smartcampus_t.mvp.presenter.common.ConfirmAnOrderPresenter_Factory;
import com.norvatro.smartcampus_t.mvp.ui.activity.common.ConfirmAnOrderActivity;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerConfirmAnOrderComponent implements ConfirmAnOrderComponent {
  /**
   * DoubleCheck-wrapped, so the first get() creates the model and every later get() on this
   * component returns it.
   */
  private Provider<ConfirmAnOrderModel> confirmAnOrderModelProvider;

  /**
   * Returns the exact view object given to the Builder.
   */
  private Provider<ConfirmAnOrderContract.View> viewProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * One presenter per component: repeated inject calls reuse the object made on the first.
   */
  private Provider<ConfirmAnOrderPresenter> confirmAnOrderPresenterProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Reachable only through Builder.build(), so both arguments have passed the builder's null
   * checks.
   */
  private DaggerConfirmAnOrderComponent(com.jess.arms.di.component.AppComponent appComponentParam, ConfirmAnOrderContract.View viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static ConfirmAnOrderComponent.Builder builder() {
    return new DaggerConfirmAnOrderComponent.Builder();
  }

  /**
   * The order of assignments is required: a factory's create call captures whatever the provider
   * fields hold at that moment, so the model and presenter lines must follow the providers they
   * take, or they would receive null.
   */
  private void initialize(final com.jess.arms.di.component.AppComponent appComponentParam, final ConfirmAnOrderContract.View viewParam) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(appComponentParam);

    this.gsonProvider =
        new GsonProvider(appComponentParam);

    this.applicationProvider = new ApplicationProvider(appComponentParam);

    // Caching wrapper: the factory runs once and its result is handed out on later requests.
    this.confirmAnOrderModelProvider =
        dagger.internal.DoubleCheck.provider(
          ConfirmAnOrderModel_Factory.create(
        this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider));


    // No null check is needed here since the Builder already refused a null view.
    this.viewProvider =
        InstanceFactory.create(viewParam);

    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(appComponentParam);

    this.imageLoaderProvider =
        new ImageLoaderProvider(appComponentParam);

    this.appManagerProvider =
        new AppManagerProvider(appComponentParam);

    // Placed last as it consumes the model, the view and four AppComponent providers; the
    // application provider is the same object the model received.
    this.confirmAnOrderPresenterProvider =
        dagger.internal.DoubleCheck.provider(
          ConfirmAnOrderPresenter_Factory.create(
        (Provider) this.confirmAnOrderModelProvider, this.viewProvider, this.rxErrorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appManagerProvider));

  }

  /**
   * Looks up the presenter only when inject runs, then passes it with the activity to
   * BaseActivity_MembersInjector.injectMPresenter.
   */
  private ConfirmAnOrderActivity injectConfirmAnOrderActivity(ConfirmAnOrderActivity instance) {
    // The first get() creates the presenter; injecting a second activity with the same component
    // gives it the same presenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(
        instance,
        confirmAnOrderPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(ConfirmAnOrderActivity activity) {
     // The return value is discarded; only the presenter assignment on the activity matters.
     injectConfirmAnOrderActivity(activity);
  }

  /**
   * Holds the two required inputs; each setter returns this and a repeated call replaces the
   * earlier value.
   */
  private static final class Builder implements ConfirmAnOrderComponent.Builder {
    private ConfirmAnOrderContract.View view;

    private com.jess.arms.di.component.AppComponent appComponent;

    @Override
    public Builder view(ConfirmAnOrderContract.View view) {
      // Rejects a null view immediately with NullPointerException.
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
    public ConfirmAnOrderComponent build() {
      // A setter never called makes build() throw IllegalStateException for that type; for
      // instance, calling only appComponent(...) reports the missing view.
      Preconditions.checkBuilderRequirement(view, ConfirmAnOrderContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, com.jess.arms.di.component.AppComponent.class);
      // Every build() makes a separate component, and with it a separate cached model and
      // presenter.
      return new DaggerConfirmAnOrderComponent(appComponent, view);
    }
  }

  /**
   * Reads appComponent.repositoryManager() anew on every get() rather than caching it. The result goes through
   * Preconditions.checkNotNull, with a message about null returns, before it is returned.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    /**
     * Kept so the lookup happens on each get() rather than at construction.
     */
    private final com.jess.arms.di.component.AppComponent appComponent;

    RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      IRepositoryManager repositoryManager = appComponent.repositoryManager();
      // Turns a null from the AppComponent into a NullPointerException before the model factory
      // sees it.
      Preconditions.checkNotNull(repositoryManager, "Cannot return null from a non-@Nullable component method");
      return repositoryManager;
    }
  }

  /**
   * Same pattern as RepositoryManagerProvider, using appComponent.gson().
   */
  private static class GsonProvider implements Provider<Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      Gson gson = appComponent.gson();
      // In this component only the model factory consumes Gson.
      Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable component method");
      return gson;
    }
  }

  /**
   * Same pattern, using appComponent.application(). Both the model and the presenter receive this one
   * provider.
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
   * Same pattern, using appComponent.rxErrorHandler().
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RxErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      RxErrorHandler handler = appComponent.rxErrorHandler();
      // The error handler is passed to the presenter factory only.
      Preconditions.checkNotNull(
          handler, "Cannot return null from a non-@Nullable component method");
      return handler;
    }
  }

  /**
   * Same pattern, using appComponent.imageLoader().
   */
  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      ImageLoader imageLoader = appComponent.imageLoader();
      // Also handed only to the presenter factory.
      Preconditions.checkNotNull(imageLoader, "Cannot return null from a non-@Nullable component method");
      return imageLoader;
    }
  }

  /**
   * Same pattern, using appComponent.appManager().
   */
  private static class AppManagerProvider implements Provider<AppManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      AppManager appManager = appComponent.appManager();
      // Used by the presenter alone within this component.
      Preconditions.checkNotNull(appManager, "Cannot return null from a non-@Nullable component method");
      return appManager;
    }
  }
}
