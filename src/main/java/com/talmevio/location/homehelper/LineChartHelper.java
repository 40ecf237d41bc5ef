/*
 * Sets up an MPAndroidChart LineChart to show one series. init stores the chart and its context
 * and sets a fixed text size, text colour and grid colour. It then styles the axes, marker, touch
 * handling and legend, and calls setData to install the series. Last, it caps the left axis at 10%
 * above the data maximum. setData reads the chart, context and axisTextSize fields, which stay
 * unset until init assigns them, so init has to run first. Tap pop-ups get marker_labels and
 * x-axis ticks get labels; both arrays are indexed by each entry's x value.
 */
package com.talmevio.location.homehelper;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.talmevio.location.R;

import java.util.ArrayList;
import java.util.List;

/**
 * MPAndroidChart封装的工具类
 */
public class LineChartHelper {
    private Context context;
    private LineChart chart;

    //字体大小
    private int axisTextSize;
    //字体颜色
    private int axisTextColor;
    //网格线颜色
    private int axisGridColor;

    /**
     * Each call reapplies every chart setting and replaces the chart's data. marker_labels feeds
     * the tap marker and labels feeds the x-axis formatter; both are looked up by entry x. values
     * is plotted as given.
     */
    public void init(LineChart chart,String[] marker_labels,String [] labels,List<Entry> values){
        this.chart = chart;
        this.context = chart.getContext();

        this.axisTextSize = 10;
        this.axisTextColor = Color.BLACK;
        // In this ARGB string the leading 40 is the alpha byte (64 of 255), so grid lines on both
        // axes are drawn about a quarter opaque.
        this.axisGridColor = Color.parseColor("#40007EFF");

        //表格背景透明
        chart.setDrawGridBackground(false);
        //不显示描述
        chart.getDescription().setEnabled(false);
        //不显示表格边
        chart.setDrawBorders(false);
        //禁用右侧刻度
        chart.getAxisRight().setEnabled(false);
        //chart内容到上下左右的边界
        chart.setExtraOffsets(0, 0, 0, 5);
        //设置标记样式
        MyMarkerView2 myMarkerView = new MyMarkerView2(context, R.layout.chart_custom_marker_view_2, marker_labels);
        myMarkerView.setChartView(chart); // For bounds control
        // The marker is built anew on every init call, so the label array it holds always matches
        // the series just passed in.
        chart.setMarker(myMarkerView); // Set the marker to the chart

        //横坐标
        XAxis xAxis = chart.getXAxis();
        //横坐标方向显示
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //显示网格线
        xAxis.setDrawGridLines(true);
        //每个网格的颜色
        xAxis.setGridColor(axisGridColor);
        //字体大小
        xAxis.setTextSize(axisTextSize);
        //字体颜色
        xAxis.setTextColor(axisTextColor);
        //X轴最小间隔
        xAxis.setGranularity(1);
        //Y位移
        xAxis.setYOffset(5f);
        //设置名字
        xAxis.setValueFormatter(new MyValueFormatter(labels));

        //纵坐标
        YAxis leftAxis = chart.getAxisLeft();
        //纵坐标显示网格
        leftAxis.setDrawGridLines(true);
        //每格网格的颜色
        leftAxis.setGridColor(axisGridColor);
        //字体大小
        leftAxis.setTextSize(axisTextSize);
        //字体颜色
        leftAxis.setTextColor(axisTextColor);
        //表格上方多出一截，防止图体在边缘
        leftAxis.setSpaceTop(15f);
        // Fixes the y-axis floor at 0, whatever the smallest value in the data is.
        leftAxis.setAxisMinimum(0);

        //右边纵坐标不显示
        YAxis rightAxis = chart.getAxisRight();
        //纵坐标的颜色
        rightAxis.setTextColor(Color.TRANSPARENT);
        rightAxis.setDrawGridLines(false);
        //设置默认不显示，否则不规则
        rightAxis.setEnabled(false);

        //设置是否可以触摸
        chart.setTouchEnabled(true);
        //设置是否可以拖拽
        chart.setDragEnabled(true);
        //设置是否可以缩放
        chart.setScaleEnabled(true);
        //设置只能单方向
        chart.setPinchZoom(false);

        Legend l = chart.getLegend();
        // The legend is hidden because there is only ever one dataset, and it carries the fixed
        // label "DataSet 1".
        l.setEnabled(false);

        // setData has already attached this data to the chart; the returned object is only used
        // here to read the maximum.
        LineData data = setData(values);
        float yMaxValue = data.getYMax(YAxis.AxisDependency.LEFT);
        //虚拟取yMaxValue最上面的点
        float yMaxValueSetMax = yMaxValue + (0.1f * yMaxValue);
        // Sets an explicit ceiling 10% above the highest left-axis value. For example, a maximum
        // of 40 gives an axis top of 44, so the highest point never touches the top edge.
        leftAxis.setAxisMaximum(yMaxValueSetMax);
    }

    /**
     * Wraps values in a single styled dataset, replaces whatever data the chart held and schedules
     * a redraw. It returns the new LineData so the caller can read its extremes. It depends on
     * chart and context, which init sets.
     */
    public LineData setData(List<Entry> values) {
        // Clears the chart's touch-tracking state before the data underneath it is swapped.
        chart.resetTracking();

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        LineDataSet set1 = new LineDataSet(values, "DataSet 1");
        set1.setLineWidth(1.5f);
        set1.setCircleRadius(3f);
        set1.setColor(Color.parseColor("#338CFF"));
        set1.setCircleColor(Color.parseColor("#338CFF"));
        // Point values stay enabled but are drawn in a transparent colour, so no numbers appear
        // beside the dots; readings are shown only through the marker.
        set1.setValueTextColor(Color.TRANSPARENT);
        set1.setValueTextSize(this.axisTextSize);
        set1.setDrawFilled(true);
        set1.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.line_chart_filled_bg));
        set1.setDrawIcons(true);
        set1.disableDashedLine();
        dataSets.add(set1);
        LineData data = new LineData(dataSets);
        chart.setData(data);
        // postInvalidate queues the redraw rather than drawing at once.
        chart.postInvalidate();
        return data;
    }

}
