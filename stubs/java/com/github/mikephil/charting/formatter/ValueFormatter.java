// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.formatter.ValueFormatter), which no registry
// serves: turns a value drawn on the chart into text.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
