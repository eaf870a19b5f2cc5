/*
 * Declares the goods detail component. Its builder receives the view and the app component, build
 * produces the component, and inject fills the activity.
 */
package com.norvatro.smartcampus_t.di.component.common;

import com.norvatro.smartcampus_t.mvp.contract.common.GoodsDetailContract;
import com.norvatro.smartcampus_t.mvp.ui.activity.common.GoodsDetailActivity;
import com.jess.arms.di.component.AppComponent;

public interface GoodsDetailComponent{void inject(GoodsDetailActivity activity);
interface Builder{Builder view(GoodsDetailContract.View view);
Builder appComponent(AppComponent appComponent);
GoodsDetailComponent build();
}
}
