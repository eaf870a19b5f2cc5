/*
 * Links a PaymentListContract model and view through BasePresenter and keeps four framework
 * services. PaymentListPresenter_MembersInjector sets those services after construction, and the
 * only logic here drops them on destroy.
 */
package com.norvatro.smartcampus_t.mvp.presenter;

import android.app.Application;

import com.norvatro.smartcampus_t.mvp.contract.PaymentListContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 缴费申请列表
 */
public class PaymentListPresenter extends BasePresenter<PaymentListContract.Model, PaymentListContract.View> {
	RxErrorHandler mErrorHandler;
	Application mApplication;
	ImageLoader mImageLoader;
	AppManager mAppManager;

	public PaymentListPresenter(PaymentListContract.Model model, PaymentListContract.View rootView) {
		super(model, rootView);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after the base teardown; clearing the services leaves null for any code that
		// touches them later.
		this.mErrorHandler = null;
		this.mAppManager = null;
		this.mImageLoader = null;
		this.mApplication = null;
	}
}
