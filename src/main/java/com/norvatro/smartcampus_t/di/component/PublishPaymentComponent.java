/*
 * Implemented by DaggerPublishPaymentComponent, whose builder requires a view and an app component
 * before build() succeeds; inject then supplies a PublishPaymentActivity with its presenter.
 */
package com.norvatro.smartcampus_t.di.component;

import com.norvatro.smartcampus_t.mvp.contract.PublishPaymentContract;
import com.norvatro.smartcampus_t.mvp.ui.activity.PublishPaymentActivity;
import com.jess.arms.di.component.AppComponent;

public interface PublishPaymentComponent {
  void inject(PublishPaymentActivity activity);

  interface Builder {
    Builder view(PublishPaymentContract.View view);

    Builder appComponent(AppComponent appComponent);

    PublishPaymentComponent build();
  }
}
