/*
 * Forwards a tab-title click to MyViewPagerTuYaAdapter2.onTitleClick, along with everything
 * captured at construction and the clicked view. It mirrors the non-TuYa listener, but holds two
 * maps and no list. Each instance is fixed to one title through its final fields, while both maps
 * are passed as references, so their contents are read at click time.
 */
package com.talmevio.location.homehelper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.talmevio.location.bean.SensorType;

import java.util.HashMap;

public final class MyViewPagerTuYaAdapter2TitleClickListener implements View.OnClickListener {
    private final MyViewPagerTuYaAdapter2 adapter;
    private final SensorType sensorType;
    private final HashMap firstMap;
    private final HashMap secondMap;
    private final LineChart lineChart;
    private final TextView textView;
    private final LinearLayout linearLayout;
    private final int index;

    public MyViewPagerTuYaAdapter2TitleClickListener(MyViewPagerTuYaAdapter2 myViewPagerTuYaAdapter2, SensorType sensorType, HashMap hashMap, HashMap hashMap2, LineChart lineChart, TextView textView, LinearLayout linearLayout, int i) {
        this.adapter = myViewPagerTuYaAdapter2;
        this.sensorType = sensorType;
        this.firstMap = hashMap;
        this.secondMap = hashMap2;
        this.lineChart = lineChart;
        this.textView = textView;
        this.linearLayout = linearLayout;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        // firstMap is passed before secondMap, matching the constructor's order, so swapping these
        // arguments would silently swap the two maps.
        this.adapter.onTitleClick(this.sensorType, this.firstMap, this.secondMap, this.lineChart, this.textView, this.linearLayout, this.index, view);
    }
}
