/*
 * Presenter that links a FactoryDetailContract model and view through BasePresenter and holds four
 * injected services that it clears on destroy.
 */
package com.norvatro.smartcampus_t.mvp.presenter.common;

import android.app.Application;

import com.norvatro.smartcampus_t.mvp.contract.common.FactoryDetailContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class FactoryDetailPresenter extends BasePresenter<FactoryDetailContract.Model, FactoryDetailContract.View> {

    /**
     * These fields are package-private so FactoryDetailPresenter_MembersInjector can set them, and
     * they are still null while the constructor runs.
     */
    RxErrorHandler mErrorHandler;
    Application mApplication;
    ImageLoader mImageLoader;
    AppManager mAppManager;

    public FactoryDetailPresenter(FactoryDetailContract.Model model, FactoryDetailContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This drops the service references after the base class has finished its own teardown.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
