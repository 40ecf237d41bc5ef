/*
 * Maps x-axis float positions to label strings. A whole, non-negative position inside the array
 * gives labels[index], any other position gives an empty string, and with no labels the raw number
 * is printed.
 */
package com.talmevio.location.statistics;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class MyValueFormatter extends ValueFormatter {

    String[] labels;

    public MyValueFormatter() {
    }

    public MyValueFormatter(String[] labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        if(labels == null) {
            return String.valueOf(value);
        }
        //小于0的不显示
        if(value<0){
            return "";
        }
        String formatValue = "";
        // Example with two labels: 1.0 gives labels[1], 1.5 gives an empty string, and 2.0 also
        // gives an empty string because the index is past the end.
        if(value%1 == 0  ){
            //value是整型，将float类型强转为int类型
            int index = (int) value;
            if(index >= labels.length) {
                return formatValue;
            }
            formatValue = labels[(index)];
        }
        return formatValue;
    }
}
