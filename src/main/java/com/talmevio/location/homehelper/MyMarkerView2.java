/*
 * Draws the pop-up shown when a chart point is tapped. Each refresh uses the entry's x value as an
 * index into labels. It writes the label, the sensor's display name, the y value and the unit, the
 * last two taken from the SensorType stored as the entry's data. The pop-up is placed centred
 * horizontally just above the point.
 */
package com.talmevio.location.homehelper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.talmevio.location.R;
import com.talmevio.location.bean.SensorType;

/**
 * 自定义的图表点击marker显示
 */

public class MyMarkerView2 extends MarkerView {



    private final View rootView;
    private final TextView tvContent;
    /**
     * Indexed by entry x value; for the history chart these are the full acquisition-time strings.
     */
    private String[] labels;

    public MyMarkerView2(Context context, int layoutResource,String[] labels) {
        super(context, layoutResource);
        this.labels = labels;
        rootView = findViewById(R.id.rootView);
        tvContent = findViewById(R.id.tvContent);
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        //设置示例格式
        int position = (int)(e.getX());
        // An x value past the end of labels hides the whole marker instead of indexing out of
        // range. For example, with 5 labels a point at x = 5 is hidden.
        if (position >= labels.length){
            rootView.setVisibility(GONE);
        }else {
            rootView.setVisibility(VISIBLE);
            String desc = labels[position];
            // The entry's data must be a SensorType. MyViewPagerAdapter2 attaches one to every
            // entry it builds.
            SensorType sensorType = (SensorType) e.getData();
            String sensorDataChinese = sensorType.getSensorDataChinese();
            String company = sensorType.getCompany();
            // The unit is appended directly after the number with no space, and the label and
            // reading go on separate lines.
            tvContent.setText(desc + "\n" +sensorDataChinese +": " + e.getY() + company);
        }
        // The superclass call re-measures and lays out the marker so its size fits the new text
        // before getOffset reads it.
        super.refreshContent(e,highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height. For example, a
        // 120×60 view gets the offset (-60, -60), so it sits centred above the tapped point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

}
