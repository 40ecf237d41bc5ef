/*
 * Chart marker that, when a value is highlighted, shows the x-axis formatter's label for the
 * entry's x beside the raw float y, placed centred above the touch point.
 */
package com.talmevio.location.homehelper;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.talmevio.location.R;

/**
 * Marker shown over a touched chart value: the x label from the axis formatter and the y value.
 */
public class XYMarkerView extends MarkerView {

    private final TextView tvContent;
    private final ValueFormatter xAxisValueFormatter;

    public XYMarkerView(Context context, ValueFormatter xAxisValueFormatter) {
        super(context, R.layout.layout_xy_marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The y value is printed as a float: if the formatter maps x 3 to "Mar" and y is 12, the
        // text is "Mar: 12.0".
        tvContent.setText(xAxisValueFormatter.getFormattedValue(e.getX()) + ": " + e.getY());
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Minus half the width and minus the full height put the marker's bottom centre on the
        // touched point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
