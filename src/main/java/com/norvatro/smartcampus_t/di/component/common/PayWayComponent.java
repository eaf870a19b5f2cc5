/*
 * Declares the pay way component. Its builder takes the screen's view and the app component, and
 * build yields the component used to inject the activity.
 */
package com.norvatro.smartcampus_t.di.component.common;

import com.norvatro.smartcampus_t.mvp.contract.common.PayWayContract;
import com.norvatro.smartcampus_t.mvp.ui.activity.common.PayWayActivity;
import com.jess.arms.di.component.AppComponent;

public interface PayWayComponent{void inject(PayWayActivity activity);
interface Builder{Builder view(PayWayContract.View view);
Builder appComponent(AppComponent appComponent);
PayWayComponent build();
}
}
