/*
 * Wires the mall screen. A builder collects the screen's view and the app component. initialize
 * turns the app component's accessors into providers, combines three of them into a cached model,
 * and combines the model, view and the other shared objects into a cached presenter. inject then
 * sets that presenter on the mall activity through the base activity injector. The presenter is
 * only constructed on the first inject, not when the component is built.
 */
package com.norvatro.smartcampus_t.di.component.common;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus_t.mvp.contract.common.MallContract;
import com.norvatro.smartcampus_t.mvp.model.common.MallModel;
import com.norvatro.smartcampus_t.mvp.model.common.MallModel_Factory;
import com.norvatro.smartcampus_t.mvp.presenter.common.MallPresenter;
import com.norvatro.smartcampus_t.mvp.presenter.common.MallPresenter_Factory;
import com.norvatro.smartcampus_t.mvp.ui.activity.common.MallActivity;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * All nine providers are set in initialize. Only the model and presenter providers hold an
 * instance, while the rest delegate to the app component or the view on each get.
 */
public final class DaggerMallComponent implements MallComponent{private Provider<IRepositoryManager>repositoryManagerProvider;
private Provider<Gson>gsonProvider;
private Provider<MallModel>mallModelProvider;
private Provider<MallContract.View>viewProvider;
private Provider<RxErrorHandler>rxErrorHandlerProvider;
private Provider<Application>applicationProvider;
private Provider<ImageLoader>imageLoaderProvider;
private Provider<AppManager>appManagerProvider;
private Provider<MallPresenter>mallPresenterProvider;
/**
 * Reachable only from Builder.build, after both inputs have been checked for null.
 */
private DaggerMallComponent(com.jess.arms.di.component.AppComponent appComponent,MallContract.View view){initialize(appComponent,view);
}
/**
 * Each call starts a fresh builder with both inputs unset.
 */
public static MallComponent.Builder builder(){return new Builder();
}
/**
 * Each factory receives the provider values present at the moment it is created, so this order
 * must be kept. The repository manager, Gson and application providers come before the model
 * factory, and everything the presenter needs comes before its factory. Moving a line below its
 * first use would pass a null provider.
 */
private void initialize(final com.jess.arms.di.component.AppComponent appComponent,final MallContract.View view){this.repositoryManagerProvider=new com_jess_arms_di_component_AppComponent_repositoryManager(appComponent);
this.gsonProvider=new com_jess_arms_di_component_AppComponent_gson(appComponent);
this.applicationProvider=new com_jess_arms_di_component_AppComponent_application(appComponent);
// The DoubleCheck wrapper runs the model factory once and returns the stored model on every later
// get.
this.mallModelProvider=dagger.internal.DoubleCheck.provider(MallModel_Factory.create(repositoryManagerProvider,gsonProvider,applicationProvider));
// Holds the view given to the builder and returns it on every get.
this.viewProvider=InstanceFactory.create(view);
this.rxErrorHandlerProvider=new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponent);
this.imageLoaderProvider=new com_jess_arms_di_component_AppComponent_imageLoader(appComponent);
this.appManagerProvider=new com_jess_arms_di_component_AppComponent_appManager(appComponent);
// Cached the same way as the model, so every inject through this component receives one shared
// presenter.
this.mallPresenterProvider=dagger.internal.DoubleCheck.provider(MallPresenter_Factory.create((Provider)mallModelProvider,viewProvider,rxErrorHandlerProvider,applicationProvider,imageLoaderProvider,appManagerProvider));
}
@Override
public void inject(MallActivity activity){injectMallActivity(activity);
}
/**
 * Getting the presenter here is what first triggers construction of the presenter and its model.
 * The injector then assigns it to the activity's presenter field.
 */
private MallActivity injectMallActivity(MallActivity instance){com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance,mallPresenterProvider.get());
return instance;
}
/**
 * view and appComponent are both required. build hands each to Preconditions.checkBuilderRequirement with its type before
 * constructing the component.
 */
private static final class Builder implements MallComponent.Builder{private com.jess.arms.di.component.AppComponent appComponent;
private MallContract.View view;
@Override
public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent){Preconditions.checkNotNull(appComponent);
this.appComponent=appComponent;
return this;
}
@Override
public MallComponent build(){Preconditions.checkBuilderRequirement(view,MallContract.View.class);
Preconditions.checkBuilderRequirement(appComponent,com.jess.arms.di.component.AppComponent.class);
return new DaggerMallComponent(appComponent,view);
}
@Override
public Builder view(MallContract.View view){Preconditions.checkNotNull(view);
this.view=view;
return this;
}
}

/**
 * Adapters call the app component accessor on each get rather than once, passing the value to
 * Preconditions.checkNotNull with the non-null message.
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
