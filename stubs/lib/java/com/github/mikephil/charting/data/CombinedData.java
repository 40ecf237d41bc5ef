// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.CombinedData), written from this project's callers:
// line and bar data shown in one chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private LineData lineData;
    private BarData barData;

    public CombinedData() {
    }

    /** Replaces the line data; null removes it. */
    public void setData(LineData data) {
        lineData = data;
        collect();
    }

    /** Replaces the bar data; null removes it. */
    public void setData(BarData data) {
        barData = data;
        collect();
    }

    public LineData getLineData() {
        return lineData;
    }

    public BarData getBarData() {
        return barData;
    }

    private void collect() {
        dataSets.clear();
        if (barData != null) dataSets.addAll(barData.getDataSets());
        if (lineData != null) dataSets.addAll(lineData.getDataSets());
    }
}
