/*
 * Connects VisitorArrangeSceneDetailsActivity's nine TextView fields and one LinearLayout to views
 * in its layout, and clears them again. Each lookup is written straight onto the target's
 * package-private fields. unbind reverses every assignment and refuses to run twice.
 */
package com.norvatro.smartcampus_t.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatro.smartcampus_t.R;

public class VisitorArrangeSceneDetailsActivity_ViewBinding implements Unbinder {
    private VisitorArrangeSceneDetailsActivity target;

    /**
     * Looks views up under the window's decor view, so setContentView must already have run on the
     * target.
     */
    public VisitorArrangeSceneDetailsActivity_ViewBinding(VisitorArrangeSceneDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each field is filled by id, with the view cast to the field's declared type.
     */
    public VisitorArrangeSceneDetailsActivity_ViewBinding(VisitorArrangeSceneDetailsActivity target,
                                                          View source) {
        this.target = target;

        target.visitorInfoName = Utils.findRequiredViewAsType(source, R.id.visitor_info_name, "field 'visitorInfoName'", TextView.class);
        target.visitorInfoPhone = Utils.findRequiredViewAsType(source, R.id.visitor_info_phone, "field 'visitorInfoPhone'", TextView.class);
        target.visitorInfoIdCard = Utils.findRequiredViewAsType(source, R.id.visitor_info_idcard, "field 'visitorInfoIdCard'", TextView.class);
        target.visitorInfoAddress = Utils.findRequiredViewAsType(source, R.id.visitor_info_address, "field 'visitorInfoAddress'", TextView.class);
        target.visitorInfoSex = Utils.findRequiredViewAsType(source, R.id.visitor_info_sex, "field 'visitorInfoSex'", TextView.class);
        target.visitorInfoNation = Utils.findRequiredViewAsType(source, R.id.visitor_info_nation, "field 'visitorInfoNation'", TextView.class);
        target.visitorInfoBirthday = Utils.findRequiredViewAsType(source, R.id.visitor_info_birthday, "field 'visitorInfoBirthday'", TextView.class);
        target.visitorInfoReason = Utils.findRequiredViewAsType(source, R.id.visitor_info_reason, "field 'visitorInfoReason'", TextView.class);
        target.visitorInfoStatus = Utils.findRequiredViewAsType(source, R.id.visitor_info_status, "field 'visitorInfoStatus'", TextView.class);
        target.visitorInfoRefuse = Utils.findRequiredViewAsType(source, R.id.visitor_info_refuse, "field 'visitorInfoRefuse'", TextView.class);
        // The one lookup typed as LinearLayout; if the view with this id is some other type,
        // findRequiredViewAsType throws and names field 'refuseContent' in the message.
        target.refuseContent = Utils.findRequiredViewAsType(source, R.id.visitor_info_refuse_content, "field 'refuseContent'", LinearLayout.class);
    }

    /**
     * Sets every bound field back to null so the views are no longer referenced through the
     * activity.
     */
    @Override
    public void unbind() {
        VisitorArrangeSceneDetailsActivity target = this.target;
        // A null target means unbind already ran, so a second call throws IllegalStateException
        // rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.visitorInfoName = null;
        target.visitorInfoPhone = null;
        target.visitorInfoIdCard = null;
        target.visitorInfoAddress = null;
        target.visitorInfoSex = null;
        target.visitorInfoNation = null;
        target.visitorInfoBirthday = null;
        target.visitorInfoReason = null;
        target.visitorInfoStatus = null;
        target.visitorInfoRefuse = null;
        target.refuseContent = null;
    }
}
