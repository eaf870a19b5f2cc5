package com.norvatro.smartcampus_t.di.component.common;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus_t.mvp.contract.common.GoodsDetailContract;
import com.norvatro.smartcampus_t.mvp.model.common.GoodsDetailModel;
import com.norvatro.smartcampus_t.mvp.model.common.GoodsDetailModel_Factory;
import com.norvatro.smartcampus_t.mvp.presenter.common.GoodsDetailPresenter;
import com.norvatro.smartcampus_t.mvp.presenter.common.GoodsDetailPresenter_Factory;
import com.norvatro.smartcampus_t.mvp.ui.activity.common.GoodsDetailActivity;
import com.jess.arms.c.e.b;
import com.jess.arms.d.e_2;
import com.jess.arms.d.j;

import e.c.c_2;
import e.c.d_2;

import f.a.a;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires GoodsDetailActivity to its presenter. The constructor is private, so instances come only
 * from Builder.build.
 */
public final class DaggerGoodsDetailComponent implements GoodsDetailComponent{private a<j>repositoryManagerProvider;
private a<Gson>gsonProvider;
private a<GoodsDetailModel>goodsDetailModelProvider;
private a<GoodsDetailContract.View>viewProvider;
private a<RxErrorHandler>rxErrorHandlerProvider;
private a<Application>applicationProvider;
private a<b>imageLoaderProvider;
private a<e_2>appManagerProvider;
private a<GoodsDetailPresenter>goodsDetailPresenterProvider;
private DaggerGoodsDetailComponent(com.jess.arms.b.a.a appComponent,GoodsDetailContract.View view){initialize(appComponent,view);
}
public static GoodsDetailComponent.Builder builder(){return new Builder();
}
/**
 * Order matters here. Each factory is handed provider fields as they stand, so any provider it
 * takes must be assigned above it, or it would receive null.
 */
private void initialize(final com.jess.arms.b.a.a appComponent,final GoodsDetailContract.View view){this.repositoryManagerProvider=new com_jess_arms_di_component_AppComponent_repositoryManager(appComponent);
this.gsonProvider=new com_jess_arms_di_component_AppComponent_gson(appComponent);
this.applicationProvider=new com_jess_arms_di_component_AppComponent_application(appComponent);
// Takes the repositoryManager, gson and application providers, all assigned on the lines just
// above.
this.goodsDetailModelProvider=e.c.a.b(GoodsDetailModel_Factory.create(repositoryManagerProvider,gsonProvider,applicationProvider));
// The view given to the builder is held here and fed to the presenter factory below.
this.viewProvider=c_2.a(view);
this.rxErrorHandlerProvider=new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponent);
this.imageLoaderProvider=new com_jess_arms_di_component_AppComponent_imageLoader(appComponent);
this.appManagerProvider=new com_jess_arms_di_component_AppComponent_appManager(appComponent);
// This comes last because it takes the model, view, error handler, application, image loader and
// app manager providers set earlier.
this.goodsDetailPresenterProvider=e.c.a.b(GoodsDetailPresenter_Factory.create((a)goodsDetailModelProvider,viewProvider,rxErrorHandlerProvider,applicationProvider,imageLoaderProvider,appManagerProvider));
}
@Override
public void inject(GoodsDetailActivity activity){injectGoodsDetailActivity(activity);
}
/**
 * The presenter is taken from its provider only when an activity is injected, not while the
 * component is built.
 */
private GoodsDetailActivity injectGoodsDetailActivity(GoodsDetailActivity instance){com.jess.arms.a.c_2.a(instance,goodsDetailPresenterProvider.get());
return instance;
}
/**
 * Both setters must be called before build. Neither input has a default, and each is passed to
 * d_2.a with its type.
 */
private static final class Builder implements GoodsDetailComponent.Builder{private com.jess.arms.b.a.a appComponent;
private GoodsDetailContract.View view;
@Override
public Builder appComponent(com.jess.arms.b.a.a appComponent){d_2.b(appComponent);
this.appComponent=appComponent;
return this;
}
@Override
public GoodsDetailComponent build(){d_2.a(view,GoodsDetailContract.View.class);
d_2.a(appComponent,com.jess.arms.b.a.a.class);
return new DaggerGoodsDetailComponent(appComponent,view);
}
@Override
public Builder view(GoodsDetailContract.View view){d_2.b(view);
this.view=view;
return this;
}
}

/**
 * Each adapter keeps the app component and calls its accessor on every get. The result goes to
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
