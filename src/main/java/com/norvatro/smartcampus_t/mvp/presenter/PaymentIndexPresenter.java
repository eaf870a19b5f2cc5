/*
 * Links a PaymentIndexContract model and view through BasePresenter and keeps four framework
 * services. Those services are set after construction by PaymentIndexPresenter_MembersInjector,
 * and the presenter's only logic is releasing them when it is destroyed.
 */
package com.norvatro.smartcampus_t.mvp.presenter;

import android.app.Application;

import com.norvatro.smartcampus_t.mvp.contract.PaymentIndexContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 有关缴费事宜的申请，tab首页（状态分类）
 */
public class PaymentIndexPresenter extends BasePresenter<PaymentIndexContract.Model, PaymentIndexContract.View> {
	RxErrorHandler mErrorHandler;
	Application mApplication;
	ImageLoader mImageLoader;
	AppManager mAppManager;

	public PaymentIndexPresenter(PaymentIndexContract.Model model, PaymentIndexContract.View rootView) {
		super(model, rootView);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The base teardown runs first, and then the four service references are cleared, so any
		// use of them after onDestroy sees null.
		this.mErrorHandler = null;
		this.mAppManager = null;
		this.mImageLoader = null;
		this.mApplication = null;
	}
}
