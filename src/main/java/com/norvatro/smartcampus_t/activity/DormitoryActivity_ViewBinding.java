/*
 * ButterKnife binding for DormitoryActivity: finds the list view and the empty-state view, stores
 * them in the activity's package-visible fields, and clears them again on unbind.
 */
package com.norvatro.smartcampus_t.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatro.smartcampus_t.R;

public class DormitoryActivity_ViewBinding implements Unbinder {
    private DormitoryActivity target;

    public DormitoryActivity_ViewBinding(DormitoryActivity target) {
        // Without an explicit root view, the views are looked up from the activity window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public DormitoryActivity_ViewBinding(DormitoryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.dormitoryList = Utils.findRequiredViewAsType(source, R.id.dormitory_list, "field 'dormitoryList'", RecyclerView.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DormitoryActivity target = this.target;
        // A second unbind throws instead of clearing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dormitoryList = null;
        target.noDataLayout = null;
    }
}
