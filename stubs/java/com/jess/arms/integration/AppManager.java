// Stand-in for MVPArms (me.jessyan:arms, not served): integration.AppManager (the app uses the type only).
package com.jess.arms.integration;

public final class AppManager {
}
