/*
 * Connects the confirm screen's fields to its layout views and routes clicks on both buttons to
 * onClickBtn, which tells them apart by id. The one-argument constructor searches from the
 * activity's window decor view. The two clickable views are kept so that unbind can detach their
 * listeners. After unbind every view field of the activity is null, and a second unbind throws.
 */
package com.norvatro.smartcampus_t.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatro.smartcampus_t.R;

public class VisitorInfoConfirmActivity_ViewBinding implements Unbinder {
  private VisitorInfoConfirmActivity target;

  /**
   * Agree button view, kept so unbind can remove its click listener.
   */
  private View view2131297340;

  /**
   * Refuse button view, kept for the same reason.
   */
  private View view2131297345;

  public VisitorInfoConfirmActivity_ViewBinding(VisitorInfoConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitorInfoConfirmActivity_ViewBinding(final VisitorInfoConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.visitor_info_confirm_agree, "field 'confirmAgree' and method 'onClickBtn'");
    target.confirmAgree = Utils.castView(view, R.id.visitor_info_confirm_agree, "field 'confirmAgree'", Button.class);
    view2131297340 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a rapid burst of taps does not start several agree requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.visitor_info_confirm_noagree, "field 'confirmNoAgree' and method 'onClickBtn'");
    target.confirmNoAgree = Utils.castView(view, R.id.visitor_info_confirm_noagree, "field 'confirmNoAgree'", Button.class);
    view2131297345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    // The eight text views need no listener, so each is looked up and type-checked in one step.
    target.visitorInfoConfirmName = Utils.findRequiredViewAsType(source, R.id.visitor_info_confirm_name, "field 'visitorInfoConfirmName'", TextView.class);
    target.visitorInfoConfirmPhone = Utils.findRequiredViewAsType(source, R.id.visitor_info_confirm_phone, "field 'visitorInfoConfirmPhone'", TextView.class);
    target.visitorInfoConfirmIdcard = Utils.findRequiredViewAsType(source, R.id.visitor_info_confirm_idcard, "field 'visitorInfoConfirmIdcard'", TextView.class);
    target.visitorInfoConfirmAddress = Utils.findRequiredViewAsType(source, R.id.visitor_info_confirm_address, "field 'visitorInfoConfirmAddress'", TextView.class);
    target.visitorInfoConfirmSex = Utils.findRequiredViewAsType(source, R.id.visitor_info_confirm_sex, "field 'visitorInfoConfirmSex'", TextView.class);
    target.visitorInfoConfirmNation = Utils.findRequiredViewAsType(source, R.id.visitor_info_confirm_nation, "field 'visitorInfoConfirmNation'", TextView.class);
    target.visitorInfoConfirmBirthday = Utils.findRequiredViewAsType(source, R.id.visitor_info_confirm_birthday, "field 'visitorInfoConfirmBirthday'", TextView.class);
    target.visitorInfoConfirmReason = Utils.findRequiredViewAsType(source, R.id.visitor_info_confirm_reason, "field 'visitorInfoConfirmReason'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitorInfoConfirmActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmAgree = null;
    target.confirmNoAgree = null;
    target.visitorInfoConfirmName = null;
    target.visitorInfoConfirmPhone = null;
    target.visitorInfoConfirmIdcard = null;
    target.visitorInfoConfirmAddress = null;
    target.visitorInfoConfirmSex = null;
    target.visitorInfoConfirmNation = null;
    target.visitorInfoConfirmBirthday = null;
    target.visitorInfoConfirmReason = null;

    // Removing the listeners stops the buttons from holding the anonymous listeners, which
    // reference the activity.
    view2131297340.setOnClickListener(null);
    view2131297340 = null;
    view2131297345.setOnClickListener(null);
    view2131297345 = null;
  }
}
