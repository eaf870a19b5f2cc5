/*
 * Binds the form screen's twelve fields to their layout views and sends clicks on the sex and
 * birthday fields to onClickBtn. Views are searched from the given root, and the one-argument
 * constructor uses the activity's window decor view as that root. Only the two clickable views are
 * kept, so that unbind can remove their click listeners after nulling every field.
 */
package com.norvatro.smartcampus_t.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatro.smartcampus_t.R;

public class VisitorInfoFillActivity_ViewBinding implements Unbinder {
  private VisitorInfoFillActivity target;

  /**
   * Sex field view, kept for detaching its listener in unbind.
   */
  private View view2131297358;

  /**
   * Birthday field view, kept for the same reason.
   */
  private View view2131297352;

  public VisitorInfoFillActivity_ViewBinding(VisitorInfoFillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitorInfoFillActivity_ViewBinding(final VisitorInfoFillActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class, so a mismatched layout fails here rather than leaving a null field.
    target.visitorInfoFillAvatar = Utils.findRequiredViewAsType(source, R.id.visitor_info_fill_avatar, "field 'visitorInfoFillAvatar'", ImageView.class);
    target.visitorInfoFillTeacher = Utils.findRequiredViewAsType(source, R.id.visitor_info_fill_teacher, "field 'visitorInfoFillTeacher'", TextView.class);
    target.visitorInfoFillAvatarContent = Utils.findRequiredViewAsType(source, R.id.visitor_info_fill_avatar_content, "field 'visitorInfoFillAvatarContent'", LinearLayout.class);
    target.visitorInfoFillName = Utils.findRequiredViewAsType(source, R.id.visitor_info_fill_name, "field 'visitorInfoFillName'", EditText.class);
    target.visitorInfoFillPhone = Utils.findRequiredViewAsType(source, R.id.visitor_info_fill_phone, "field 'visitorInfoFillPhone'", EditText.class);
    target.visitorInfoFillIdCard = Utils.findRequiredViewAsType(source, R.id.visitor_info_fill_idcard, "field 'visitorInfoFillIdCard'", EditText.class);
    target.visitorInfoFillAddress = Utils.findRequiredViewAsType(source, R.id.visitor_info_fill_address, "field 'visitorInfoFillAddress'", EditText.class);
    // The sex field needs both a field and a listener, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.visitor_info_fill_sex, "field 'visitorInfoFillSex' and method 'onClickBtn'");
    target.visitorInfoFillSex = Utils.castView(view, R.id.visitor_info_fill_sex, "field 'visitorInfoFillSex'", TextView.class);
    view2131297358 = view;
    // The debouncing listener drops a click that comes before the previous one has been handled,
    // so a burst of taps does not open several sex dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    target.visitorInfoFillNation = Utils.findRequiredViewAsType(source, R.id.visitor_info_fill_nation, "field 'visitorInfoFillNation'", Spinner.class);
    // The birthday field follows the same pattern; its click opens the date picker through
    // onClickBtn.
    view = Utils.findRequiredView(source, R.id.visitor_info_fill_birthday, "field 'visitorInfoFillBirthday' and method 'onClickBtn'");
    target.visitorInfoFillBirthday = Utils.castView(view, R.id.visitor_info_fill_birthday, "field 'visitorInfoFillBirthday'", TextView.class);
    view2131297352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    target.visitorInfoFillReason = Utils.findRequiredViewAsType(source, R.id.visitor_info_fill_reason, "field 'visitorInfoFillReason'", EditText.class);
    target.visitorInfoFillSubmit = Utils.findRequiredViewAsType(source, R.id.visitor_info_fill_submit, "field 'visitorInfoFillSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    VisitorInfoFillActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.visitorInfoFillAvatar = null;
    target.visitorInfoFillTeacher = null;
    target.visitorInfoFillAvatarContent = null;
    target.visitorInfoFillName = null;
    target.visitorInfoFillPhone = null;
    target.visitorInfoFillIdCard = null;
    target.visitorInfoFillAddress = null;
    target.visitorInfoFillSex = null;
    target.visitorInfoFillNation = null;
    target.visitorInfoFillBirthday = null;
    target.visitorInfoFillReason = null;
    target.visitorInfoFillSubmit = null;

    // The listeners are removed after the fields are nulled, and the kept view references are then
    // cleared as well.
    view2131297358.setOnClickListener(null);
    view2131297358 = null;
    view2131297352.setOnClickListener(null);
    view2131297352 = null;
  }
}
