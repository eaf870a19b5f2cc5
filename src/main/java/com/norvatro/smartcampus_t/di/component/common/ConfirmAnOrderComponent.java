/*
 * Declares what DaggerConfirmAnOrderComponent implements: a Builder receives the page's view and
 * AppComponent, build() yields the component, and inject() prepares a ConfirmAnOrderActivity.
 */
package com.norvatro.smartcampus_t.di.component.common;

import com.norvatro.smartcampus_t.mvp.contract.common.ConfirmAnOrderContract;
import com.norvatro.smartcampus_t.mvp.ui.activity.common.ConfirmAnOrderActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * 确认订单页面Component
 *
 */
public interface ConfirmAnOrderComponent {
	
	void inject(ConfirmAnOrderActivity activity);
	
	interface Builder {
		
		Builder view(ConfirmAnOrderContract.View view);
		
		Builder appComponent(AppComponent appComponent);
		
		ConfirmAnOrderComponent build();
	}
}
