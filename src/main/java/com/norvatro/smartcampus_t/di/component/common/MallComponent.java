/*
 * Declares the mall component. Its builder takes the view and the app component, and build returns
 * a component whose inject supplies the activity.
 */
package com.norvatro.smartcampus_t.di.component.common;

import com.norvatro.smartcampus_t.mvp.contract.common.MallContract;
import com.norvatro.smartcampus_t.mvp.ui.activity.common.MallActivity;
import com.jess.arms.di.component.AppComponent;

public interface MallComponent{void inject(MallActivity activity);
interface Builder{Builder view(MallContract.View view);
Builder appComponent(AppComponent appComponent);
MallComponent build();
}
}
