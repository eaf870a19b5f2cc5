package com.norvatro.smartcampus_t.mvp.presenter;

import android.app.Application;

import com.norvatro.smartcampus_t.mvp.contract.PublishPaymentContract;
import com.jess.arms.c.e.b;
import com.jess.arms.d.e_2;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 发起缴费申请
 */
public class PublishPaymentPresenter extends BasePresenter<PublishPaymentContract.Model, PublishPaymentContract.View> {
	RxErrorHandler mErrorHandler;
	Application mApplication;
	b mImageLoader;
	e_2 mAppManager;

	public PublishPaymentPresenter(PublishPaymentContract.Model model, PublishPaymentContract.View rootView) {
		super(model, rootView);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the four injected references after the base cleanup has run. Any use of them after
		// onDestroy will see null.
		this.mErrorHandler = null;
		this.mAppManager = null;
		this.mImageLoader = null;
		this.mApplication = null;
	}
}
