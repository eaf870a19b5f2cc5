/*
 * Assembles dependencies for the pay way screen. A builder records the screen's view and the app
 * component, and building the component sets up providers for the shared objects exposed by the
 * app component. A cached model is built from the repository manager, Gson and application, and a
 * cached presenter from the model, view, error handler, application, image loader and app manager.
 * inject places that presenter on the pay way activity through the base activity injector,
 * creating it on first use.
 */
package com.norvatro.smartcampus_t.di.component.common;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus_t.mvp.contract.common.PayWayContract;
import com.norvatro.smartcampus_t.mvp.model.common.PayWayModel;
import com.norvatro.smartcampus_t.mvp.model.common.PayWayModel_Factory;
import com.norvatro.smartcampus_t.mvp.presenter.common.PayWayPresenter;
import com.norvatro.smartcampus_t.mvp.presenter.common.PayWayPresenter_Factory;
import com.norvatro.smartcampus_t.mvp.ui.activity.common.PayWayActivity;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Assigned only in initialize. The DoubleCheck-wrapped model and presenter providers hold single
 * instances, and the adapter providers call the app component each time.
 */
public final class DaggerPayWayComponent implements PayWayComponent{private Provider<IRepositoryManager>repositoryManagerProvider;
private Provider<Gson>gsonProvider;
private Provider<PayWayModel>payWayModelProvider;
private Provider<PayWayContract.View>viewProvider;
private Provider<RxErrorHandler>rxErrorHandlerProvider;
private Provider<Application>applicationProvider;
private Provider<ImageLoader>imageLoaderProvider;
private Provider<AppManager>appManagerProvider;
private Provider<PayWayPresenter>payWayPresenterProvider;
/**
 * Private, so the only way in is Builder.build, which has already verified both inputs.
 */
private DaggerPayWayComponent(com.jess.arms.di.component.AppComponent appComponent,PayWayContract.View view){initialize(appComponent,view);
}
/**
 * Every call yields an independent builder with no inputs set.
 */
public static PayWayComponent.Builder builder(){return new Builder();
}
/**
 * Factories take the provider values current at the moment they are created, so the providers they
 * depend on must already be assigned. Here that means the three model inputs before the model
 * factory, and the model, view, error handler, image loader and app manager providers before the
 * presenter factory. Reordering could hand a factory a null provider.
 */
private void initialize(final com.jess.arms.di.component.AppComponent appComponent,final PayWayContract.View view){this.repositoryManagerProvider=new com_jess_arms_di_component_AppComponent_repositoryManager(appComponent);
this.gsonProvider=new com_jess_arms_di_component_AppComponent_gson(appComponent);
this.applicationProvider=new com_jess_arms_di_component_AppComponent_application(appComponent);
// Wrapped in DoubleCheck, so the model is built once, on the first get, and reused afterward.
this.payWayModelProvider=dagger.internal.DoubleCheck.provider(PayWayModel_Factory.create(repositoryManagerProvider,gsonProvider,applicationProvider));
// Returns the builder's view object on every get.
this.viewProvider=InstanceFactory.create(view);
this.rxErrorHandlerProvider=new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponent);
this.imageLoaderProvider=new com_jess_arms_di_component_AppComponent_imageLoader(appComponent);
this.appManagerProvider=new com_jess_arms_di_component_AppComponent_appManager(appComponent);
// Also memoized, so the presenter is built once per component and shared by every inject.
this.payWayPresenterProvider=dagger.internal.DoubleCheck.provider(PayWayPresenter_Factory.create((Provider)payWayModelProvider,viewProvider,rxErrorHandlerProvider,applicationProvider,imageLoaderProvider,appManagerProvider));
}
@Override
public void inject(PayWayActivity activity){injectPayWayActivity(activity);
}
/**
 * The first get here constructs the presenter, and with it the model. The injector assigns the
 * presenter to the activity before the activity is returned.
 */
private PayWayActivity injectPayWayActivity(PayWayActivity instance){com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance,payWayPresenterProvider.get());
return instance;
}
/**
 * Set both view and appComponent before build. Each is passed to Preconditions.checkBuilderRequirement together with its type,
 * view first.
 */
private static final class Builder implements PayWayComponent.Builder{private com.jess.arms.di.component.AppComponent appComponent;
private PayWayContract.View view;
@Override
public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent){Preconditions.checkNotNull(appComponent);
this.appComponent=appComponent;
return this;
}
@Override
public PayWayComponent build(){Preconditions.checkBuilderRequirement(view,PayWayContract.View.class);
Preconditions.checkBuilderRequirement(appComponent,com.jess.arms.di.component.AppComponent.class);
return new DaggerPayWayComponent(appComponent,view);
}
@Override
public Builder view(PayWayContract.View view){Preconditions.checkNotNull(view);
this.view=view;
return this;
}
}

/**
 * Each adapter holds the app component and reads its accessor on every get. The result goes
 * through Preconditions.checkNotNull with the non-null message.
 */
private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager>{private final com.jess.arms.di.component.AppComponent appComponent;
com_jess_arms_di_component_AppComponent_repositoryManager(com.jess.arms.di.component.AppComponent appComponent){this.appComponent=appComponent;
}

@Override
public IRepositoryManager get(){return Preconditions.checkNotNull(appComponent.repositoryManager(),"Cannot return null from a non-@Nullable component method");
}
}

private static class com_jess_arms_di_component_AppComponent_gson implements Provider<Gson>{private final com.jess.arms.di.component.AppComponent appComponent;
com_jess_arms_di_component_AppComponent_gson(com.jess.arms.di.component.AppComponent appComponent){this.appComponent=appComponent;
}

@Override
public Gson get(){return Preconditions.checkNotNull(appComponent.gson(),"Cannot return null from a non-@Nullable component method");
}
}

private static class com_jess_arms_di_component_AppComponent_application implements Provider<Application>{private final com.jess.arms.di.component.AppComponent appComponent;
com_jess_arms_di_component_AppComponent_application(com.jess.arms.di.component.AppComponent appComponent){this.appComponent=appComponent;
}

@Override
public Application get(){return Preconditions.checkNotNull(appComponent.application(),"Cannot return null from a non-@Nullable component method");
}
}

private static class com_jess_arms_di_component_AppComponent_rxErrorHandler implements Provider<RxErrorHandler>{private final com.jess.arms.di.component.AppComponent appComponent;
com_jess_arms_di_component_AppComponent_rxErrorHandler(com.jess.arms.di.component.AppComponent appComponent){this.appComponent=appComponent;
}

@Override
public RxErrorHandler get(){return Preconditions.checkNotNull(appComponent.rxErrorHandler(),"Cannot return null from a non-@Nullable component method");
}
}

private static class com_jess_arms_di_component_AppComponent_imageLoader implements Provider<ImageLoader>{private final com.jess.arms.di.component.AppComponent appComponent;
com_jess_arms_di_component_AppComponent_imageLoader(com.jess.arms.di.component.AppComponent appComponent){this.appComponent=appComponent;
}

@Override
public ImageLoader get(){return Preconditions.checkNotNull(appComponent.imageLoader(),"Cannot return null from a non-@Nullable component method");
}
}

private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager>{private final com.jess.arms.di.component.AppComponent appComponent;
com_jess_arms_di_component_AppComponent_appManager(com.jess.arms.di.component.AppComponent appComponent){this.appComponent=appComponent;
}

@Override
public AppManager get(){return Preconditions.checkNotNull(appComponent.appManager(),"Cannot return null from a non-@Nullable component method");
}
}

}
