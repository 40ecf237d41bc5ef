/*
 * Forwards a tab-title click to MyViewPagerAdapter2.onTitleClick, along with everything captured
 * when the listener was built and the clicked view. The fields are final, so each instance stays
 * tied to one title. The map and list are stored as references, so onClick passes whatever they
 * hold at click time.
 */
package com.talmevio.location.homehelper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.talmevio.location.bean.SensorType;

import java.util.ArrayList;
import java.util.HashMap;

public final class MyViewPagerAdapter2TitleClickListener implements View.OnClickListener {
    private final MyViewPagerAdapter2 adapter;
    private final SensorType sensorType;
    private final HashMap map;
    private final LineChart lineChart;
    private final ArrayList list;
    private final TextView textView;
    private final LinearLayout linearLayout;
    private final int index;

    public MyViewPagerAdapter2TitleClickListener(MyViewPagerAdapter2 myViewPagerAdapter2, SensorType sensorType, HashMap hashMap, LineChart lineChart, ArrayList arrayList, TextView textView, LinearLayout linearLayout, int i) {
        this.adapter = myViewPagerAdapter2;
        this.sensorType = sensorType;
        this.map = hashMap;
        this.lineChart = lineChart;
        this.list = arrayList;
        this.textView = textView;
        this.linearLayout = linearLayout;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        // The arguments keep the constructor's order, with the clicked view added last, so they
        // must match onTitleClick's parameter order.
        this.adapter.onTitleClick(this.sensorType, this.map, this.lineChart, this.list, this.textView, this.linearLayout, this.index, view);
    }
}
