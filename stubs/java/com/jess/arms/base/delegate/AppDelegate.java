// Stand-in for MVPArms (me.jessyan:arms, not served): base.delegate.AppDelegate, builds the AppComponent
// of plain objects on onCreate and drops it on onTerminate.
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.Preconditions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class AppDelegate implements App, AppLifecycles {
    private AppComponent mAppComponent;

    /**
     * The context is ignored here; MVPArms uses it to read ConfigModule entries from the manifest.
     */
    public AppDelegate(Context context) {
    }

    @Override
    public void attachBaseContext(Context base) {
    }

    @Override
    public void onCreate(final Application application) {
        final AppManager appManager = new AppManager();
        final IRepositoryManager repositoryManager = new IRepositoryManager() {
        };
        final Gson gson = new Gson();
        final RxErrorHandler rxErrorHandler = new RxErrorHandler();
        final ImageLoader imageLoader = new ImageLoader();
        // Plain objects stand in for the Dagger-built graph, and no activity lifecycle callbacks
        // are registered, unlike MVPArms.
        mAppComponent = new AppComponent() {
            @Override
            public Application application() {
                return application;
            }

            @Override
            public AppManager appManager() {
                return appManager;
            }

            @Override
            public IRepositoryManager repositoryManager() {
                return repositoryManager;
            }

            @Override
            public Gson gson() {
                return gson;
            }

            @Override
            public RxErrorHandler rxErrorHandler() {
                return rxErrorHandler;
            }

            @Override
            public ImageLoader imageLoader() {
                return imageLoader;
            }
        };
    }

    @Override
    public void onTerminate(Application application) {
        mAppComponent = null;
    }

    @Override
    public AppComponent getAppComponent() {
        return Preconditions.checkNotNull(mAppComponent, "%s == null, call %s#onCreate(Application) first",
                AppComponent.class.getName(), getClass().getName());
    }
}
