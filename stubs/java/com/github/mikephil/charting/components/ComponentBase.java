// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.components.ComponentBase), which no registry
// serves: a part of a chart that can be switched on or off.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
