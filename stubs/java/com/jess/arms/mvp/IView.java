// Stand-in for MVPArms (me.jessyan:arms, not served): mvp.IView.
package com.jess.arms.mvp;

public interface IView {
    void showLoading();

    void hideLoading();
}
