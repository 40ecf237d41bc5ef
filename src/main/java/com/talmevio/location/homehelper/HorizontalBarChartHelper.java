/*
 * Sets up a HorizontalBarChart from one list of bar entries, with category labels from xAxis. init
 * stores the list first, because setXAxis and setYAxis each wrap that field in a temporary BarData
 * only to read its extent. loadData then builds the styled data set the chart keeps. The x axis
 * gets per-index labels and a marker that share one formatter. The left value axis is hidden and
 * the right one shows values.
 */
package com.talmevio.location.homehelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.talmevio.location.R;

import java.util.ArrayList;

public class HorizontalBarChartHelper {
    private Context context;
    private HorizontalBarChart hc;
    private ArrayList<BarEntry> barList;

    public void init(HorizontalBarChart hc, ArrayList<BarEntry> barList, String[] xAxis) {
        this.hc = hc;
        context = this.hc.getContext();
        this.barList = barList;

        setXAxis(xAxis);
        setYAxis();

        loadData(barList);

    }


    private void setYAxis() {
        YAxis axisLeft = hc.getAxisLeft();
        axisLeft.setAxisMinimum(0f);
        // Hidden, yet its minimum and maximum are still set below.
        axisLeft.setEnabled(false);

        YAxis axisRight = hc.getAxisRight();
        int textSize = 12;
        axisRight.setTextSize(textSize);
        axisRight.setAxisMinimum(0f);

        // This data set is only measured, never shown; loadData builds the one the chart keeps.
        BarDataSet set1 = new BarDataSet(barList, "");
        BarData barData = new BarData(set1);

        float rightAxisMax = barData.getYMax(YAxis.AxisDependency.RIGHT);
        float leftAxisMax = barData.getYMax(YAxis.AxisDependency.LEFT);
        // Each limit is 10% above the reported maximum; for example, a largest bar of 50 gives an
        // axis up to 55.
        axisLeft.setAxisMaximum(leftAxisMax + leftAxisMax * 0.1f);
        axisRight.setAxisMaximum(rightAxisMax + rightAxisMax * 0.1f);

        hc.animateY(1600);
    }

    private void setXAxis(String[] xAxis) {
        XAxis axisXBottom = hc.getXAxis();
        int textSize = 10;
        axisXBottom.setTextSize(textSize);

        BarDataSet set1 = new BarDataSet(barList, "");
        BarData barData = new BarData(set1);
        // With granularity 1, each integer x gets at most one label. The limits leave room beyond
        // the bars at each end; for example, entries at 0 to 4 give a range of -0.6 to 4.5.
        axisXBottom.setAxisMaximum(barData.getXMax() + 0.5f);
        axisXBottom.setAxisMinimum(-0.6f);
        axisXBottom.setGranularity(1f); // 最小间隔
        axisXBottom.setDrawGridLines(true);
        axisXBottom.setPosition(XAxis.XAxisPosition.BOTTOM);
        MyValueFormatter myValueFormatter = new MyValueFormatter(xAxis);
        axisXBottom.setValueFormatter(myValueFormatter);
        int margin = 5;
        // Moves the axis labels 5 dp away from the axis line.
        axisXBottom.setXOffset(margin);

        XYMarkerView mv = new XYMarkerView(context, myValueFormatter);
        mv.setChartView(hc); // For bounds control
        hc.setMarker(mv); // Set the marker to the chart
    }

    private void loadData(ArrayList<BarEntry> barList) {
        /// 图表
        hc.getDescription().setEnabled(false);

        // 图例
        Legend legend = hc.getLegend();
        legend.setEnabled(false);

        // setFitBars pads the x range by half a bar width so the end bars are not cut off.
        hc.setFitBars(true);
        final float charExtraBottom = 5f;
        hc.setExtraOffsets(0f, 0f, 0f, charExtraBottom);
        hc.setDrawValueAboveBar(true);
        hc.setDrawGridBackground(false);
        hc.setDrawBarShadow(false);
        hc.setHighlightFullBarEnabled(false);

        /**
         * 设置数据
         */

        // 水平
        BarDataSet set1 = new BarDataSet(barList, "");

        int start_end_color = ContextCompat.getColor(context, R.color.start_end_color);
        int high_light_color = ContextCompat.getColor(context, R.color.high_light_color);
        // One color for every bar; a tapped bar takes the highlight color.
        set1.setColors(new int[]{start_end_color});
        set1.setHighLightColor(high_light_color);

        int textSize = 10;
        set1.setValueTextSize(textSize);
        // Values are drawn at each bar's end in bold red.
        set1.setValueTextColor(Color.RED);
        set1.setValueTypeface(Typeface.DEFAULT_BOLD);


        BarData data = new BarData(set1);

        // Each bar fills 0.4 of its unit-wide category slot.
        float barWidth = 0.4f;
        data.setBarWidth(barWidth);

        hc.setData(data);
        hc.invalidate();
    }
}
