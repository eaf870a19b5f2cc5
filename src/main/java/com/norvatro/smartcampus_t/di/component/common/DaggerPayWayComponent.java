package com.norvatro.smartcampus_t.di.component.common;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus_t.mvp.contract.common.PayWayContract;
import com.norvatro.smartcampus_t.mvp.model.common.PayWayModel;
import com.norvatro.smartcampus_t.mvp.model.common.PayWayModel_Factory;
import com.norvatro.smartcampus_t.mvp.presenter.common.PayWayPresenter;
import com.norvatro.smartcampus_t.mvp.presenter.common.PayWayPresenter_Factory;
import com.norvatro.smartcampus_t.mvp.ui.activity.common.PayWayActivity;
import com.jess.arms.c.e.b;
import com.jess.arms.d.e_2;
import com.jess.arms.d.j;

import e.c.c_2;
import e.c.d_2;

import f.a.a;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires PayWayActivity to its presenter. The private constructor leaves Builder.build as the only
 * way to get an instance.
 */
public final class DaggerPayWayComponent implements PayWayComponent{private a<j>repositoryManagerProvider;
private a<Gson>gsonProvider;
private a<PayWayModel>payWayModelProvider;
private a<PayWayContract.View>viewProvider;
private a<RxErrorHandler>rxErrorHandlerProvider;
private a<Application>applicationProvider;
private a<b>imageLoaderProvider;
private a<e_2>appManagerProvider;
private a<PayWayPresenter>payWayPresenterProvider;
private DaggerPayWayComponent(com.jess.arms.b.a.a appComponent,PayWayContract.View view){initialize(appComponent,view);
}
public static PayWayComponent.Builder builder(){return new Builder();
}
/**
 * Assignment order follows dependencies. Factories take provider fields as they are at that
 * moment, so an unassigned one would pass null.
 */
private void initialize(final com.jess.arms.b.a.a appComponent,final PayWayContract.View view){this.repositoryManagerProvider=new com_jess_arms_di_component_AppComponent_repositoryManager(appComponent);
this.gsonProvider=new com_jess_arms_di_component_AppComponent_gson(appComponent);
this.applicationProvider=new com_jess_arms_di_component_AppComponent_application(appComponent);
// The model needs the repositoryManager, gson and application providers, all set on the lines
// above.
this.payWayModelProvider=e.c.a.b(PayWayModel_Factory.create(repositoryManagerProvider,gsonProvider,applicationProvider));
this.viewProvider=c_2.a(view);
this.rxErrorHandlerProvider=new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponent);
this.imageLoaderProvider=new com_jess_arms_di_component_AppComponent_imageLoader(appComponent);
this.appManagerProvider=new com_jess_arms_di_component_AppComponent_appManager(appComponent);
// Placed after every other provider because it takes the model, view, error handler, application,
// image loader and app manager ones.
this.payWayPresenterProvider=e.c.a.b(PayWayPresenter_Factory.create((a)payWayModelProvider,viewProvider,rxErrorHandlerProvider,applicationProvider,imageLoaderProvider,appManagerProvider));
}
@Override
public void inject(PayWayActivity activity){injectPayWayActivity(activity);
}
/**
 * The presenter is drawn from its provider at injection time, once per inject call.
 */
private PayWayActivity injectPayWayActivity(PayWayActivity instance){com.jess.arms.a.c_2.a(instance,payWayPresenterProvider.get());
return instance;
}
/**
 * Set both view and appComponent before build. Each is passed to d_2.a together with its type,
 * view first.
 */
private static final class Builder implements PayWayComponent.Builder{private com.jess.arms.b.a.a appComponent;
private PayWayContract.View view;
@Override
public Builder appComponent(com.jess.arms.b.a.a appComponent){d_2.b(appComponent);
this.appComponent=appComponent;
return this;
}
@Override
public PayWayComponent build(){d_2.a(view,PayWayContract.View.class);
d_2.a(appComponent,com.jess.arms.b.a.a.class);
return new DaggerPayWayComponent(appComponent,view);
}
@Override
public Builder view(PayWayContract.View view){d_2.b(view);
this.view=view;
return this;
}
}

/**
 * Each adapter holds the app component and reads its accessor on every get. The result goes
 * through d_2.c with the non-null message.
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
