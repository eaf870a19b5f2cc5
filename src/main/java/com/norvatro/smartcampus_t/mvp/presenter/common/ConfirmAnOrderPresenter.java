/*
 * Presenter that binds a ConfirmAnOrderContract model and view through BasePresenter and keeps
 * four injected framework services until it is destroyed.
 */
package com.norvatro.smartcampus_t.mvp.presenter.common;

import android.app.Application;

import com.norvatro.smartcampus_t.mvp.contract.common.ConfirmAnOrderContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ConfirmAnOrderPresenter extends BasePresenter<ConfirmAnOrderContract.Model, ConfirmAnOrderContract.View> {

    /**
     * These fields are package-private so ConfirmAnOrderPresenter_MembersInjector can assign them,
     * and they are null during the constructor.
     */
    RxErrorHandler mErrorHandler;
    Application mApplication;
    ImageLoader mImageLoader;
    AppManager mAppManager;

    public ConfirmAnOrderPresenter(ConfirmAnOrderContract.Model model, ConfirmAnOrderContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This clears the service references after the base class teardown so a destroyed
        // presenter no longer keeps them reachable.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
