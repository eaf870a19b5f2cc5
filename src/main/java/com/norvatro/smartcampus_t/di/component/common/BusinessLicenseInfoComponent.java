/*
 * Declares what DaggerBusinessLicenseInfoComponent implements: a Builder takes the page's view and
 * the AppComponent, build() returns the component, and inject() sets up a
 * BusinessLicenseInfoActivity.
 */
package com.norvatro.smartcampus_t.di.component.common;

import com.norvatro.smartcampus_t.mvp.contract.common.BusinessLicenseInfoContract;
import com.norvatro.smartcampus_t.mvp.ui.activity.common.BusinessLicenseInfoActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * 营业执照页面Component
 *
 */
public interface BusinessLicenseInfoComponent {
	
	void inject(BusinessLicenseInfoActivity activity);
	
	interface Builder {
		
		Builder view(BusinessLicenseInfoContract.View view);
		
		Builder appComponent(AppComponent appComponent);
		
		BusinessLicenseInfoComponent build();
	}
}
