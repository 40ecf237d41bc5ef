/*
 * Builds one ViewPager page per sensor-history record, each with a line chart and a row of tabs
 * above it. The keys in the newest record decide which series exist. Every record adds one point
 * per known key at x equal to the record's index, with its SensorType attached as the entry data
 * for the marker. Acquisition times become the marker labels in full and the x-axis labels in
 * month-day form. Clicking a tab redraws the chart for that series through a new LineChartHelper,
 * updates the unit and restyles the tabs. The first tab is clicked when the page is built so a
 * chart appears at once.
 */
package com.talmevio.location.homehelper;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talmevio.location.R;
import com.talmevio.location.bean.SensorHistoryData;
import com.talmevio.location.bean.SensorType;
import com.talmevio.location.utils.DPUtils;
import com.talmevio.location.utils.DateFormatUtils;
import com.talmevio.location.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyViewPagerAdapter2 extends PagerAdapter {

    private List<SensorHistoryData> data;

    public MyViewPagerAdapter2(List<SensorHistoryData> data) {
        this.data = data;
        // The alias-to-SensorType map is read once, when the adapter is created, and shared by all
        // pages.
        sensorTypMap = SPUtils.getSensorTypMapByAlias();
    }

    @Override
    public int getCount() {
        return data == null?0:data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RelativeLayout relativeLayout = new RelativeLayout(container.getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.sensor_history, container, false);
        SensorHistoryData sensorHistoryData = data.get(position);
        initSensor(view, sensorHistoryData);
        relativeLayout.addView(view);
        container.addView(relativeLayout);
        // The RelativeLayout wrapper, not the inflated view, is the page object, so
        // isViewFromObject and destroyItem both work with the wrapper.
        return relativeLayout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        SensorHistoryData sensorReordData = data.get(position);
        return sensorReordData == null?"无数据":sensorReordData.getEquipmentName();
    }

    private void initSensor(View view, SensorHistoryData sensorHistoryData) {
        LinearLayout environment_monitior_title = view.findViewById(R.id.environment_monitior_title);
        LineChart lineChart = view.findViewById(R.id.lineChart);
        TextView unit = view.findViewById(R.id.unit);
        LinearLayout chartLlt = (LinearLayout) view.findViewById(R.id.chart_llt);
        TextView noDataTv = view.findViewById(R.id.chart_no_data);
        // Both the null-record and empty-history cases hide the chart area and show the no-data
        // text, so the tab bar stays empty.
        if(sensorHistoryData == null){
            chartLlt.setVisibility(View.GONE);
            noDataTv.setVisibility(View.VISIBLE);
            return;
        }
        List<SensorHistoryData.EqdataBean> eqdata = sensorHistoryData.getEqdata();
        if(eqdata == null || eqdata.isEmpty()){
            chartLlt.setVisibility(View.GONE);
            noDataTv.setVisibility(View.VISIBLE);
            return;
        }
        chartLlt.setVisibility(View.VISIBLE);
        noDataTv.setVisibility(View.GONE);
        //取最新的数据查看键
        SensorHistoryData.EqdataBean eqdataBean = eqdata.get(eqdata.size() - 1);
        // Only keys present in this newest record get a tab and a series. Keys that appear only in
        // older records are skipped below because temM has no list for them.
        JsonObject dataSensorData = eqdataBean.getSensorData();
        //所有数据所解析的map
        HashMap<String, List<Entry>> temM = new HashMap<>();
        //传感器数据 id
        Set<String> sensorDataSet = dataSensorData.keySet();
        //所有key对应的类型的集合
        ArrayList<SensorType> sensorTypeList = new ArrayList<>();
        for (String key : sensorDataSet) {
            sensorTypeList.add(sensorTypMap.get(key));
            temM.put(key,new ArrayList<>());
        }

        ArrayList<String> sensorTimeList = new ArrayList<>();

        //解析data
        for (int i = 0; i < eqdata.size(); i++) {
            // x is the record's index, so it lines up with the index into sensorTimeList. A record
            // missing a key leaves a gap: if only records 0 and 2 have key k, k's entries sit at x
            // 0 and 2.
            eqdataBean = eqdata.get(i);
            sensorTimeList.add(eqdataBean.getAcquisitionTime());
            JsonObject data = eqdataBean.getSensorData();
            Set<String> keySet = data.keySet();
            //遍历每一个数据
            for (String key : keySet) {
                //通过key拿到相应value
                JsonElement jsonElement = data.get(key);
                if(jsonElement == null){
                    continue;
                }
                double value = jsonElement.getAsDouble();
                List<Entry> entryList = temM.get(key);
                if(entryList == null){
                    continue;
                }
                SensorType sensorType = sensorTypMap.get(key);
                // The SensorType attached as entry data is what MyMarkerView2 reads to show the
                // name and unit.
                entryList.add(new Entry(i,(float)value,null,sensorType));
            }
        }

        environment_monitor_title(environment_monitior_title,sensorTypeList,temM,lineChart,sensorTimeList, unit);
    }

    private void environment_monitor_title(LinearLayout linearLayout, ArrayList<SensorType> sensorTypemList,HashMap<String,List<Entry>> dataM,LineChart lineChart,ArrayList<String> sensorTimeeList,TextView unit) {
        Context context = linearLayout.getContext();
        // A one-element array lets every tab's lambda read and replace the same pending runnable,
        // since a captured local variable must be effectively final.
        final Runnable[] pendingRedraw = new Runnable[1];
        for(int i = 0;i<sensorTypemList.size();i++){
            SensorType sensorType = sensorTypemList.get(i);
            String alisName = sensorType.getSensorDataChinese();
            TextView textView = getTextView(context);
            textView.setText(alisName);

            // Copies the loop index into an effectively final variable so the click lambda can
            // compare it with each child's position.
            int finalI = i;
            textView.setOnClickListener(v -> {
                //切换相应数据
                List<Entry> entryList = dataM.get(sensorType.getSensorDataAlias());
                //切换底部标签
                environment_monitor_chart(lineChart,entryList, sensorTimeeList);
                // The chart is built twice: once now and again after 200 ms. Each call creates a
                // new helper and replaces the chart data. A redraw still pending from another tab
                // is dropped first.
                lineChart.removeCallbacks(pendingRedraw[0]);
                pendingRedraw[0] = () -> environment_monitor_chart(lineChart,entryList, sensorTimeeList);
                lineChart.postDelayed(pendingRedraw[0],200);
                //切换单位
                unit.setText(sensorType.getCompany());
                //切换标签样式
                for(int j = 0;j<linearLayout.getChildCount();j++){
                    // Every child of the title bar is cast to TextView, so only tab views may be
                    // added to it.
                    TextView child = (TextView)linearLayout.getChildAt(j);
                    // The selected tab becomes black, 14sp and underlined; every other tab becomes
                    // gray, 13sp and not underlined.
                    if(finalI == j){
                        child.setTextColor(Color.BLACK);
                        child.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f);
                        TextPaint textPaint = child.getPaint();
                        textPaint.setUnderlineText(true);
                    }else{
                        child.setTextColor(Color.GRAY);
                        child.setTextSize(TypedValue.COMPLEX_UNIT_SP,13f);
                        TextPaint textPaint = child.getPaint();
                        textPaint.setUnderlineText(false);
                    }
                }
            });

            linearLayout.addView(textView);
        }

        if(linearLayout.getChildCount()>0){
            // Clicking the first tab in code draws its chart, sets its unit and applies the
            // selected style, so the page never opens with an empty chart.
            linearLayout.getChildAt(0).performClick();
        }
    }

    /**
     * Makes a tab that is full-height, wraps its text width, is centred, and has 15dp margins on
     * the left and right. Its text and white colour are changed by the caller and by the first
     * click.
     */
    private TextView getTextView(Context context){
        int dp15 = DPUtils.dp2px(15);

        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = dp15;
        layoutParams.rightMargin = dp15;
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(layoutParams);

        TextView textView = new TextView(context);
        textView.setText("大气温度");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        textView.setTextColor(context.getResources().getColor(R.color.white));
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(layoutParams1);

        return textView;
    }

    /**
     * Builds two arrays the same length as the time list. The raw timestamps go to the marker and
     * the shortened ones to the x axis, so index j refers to the same record in both.
     */
    private void environment_monitor_chart(LineChart lineChart, List<Entry> values, ArrayList<String> sensorTimeList) {
        //json的时间格式转换格式化
        String[] temStr = new String[sensorTimeList.size()];
        String[] sensorTime = new String[sensorTimeList.size()];
        //原始时间用于标记，短时间用于X轴
        for (int j = 0; j < sensorTimeList.size(); j++) {
            String sensorTimeStr = sensorTimeList.get(j);
            temStr[j] = sensorTimeStr;
            sensorTime[j] = getShortTime(sensorTimeStr);
        }

        // A fresh helper is built on every call, and init re-applies all chart styling as well as
        // the data.
        LineChartHelper lineChartHelper = new LineChartHelper();
        lineChartHelper.init(lineChart,temStr,sensorTime,values);

    }

    /**
     * Parses a timestamp in the yyyy-MM-dd HH:mm:ss pattern and returns only its month and day,
     * dropping the year and time of day.
     */
    public String getShortTime(String sensorTimeStr){
        Date date = DateFormatUtils.strToDate(sensorTimeStr, format);
        return format2.format(date);
    }

    /**
     * These formatters are instance fields, so each adapter has its own pair; both are used only
     * in getShortTime.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat format2 = new SimpleDateFormat("MM-dd");

    private final Map<String, SensorType> sensorTypMap;
}
