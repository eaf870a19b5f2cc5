/*
 * Declares a component that injects the factory detail activity. Its builder takes that screen's
 * view and the app component, and build returns the component.
 */
package com.norvatro.smartcampus_t.di.component.common;

import com.norvatro.smartcampus_t.mvp.contract.common.FactoryDetailContract;
import com.norvatro.smartcampus_t.mvp.ui.activity.common.FactoryDetailActivity;
import com.jess.arms.di.component.AppComponent;

public interface FactoryDetailComponent{void inject(FactoryDetailActivity activity);
interface Builder{Builder view(FactoryDetailContract.View view);
Builder appComponent(AppComponent appComponent);
FactoryDetailComponent build();
}
}
