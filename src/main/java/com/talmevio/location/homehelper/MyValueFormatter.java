/*
 * Turns x-axis values into text. It returns the plain number when labels is null, an empty string
 * for negative, fractional or out-of-range values, and otherwise labels[(int) value].
 */
package com.talmevio.location.homehelper;

import com.github.mikephil.charting.formatter.ValueFormatter;

//自定义X轴的标签
public class MyValueFormatter extends ValueFormatter {

    String[] labels;


    public MyValueFormatter() {
    }

    public MyValueFormatter(String[] labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        // With labels {"a","b","c"}, 1.0 gives "b", while 1.5, -1 and 3 each give "".
        return labels==null?String.valueOf(value):value<0?"":value%1 == 0 ?((int) value)>=labels.length?"":labels[(int)value]:"";
    }
}
