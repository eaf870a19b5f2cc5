package com.norvatro.smartcampus_t.di.component.common;

import com.norvatro.smartcampus_t.mvp.contract.common.MallContract;
import com.norvatro.smartcampus_t.mvp.ui.activity.common.MallActivity;
import com.jess.arms.b.a.a;

/**
 * Injects MallActivity. Set both the view and the app component before build.
 */
public interface MallComponent{void inject(MallActivity activity);
interface Builder{Builder view(MallContract.View view);
Builder appComponent(a appComponent);
MallComponent build();
}
}
