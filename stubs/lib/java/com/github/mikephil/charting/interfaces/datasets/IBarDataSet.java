// Stand-in for MPAndroidChart (com.github.mikephil.charting.interfaces.datasets.IBarDataSet), written from this
// project's callers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
    /** Start and end colour of the bars' gradient, or null when they are filled plainly. */
    int[] getGradientColors();

    int getHighLightColor();
}
