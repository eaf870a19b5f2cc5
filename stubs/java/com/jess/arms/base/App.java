// Stand-in for MVPArms (me.jessyan:arms, not served): base.App, what the Application hands out.
package com.jess.arms.base;

import com.jess.arms.di.component.AppComponent;

public interface App {
    AppComponent getAppComponent();
}
