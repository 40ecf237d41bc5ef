// Stand-in for MPAndroidChart (com.github.mikephil.charting.interfaces.datasets.ILineDataSet), written from this
// project's callers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
    float getLineWidth();

    float getCircleRadius();

    int getCircleColor();
}
