/*
 * Builds the object graph for the goods detail screen. A builder takes the activity's view and the
 * shared app component, and the component then wires providers that pull the repository manager,
 * Gson, application, error handler, image loader and app manager from the app component. The model
 * is made from the first three, and the presenter from the model, the view and the rest. inject
 * hands the activity its presenter through the base activity's injector. Model and presenter are
 * both cached, so one component instance yields one presenter however often inject is called.
 */
package com.norvatro.smartcampus_t.di.component.common;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus_t.mvp.contract.common.GoodsDetailContract;
import com.norvatro.smartcampus_t.mvp.model.common.GoodsDetailModel;
import com.norvatro.smartcampus_t.mvp.model.common.GoodsDetailModel_Factory;
import com.norvatro.smartcampus_t.mvp.presenter.common.GoodsDetailPresenter;
import com.norvatro.smartcampus_t.mvp.presenter.common.GoodsDetailPresenter_Factory;
import com.norvatro.smartcampus_t.mvp.ui.activity.common.GoodsDetailActivity;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Every field is assigned once in initialize and never reassigned. The model and presenter
 * providers are DoubleCheck wrappers that keep their first instance, while the others fetch again
 * on each get.
 */
public final class DaggerGoodsDetailComponent implements GoodsDetailComponent{private Provider<IRepositoryManager>repositoryManagerProvider;
private Provider<Gson>gsonProvider;
private Provider<GoodsDetailModel>goodsDetailModelProvider;
private Provider<GoodsDetailContract.View>viewProvider;
private Provider<RxErrorHandler>rxErrorHandlerProvider;
private Provider<Application>applicationProvider;
private Provider<ImageLoader>imageLoaderProvider;
private Provider<AppManager>appManagerProvider;
private Provider<GoodsDetailPresenter>goodsDetailPresenterProvider;
/**
 * Private, so instances come only from Builder.build, which has already rejected a missing view or
 * app component.
 */
private DaggerGoodsDetailComponent(com.jess.arms.di.component.AppComponent appComponent,GoodsDetailContract.View view){initialize(appComponent,view);
}
/**
 * Returns a new builder on each call, so no state is shared between builders.
 */
public static GoodsDetailComponent.Builder builder(){return new Builder();
}
/**
 * Assignment order matters because each factory captures the provider references it receives when
 * it is created. The repository manager, Gson and application providers must be set before the
 * model factory, and the model, view, error handler, image loader and app manager providers must
 * be set before the presenter factory. A provider still unset at that point would be passed as
 * null.
 */
private void initialize(final com.jess.arms.di.component.AppComponent appComponent,final GoodsDetailContract.View view){this.repositoryManagerProvider=new com_jess_arms_di_component_AppComponent_repositoryManager(appComponent);
this.gsonProvider=new com_jess_arms_di_component_AppComponent_gson(appComponent);
this.applicationProvider=new com_jess_arms_di_component_AppComponent_application(appComponent);
// DoubleCheck memoizes, so the first get runs the factory and every later get on this component
// returns that same model.
this.goodsDetailModelProvider=dagger.internal.DoubleCheck.provider(GoodsDetailModel_Factory.create(repositoryManagerProvider,gsonProvider,applicationProvider));
// Wraps the builder's view unchanged, so every get returns that exact object.
this.viewProvider=InstanceFactory.create(view);
this.rxErrorHandlerProvider=new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponent);
this.imageLoaderProvider=new com_jess_arms_di_component_AppComponent_imageLoader(appComponent);
this.appManagerProvider=new com_jess_arms_di_component_AppComponent_appManager(appComponent);
// Memoized like the model: the first get creates the presenter and later gets return it.
this.goodsDetailPresenterProvider=dagger.internal.DoubleCheck.provider(GoodsDetailPresenter_Factory.create((Provider)goodsDetailModelProvider,viewProvider,rxErrorHandlerProvider,applicationProvider,imageLoaderProvider,appManagerProvider));
}
/**
 * Injecting two activities with the same component gives both the same presenter instance, because
 * the presenter provider is cached.
 */
@Override
public void inject(GoodsDetailActivity activity){injectGoodsDetailActivity(activity);
}
/**
 * The first call here builds the presenter. The base activity injector stores it on the activity,
 * and the activity is returned unchanged.
 */
private GoodsDetailActivity injectGoodsDetailActivity(GoodsDetailActivity instance){com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance,goodsDetailPresenterProvider.get());
return instance;
}
/**
 * Both setters must be called before build. Neither input has a default, and each is passed to
 * Preconditions.checkBuilderRequirement with its type.
 */
private static final class Builder implements GoodsDetailComponent.Builder{private com.jess.arms.di.component.AppComponent appComponent;
private GoodsDetailContract.View view;
@Override
public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent){Preconditions.checkNotNull(appComponent);
this.appComponent=appComponent;
return this;
}
@Override
public GoodsDetailComponent build(){Preconditions.checkBuilderRequirement(view,GoodsDetailContract.View.class);
Preconditions.checkBuilderRequirement(appComponent,com.jess.arms.di.component.AppComponent.class);
return new DaggerGoodsDetailComponent(appComponent,view);
}
@Override
public Builder view(GoodsDetailContract.View view){Preconditions.checkNotNull(view);
this.view=view;
return this;
}
}

/**
 * Each adapter keeps the app component and calls its accessor on every get. The result goes to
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
