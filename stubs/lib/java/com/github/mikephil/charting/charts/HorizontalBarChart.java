// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.HorizontalBarChart), written from this project's
// callers: bars grow to the right, the x axis runs down the left side.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class HorizontalBarChart extends Chart<BarData> {
    public HorizontalBarChart(Context context) {
        this(context, null);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontal = true;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    /** Half a bar of room at each end; this stand-in always leaves it. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }
}
