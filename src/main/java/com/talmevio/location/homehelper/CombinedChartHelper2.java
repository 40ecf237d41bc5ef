/*
 * Configures a CombinedChart that draws bars against the left axis and a line against the right
 * axis over shared x positions labelled from xLabels. init does all the work in one pass. It
 * styles the chart and axes, builds the line and bar data, sizes the axes from that data, attaches
 * a marker and starts the animation. Bar data is padded to at least three x positions before
 * display.
 */
package com.talmevio.location.homehelper;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.talmevio.location.R;

import java.util.ArrayList;

public class CombinedChartHelper2 {
    private CombinedChart chart;
    private Context context;
    private final int count = 12;
    private float barWidth;
    private int axisTextSize;
    private int axisTextColor;
    private int valueTextColor;
    private int axisGridColor; // 表格颜色

    /**
     * Each call replaces the chart's data and marker and rereads every color from the chart's
     * resources.
     */
    public void init(CombinedChart chart, ArrayList<Entry> lineEntries, ArrayList<BarEntry> barEntries, String[] xLabels) {
        this.chart = chart;
        context = chart.getContext();
        axisTextSize = 10;
        axisTextColor = context.getResources().getColor(R.color.black);
        valueTextColor = this.context.getResources().getColor(R.color.value_text_color);
        axisGridColor = this.context.getResources().getColor(R.color.axis_grid_color);


        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);
        final float charExtraBottom = 5f;
        // Adds 5 dp of extra space below the chart; the chart converts it to px.
        chart.setExtraOffsets(0f, 0f, 0f, charExtraBottom);
        // draw bars behind lines
        chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });
        Legend l = chart.getLegend();
        l.setEnabled(false);


        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        // The 0 to 1 range is provisional. It is replaced below once the line data's maximum is
        // known.
        rightAxis.setAxisMinimum(0f);
        rightAxis.setAxisMaximum(1f);
        rightAxis.setTextSize(axisTextSize);
        rightAxis.setTextColor(axisTextColor);


        YAxis leftAxis = chart.getAxisLeft(); // 左边的轴
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGridColor(axisGridColor);
        leftAxis.setTextSize(axisTextSize);
        leftAxis.setTextColor(axisTextColor);


        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 底部
        // A minimum of -1 leaves a full unit of space before x 0, while the maximum adds only half
        // a unit after the last entry.
        xAxis.setAxisMinimum(-1f);
        xAxis.setGranularity(1f); // 最小间隔1
        xAxis.setDrawGridLines(true); // 竖线表格
        xAxis.setGridColor(axisGridColor);
        xAxis.setTextSize(axisTextSize);
        xAxis.setTextColor(axisTextColor);
        // One formatter instance is shared by the axis and the marker created below.
        MyValueFormatter myValueFormatter = new MyValueFormatter(xLabels);
        xAxis.setValueFormatter(myValueFormatter);

        CombinedData data = new CombinedData();
        LineData lineData = generateLineData(lineEntries);
        data.setData(lineData);
        BarData barData = generateBarData(barEntries);
        data.setData(barData);
        // Axis limits are read from the combined data, so both data sets must be set before this
        // point.
        xAxis.setAxisMaximum(data.getXMax() + 0.5f);

        // Each y axis tops out 10% above its own data maximum. For example, a bar maximum of 200
        // gives a left axis from 0 to 220.
        float rightAxisMax = data.getYMax(YAxis.AxisDependency.RIGHT);
        rightAxis.setAxisMaximum(rightAxisMax + rightAxisMax * 0.1f);

        float leftAxisMax = data.getYMax(YAxis.AxisDependency.LEFT);
        leftAxis.setAxisMaximum(leftAxisMax + leftAxisMax * 0.1f);

        XYMarkerView mv = new XYMarkerView(this.context, myValueFormatter);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart


        chart.animateY(1500);

        chart.setData(data);
        chart.invalidate();
    }

    /**
     * 设置数据
     */
    private LineData generateLineData(ArrayList<Entry> values1) {
        // Null or empty input yields null, and init passes that null straight to
        // CombinedData.setData.
        if (values1 == null || values1.isEmpty()) return null;
        LineData d = new LineData();

        LineDataSet set = new LineDataSet(values1, "Line DataSet");
        int lineColor = ContextCompat.getColor(context, R.color.axis_line_color_2);
        set.setColor(lineColor);
        set.setLineWidth(2.5f);
        set.setCircleColor(lineColor);
        set.setCircleRadius(5f);
        set.setMode(LineDataSet.Mode.LINEAR); // 直线
        set.setDrawValues(true); // 值
        set.setValueTextSize(axisTextSize);
        set.setValueTextColor(valueTextColor);
        // Plotted on the right axis, which init scales from this set's maximum.
        set.setAxisDependency(YAxis.AxisDependency.RIGHT); // 右边的轴
        d.addDataSet(set);
        return d;
    }


    /**
     * 设置柱状图数据
     */
    private BarData generateBarData(ArrayList<BarEntry> entries1) {
        // Null or empty input yields no bar data.
        if (entries1 == null || entries1.isEmpty()) return null;
        // 填充
        int size = entries1.size();
        // Pads with zero-height bars up to 3 entries; for example, one entry at x 0 gains bars at
        // x 1 and x 2. The caller's list is changed in place.
        int count = 3;
        if (size < count) {
            for (int i = size; i < count; i++) {
                entries1.add(new BarEntry(i, 0));
            }
        }

        int start_color_1 = ContextCompat.getColor(context, R.color.start_color_1);
        int end_color_1 = ContextCompat.getColor(context, R.color.end_color_1);
        int start_color_2 = ContextCompat.getColor(context, R.color.start_color_2);
        int end_color_2 = ContextCompat.getColor(context, R.color.end_color_2);

        BarDataSet set1 = new BarDataSet(entries1, "Bar 1");
        // The gradient runs from the first start color to the second end color.
        set1.setGradientColor(start_color_1, end_color_2);
        set1.setValueTextColor(valueTextColor);
        set1.setValueTextSize(10f);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);

        // Width is in x units, so 0.4 leaves 0.6 of empty space between neighbouring bars one unit
        // apart.
        barWidth = 0.4f;

        BarData d = new BarData(set1);
        d.setBarWidth(barWidth);

        return d;
    }

    /**
     * Returns a float in the range startsAt up to but not including startsAt + range, since
     * Math.random() is at least 0 and below 1.
     */
    protected float getRandom(float range, float startsAt) {
        return (float) (Math.random() * range) + startsAt;
    }
}
