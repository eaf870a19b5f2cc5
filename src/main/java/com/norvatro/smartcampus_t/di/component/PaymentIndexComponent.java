/*
 * Declares the payment-index injection contract: a builder takes the screen's view and the app
 * component, build() returns the component, and inject fills a PaymentIndexActivity.
 */
package com.norvatro.smartcampus_t.di.component;

import com.norvatro.smartcampus_t.mvp.contract.PaymentIndexContract;
import com.norvatro.smartcampus_t.mvp.ui.activity.PaymentIndexActivity;
import com.jess.arms.di.component.AppComponent;

public interface PaymentIndexComponent {
  void inject(PaymentIndexActivity activity);

  interface Builder {
    Builder view(PaymentIndexContract.View view);

    Builder appComponent(AppComponent appComponent);

    PaymentIndexComponent build();
  }
}
