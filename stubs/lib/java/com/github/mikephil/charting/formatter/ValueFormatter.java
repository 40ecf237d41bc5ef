// Stand-in for MPAndroidChart (com.github.mikephil.charting.formatter.ValueFormatter), written from this project's
// callers: turns axis and marker values into text.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
