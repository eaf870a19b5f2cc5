// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.utils.ColorTemplate), which no registry serves.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /** Opaque colour from a "#RRGGBB" string. */
    public static int rgb(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        return Color.rgb((color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF);
    }
}
