// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.interfaces.datasets.IPieDataSet), which no
// registry serves: the slices of a pie and their colours.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet {

    int getEntryCount();

    PieEntry getEntryForIndex(int index);

    /** Colour of the slice at index; the colours repeat when there are fewer colours than slices. */
    int getColor(int index);
}
