/*
 * Implemented by DaggerPaymentListComponent, whose builder requires both a view and an app
 * component before build() succeeds; inject then gives a PaymentListActivity its presenter.
 */
package com.norvatro.smartcampus_t.di.component;

import com.norvatro.smartcampus_t.mvp.contract.PaymentListContract;
import com.norvatro.smartcampus_t.mvp.ui.activity.PaymentListActivity;
import com.jess.arms.di.component.AppComponent;

public interface PaymentListComponent {
  void inject(PaymentListActivity activity);

  interface Builder {
    Builder view(PaymentListContract.View view);

    Builder appComponent(AppComponent appComponent);

    PaymentListComponent build();
  }
}
