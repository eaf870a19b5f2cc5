/*
 * with() looks up the activity's content view and registers a new listener on its view tree, so
 * onGlobalLayout runs after every layout pass. Each pass compares the visible window frame with
 * the root view's size along the chosen axis, and a positive gap counts as a shown bar.
 * isShowNavigationBar remembers the last state, so the callbacks fire only when it changes, not on
 * every layout. The callback is attached later through setListener; changes seen before that
 * update the state without notifying anyone.
 */
package com.norvatro.imagepicker.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the window's visible frame and reports when the navigation bar appears or disappears. With
 * ORIENTATION_VERTICAL the bar is looked for below the content, with ORIENTATION_HORIZONTAL to its right.
 */
public class NavigationBarChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The gap is measured at the bottom edge; HORIZONTAL measures it at the right edge.
     */
    public static final int ORIENTATION_VERTICAL = 1;
    public static final int ORIENTATION_HORIZONTAL = 2;

    private final View rootView;
    private final int orientation;
    private final Rect rect = new Rect();
    /**
     * Starts as hidden, so a bar already visible at the first layout pass triggers
     * onNavigationBarShow.
     */
    private boolean isShowNavigationBar = false;
    private OnSoftInputStateChangeListener listener;

    private NavigationBarChangeListener(View rootView, int orientation) {
        this.rootView = rootView;
        this.orientation = orientation;
    }

    public static NavigationBarChangeListener with(Activity activity, int orientation) {
        View rootView = activity.findViewById(android.R.id.content);
        NavigationBarChangeListener changeListener = new NavigationBarChangeListener(rootView, orientation);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(changeListener);
        return changeListener;
    }

    public void setListener(OnSoftInputStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        // Fills rect with the part of the window not covered by system decorations.
        rootView.getWindowVisibleDisplayFrame(rect);
        View screen = rootView.getRootView();
        // Vertical example: a root view 1920 high and a visible bottom of 1776 give 144, a shown
        // bar; horizontal takes the width minus the right edge instead.
        int navigationBarSize = orientation == ORIENTATION_VERTICAL
                ? screen.getHeight() - rect.bottom : screen.getWidth() - rect.right;
        // Zero or a negative gap is treated as no bar.
        if (navigationBarSize > 0) {
            if (!isShowNavigationBar) {
                isShowNavigationBar = true;
                if (listener != null) {
                    listener.onNavigationBarShow(orientation, navigationBarSize);
                }
            }
        } else if (isShowNavigationBar) {
            isShowNavigationBar = false;
            if (listener != null) {
                listener.onNavigationBarHide(orientation);
            }
        }
    }

    public interface OnSoftInputStateChangeListener {
        /**
         * In horizontal mode this value is the bar's width, not its height.
         */
        void onNavigationBarShow(int orientation, int navigationBarHeight);

        void onNavigationBarHide(int orientation);
    }
}
