package com.norvatro.smartcampus_t.di.component.common;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus_t.mvp.contract.common.MallContract;
import com.norvatro.smartcampus_t.mvp.model.common.MallModel;
import com.norvatro.smartcampus_t.mvp.model.common.MallModel_Factory;
import com.norvatro.smartcampus_t.mvp.presenter.common.MallPresenter;
import com.norvatro.smartcampus_t.mvp.presenter.common.MallPresenter_Factory;
import com.norvatro.smartcampus_t.mvp.ui.activity.common.MallActivity;
import com.jess.arms.c.e.b;
import com.jess.arms.d.e_2;
import com.jess.arms.d.j;

import e.c.c_2;
import e.c.d_2;

import f.a.a;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires MallActivity to its presenter. The private constructor means instances come only from
 * Builder.build.
 */
public final class DaggerMallComponent implements MallComponent{private a<j>repositoryManagerProvider;
private a<Gson>gsonProvider;
private a<MallModel>mallModelProvider;
private a<MallContract.View>viewProvider;
private a<RxErrorHandler>rxErrorHandlerProvider;
private a<Application>applicationProvider;
private a<b>imageLoaderProvider;
private a<e_2>appManagerProvider;
private a<MallPresenter>mallPresenterProvider;
private DaggerMallComponent(com.jess.arms.b.a.a appComponent,MallContract.View view){initialize(appComponent,view);
}
public static MallComponent.Builder builder(){return new Builder();
}
/**
 * Providers are assigned in dependency order. A factory handed an unassigned field would receive
 * null, so keep each line below those it reads.
 */
private void initialize(final com.jess.arms.b.a.a appComponent,final MallContract.View view){this.repositoryManagerProvider=new com_jess_arms_di_component_AppComponent_repositoryManager(appComponent);
this.gsonProvider=new com_jess_arms_di_component_AppComponent_gson(appComponent);
this.applicationProvider=new com_jess_arms_di_component_AppComponent_application(appComponent);
// Reads repositoryManager, gson and application providers, which are assigned first for that
// reason.
this.mallModelProvider=e.c.a.b(MallModel_Factory.create(repositoryManagerProvider,gsonProvider,applicationProvider));
this.viewProvider=c_2.a(view);
this.rxErrorHandlerProvider=new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponent);
this.imageLoaderProvider=new com_jess_arms_di_component_AppComponent_imageLoader(appComponent);
this.appManagerProvider=new com_jess_arms_di_component_AppComponent_appManager(appComponent);
// Must stay last. It takes the model, view, error handler, application, image loader and app
// manager providers.
this.mallPresenterProvider=e.c.a.b(MallPresenter_Factory.create((a)mallModelProvider,viewProvider,rxErrorHandlerProvider,applicationProvider,imageLoaderProvider,appManagerProvider));
}
@Override
public void inject(MallActivity activity){injectMallActivity(activity);
}
/**
 * The presenter provider is only asked for a value here, when a MallActivity is injected.
 */
private MallActivity injectMallActivity(MallActivity instance){com.jess.arms.a.c_2.a(instance,mallPresenterProvider.get());
return instance;
}
/**
 * view and appComponent are both required. build hands each to d_2.a with its type before
 * constructing the component.
 */
private static final class Builder implements MallComponent.Builder{private com.jess.arms.b.a.a appComponent;
private MallContract.View view;
@Override
public Builder appComponent(com.jess.arms.b.a.a appComponent){d_2.b(appComponent);
this.appComponent=appComponent;
return this;
}
@Override
public MallComponent build(){d_2.a(view,MallContract.View.class);
d_2.a(appComponent,com.jess.arms.b.a.a.class);
return new DaggerMallComponent(appComponent,view);
}
@Override
public Builder view(MallContract.View view){d_2.b(view);
this.view=view;
return this;
}
}

/**
 * Adapters call the app component accessor on each get rather than once, passing the value to
 * d_2.c with the non-null message.
 */
private static class com_jess_arms_di_component_AppComponent_repositoryManager implements a<j>{private final com.jess.arms.b.a.a appComponent;
com_jess_arms_di_component_AppComponent_repositoryManager(com.jess.arms.b.a.a appComponent){this.appComponent=appComponent;
}

@Override
public j get(){return d_2.c(appComponent.e(),"Cannot return null from a non-@Nullable component method");
}
}

private static class com_jess_arms_di_component_AppComponent_gson implements a<Gson>{private final com.jess.arms.b.a.a appComponent;
com_jess_arms_di_component_AppComponent_gson(com.jess.arms.b.a.a appComponent){this.appComponent=appComponent;
}

@Override
public Gson get(){return d_2.c(appComponent.g(),"Cannot return null from a non-@Nullable component method");
}
}

private static class com_jess_arms_di_component_AppComponent_application implements a<Application>{private final com.jess.arms.b.a.a appComponent;
com_jess_arms_di_component_AppComponent_application(com.jess.arms.b.a.a appComponent){this.appComponent=appComponent;
}

@Override
public Application get(){return d_2.c(appComponent.a(),"Cannot return null from a non-@Nullable component method");
}
}

private static class com_jess_arms_di_component_AppComponent_rxErrorHandler implements a<RxErrorHandler>{private final com.jess.arms.b.a.a appComponent;
com_jess_arms_di_component_AppComponent_rxErrorHandler(com.jess.arms.b.a.a appComponent){this.appComponent=appComponent;
}

@Override
public RxErrorHandler get(){return d_2.c(appComponent.h(),"Cannot return null from a non-@Nullable component method");
}
}

private static class com_jess_arms_di_component_AppComponent_imageLoader implements a<b>{private final com.jess.arms.b.a.a appComponent;
com_jess_arms_di_component_AppComponent_imageLoader(com.jess.arms.b.a.a appComponent){this.appComponent=appComponent;
}

@Override
public b get(){return d_2.c(appComponent.i(),"Cannot return null from a non-@Nullable component method");
}
}

private static class com_jess_arms_di_component_AppComponent_appManager implements a<e_2>{private final com.jess.arms.b.a.a appComponent;
com_jess_arms_di_component_AppComponent_appManager(com.jess.arms.b.a.a appComponent){this.appComponent=appComponent;
}

@Override
public e_2 get(){return d_2.c(appComponent.c(),"Cannot return null from a non-@Nullable component method");
}
}

}
