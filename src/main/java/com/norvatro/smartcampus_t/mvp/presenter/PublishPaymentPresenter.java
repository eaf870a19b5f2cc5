/*
 * Links a PublishPaymentContract model and view through BasePresenter and keeps four framework
 * services. PublishPaymentPresenter_MembersInjector fills those services once the presenter is
 * constructed, and onDestroy releases them; there is no other behaviour here.
 */
package com.norvatro.smartcampus_t.mvp.presenter;

import android.app.Application;

import com.norvatro.smartcampus_t.mvp.contract.PublishPaymentContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 发起缴费申请
 */
public class PublishPaymentPresenter extends BasePresenter<PublishPaymentContract.Model, PublishPaymentContract.View> {
	RxErrorHandler mErrorHandler;
	Application mApplication;
	ImageLoader mImageLoader;
	AppManager mAppManager;

	public PublishPaymentPresenter(PublishPaymentContract.Model model, PublishPaymentContract.View rootView) {
		super(model, rootView);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Happens after the base teardown, so the presenter stops referring to these services and
		// later access finds null.
		this.mErrorHandler = null;
		this.mAppManager = null;
		this.mImageLoader = null;
		this.mApplication = null;
	}
}
