/*
 * Builds a combined bar-and-line chart in one init call. It styles the chart and its axes, turns
 * the line entries into a set bound to a hidden 0–1 right axis and the bar entries into a gradient
 * set on the left axis, then adds a marker and animates. The x-axis labels and the marker share
 * one MyValueFormatter, so x position n shows strings[n]. init stores the context and text colors
 * in fields before calling the generate methods, and those methods read them, so they must not run
 * before init sets them.
 */
package com.talmevio.location.statistics;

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
    /**
     * Width of each bar as a fraction of one x unit; it is set in generateBarData, where 0.4 makes
     * each bar fill 40% of the space between two labels.
     */
    private float barWidth;
    private int axisTextSize;//坐标轴文字大小
    private int axisTextColor;//坐标轴文字颜色
    private int valueTextColor;//折现点文字颜色
    private int axisGridColor;//坐标网格颜色


    /**
     * set1 holds the line values, set2 the bar values and strings the x labels by index. A null or
     * empty list leaves that layer out of the chart, and set2 may be padded in place by
     * generateBarData.
     */
    public void init(CombinedChart chart, ArrayList<Entry> set1, ArrayList<BarEntry> set2, final String[] strings) {
        this.chart = chart;
        context = chart.getContext();
        axisTextSize = 10;
        axisTextColor = context.getResources().getColor(R.color.black);
        valueTextColor = context.getResources().getColor(R.color.value_text_color);
        axisGridColor = context.getResources().getColor(R.color.axis_grid_color);

        //设置是否可以显示数据 最大值以上效果
        chart.setDrawValueAboveBar(true);
        //最多绘制60个数值
        chart.setMaxVisibleValueCount(60);
        //设置是否可以缩放
        chart.setPinchZoom(false);
        //不显示描述文字
        chart.getDescription().setEnabled(false);
        //设置是否需要网格背景
        chart.setDrawGridBackground(false);
        //设置是否需要显示条形阴影
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);
        // Adds 5 units of extra space at the bottom so the x-axis labels are not cut off.
        chart.setExtraOffsets(0, 0, 0, 5);
        // 绘制order
        chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE,
        });
        //不显示Legend
        Legend l = chart.getLegend();
        l.setEnabled(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setAxisMaximum(1f);
        rightAxis.setTextSize(axisTextSize);
        rightAxis.setTextColor(axisTextColor);
        // The right axis is hidden, but its fixed 0–1 range still scales the line set bound to it.
        // A line value of 0.5 therefore sits at half height, whatever the bar values are.
        rightAxis.setEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisMinimum(0f);
        //设置网格颜色
        leftAxis.setGridColor(axisGridColor);
        leftAxis.setTextSize(axisTextSize);
        leftAxis.setTextColor(axisTextColor);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Starting at -1 leaves an empty slot before the bar at x=0 so it is not clipped at the
        // edge. The formatter returns an empty string for negative values, so that slot has no
        // label.
        xAxis.setAxisMinimum(-1f);
        // A granularity of 1 keeps labels on whole indices, which are the only positions the
        // formatter maps to a string.
        xAxis.setGranularity(1f);
        //显示网格线
        xAxis.setDrawGridLines(true);
        //设置网格颜色
        xAxis.setGridColor(axisGridColor);
        //坐标轴文字大小
        xAxis.setTextSize(axisTextSize);
        xAxis.setTextColor(axisTextColor);
        //数据格式化
        final MyValueFormatter myValueFormatter = new MyValueFormatter(strings);
        xAxis.setValueFormatter(myValueFormatter);

        CombinedData data = new CombinedData();
        LineData lineData = generateLineData(set1);
        data.setData(lineData);
        BarData barData = generateBarData(set2);
        data.setData(barData);

        // Only left-axis sets, the bars, count here. For example, a tallest bar of 200 gives an
        // axis maximum of 200 + 20 = 220.
        float maxY = data.getYMax(YAxis.AxisDependency.LEFT);
        //Y轴最大值比数据最大值高出10%
        leftAxis.setAxisMaximum(maxY + 0.1f * maxY);
        // The marker gets the same formatter, so its x text matches the axis labels.
        XYMarkerView mv = new XYMarkerView(context,myValueFormatter);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart

        //数据显示的动画
        chart.animateY(1500);
        //设置格式化后的数据
        chart.setData(data);
        chart.invalidate();
    }

    /**
     * 根据传入的数据生成LineData，数据为空时返回null
     */
    private LineData generateLineData(ArrayList<Entry> values) {
        // Returning null lets init leave the line layer out when there is no line data.
        if(values == null || values.isEmpty()) {
            return null;
        }

        LineData d = new LineData();
        LineDataSet set = new LineDataSet(values, "Line DataSet");
        int blueColor = ContextCompat.getColor(context, R.color.axis_line_color_2);
        set.setColor(blueColor);
        set.setLineWidth(2.5f);
        set.setCircleColor(blueColor);
        set.setCircleRadius(5f);
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawValues(true);
        set.setValueTextSize(axisTextSize);
        set.setValueTextColor(valueTextColor);
        // Binds the line to the right axis with its 0–1 range, not to the bar scale on the left.
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);

        d.addDataSet(set);
        return d;
    }

    private BarData generateBarData(ArrayList<BarEntry> values) {
        if(values == null || values.isEmpty()) {
            return null;
        }
        //不足3条时补0
        int size = values.size();
        // Pads to at least three bars by adding zero bars directly into the caller's list, using
        // the current size as the next x. For example, one entry gets (1,0) and (2,0) added. This
        // assumes the existing entries sit at x = 0..size-1.
        if(size < 3) {
            for (int index = size; index < 3; index++) {
                values.add(new BarEntry(index,0));
            }
        }
        //设置bar的颜色
        int startColor1 = ContextCompat.getColor(context, R.color.start_color_1);
        int endColor1 = ContextCompat.getColor(context, R.color.end_color_1);
        int startColor2 = ContextCompat.getColor(context, R.color.start_color_2);
        int endColor2 = ContextCompat.getColor(context, R.color.end_color_2);
        BarDataSet set1 = new BarDataSet(values, "Bar 1");

        set1.setGradientColor(startColor1,endColor2);
        set1.setValueTextColor(valueTextColor);
        set1.setValueTextSize(10f);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        // 这里个bar的区域宽度
        barWidth = 0.4f;
        BarData d = new BarData(set1);
        d.setBarWidth(barWidth);
        // Value labels are turned off for the bars; the line set keeps its own labels on.
        d.setDrawValues(false);
        return d;

    }

    /**
     * Returns a uniform value in [start, start + range). For example, range 10 and start 5 give a
     * value from 5 up to, but not including, 15.
     */
    protected float getRandom(float range, float start) {
        return (float) (Math.random() * range) + start;
    }
}
