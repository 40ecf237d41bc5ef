/*
 * Fills a sensor detail screen with a two-column grid of current readings and a line chart of one
 * sensor's history. It works in one of two modes, chosen by sensorFlag. With TuYaSensorData it
 * builds a fixed alias table, turns each alias's newest-first readings into oldest-first chart
 * entries with time labels, and makes grid cells from each list's newest value. With history
 * records it reads its alias table from SPUtils and takes tabs, entries and cells from the JSON
 * sensor objects of the first record's eqdata. In both modes tabList keeps the grid's order, so
 * currentPosition names both the highlighted cell and the charted tab; a cell click moves it,
 * restyles the cells and redraws the chart.
 */
package com.talmevio.location.homehelper;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talmevio.location.R;
import com.talmevio.location.bean.SensorHistoryData;
import com.talmevio.location.bean.SensorType;
import com.talmevio.location.bean.TuYaSensorData;
import com.talmevio.location.databinding.ActivitySensorDetailBinding;
import com.talmevio.location.glide.ImageLoader;
import com.talmevio.location.utils.DateFormatUtils;
import com.talmevio.location.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SensorDetailHelper {

    private TextView tvUnit;
    /**
     * History mode only: one acquisition time per record, shared as the label list by every
     * sensor's chart, so an entry's x value is its record index.
     */
    private ArrayList<String> timeList;
    /**
     * Charted sensors in grid-cell order; the entry at currentPosition is the one shown. Rebuilt
     * by whichever init method the constructor runs.
     */
    private ArrayList<SensorType> tabList;
    /**
     * TuYa mode only: per-alias time labels, index-aligned with the matching entry list in
     * sensorListMap.
     */
    private HashMap<String, ArrayList<String>> timeListMap;
    private TextView tvSensorName;

    /**
     * Alias to sensor description. The TuYa constructor fills this default map; the history
     * constructor replaces it with the map from SPUtils.
     */
    private Map<String,SensorType> sensorTypMap = new HashMap<>();
    /**
     * Per-alias chart entries. In history mode only keys of the last record get a list, and this
     * is how keys from earlier records get dropped.
     */
    private HashMap<String, List<Entry>> sensorListMap;
    private ActivitySensorDetailBinding binding;
    private RecyclerView rvSensorItem;
    /**
     * One index into both tabList and the grid adapter; starting at 0 means the first tab is
     * charted and the first cell highlighted when the screen opens.
     */
    private int currentPosition = 0;
    private LineChart lineChart;
    /** The chart redraw posted 200 ms after a tab is shown, dropped when another tab is shown first. */
    private Runnable pendingRedraw;
    /**
     * Source readings for TuYa mode. Each per-alias list is newest first, so index 0 feeds the
     * grid and the chart loops read the lists backwards.
     */
    private TuYaSensorData data;
    /**
     * False for TuYa data, true for history data; it picks how the adapter loads icons and which
     * show method a click calls.
     */
    private boolean sensorFlag = false;

    /**
     * The alias table must be filled before initTuYaSensorDate runs, because that method looks up
     * every alias in sensorTypMap and a missing alias would give null.
     */
    public SensorDetailHelper(ActivitySensorDetailBinding activitySensorDetailBinding, TuYaSensorData data) {
        this.binding = activitySensorDetailBinding;
        this.data = data;
        this.lineChart = binding.lineChart;
        this.tvSensorName = binding.tvSensorName;
        this.tvUnit = binding.tvUnit;
        sensorFlag = false;
        initTuYaSensor();
        initTuYaSensorDate();
    }

    /**
     * Only the first element of list is used, so list must be non-empty; get(0) throws on an empty
     * one. sensorTypMap is replaced before initSensor so that every lookup uses the stored
     * aliases.
     */
    public SensorDetailHelper(ActivitySensorDetailBinding activitySensorDetailBinding, List<SensorHistoryData> list) {
        this.binding = activitySensorDetailBinding;
        this.lineChart = binding.lineChart;
        this.tvSensorName = binding.tvSensorName;
        this.tvUnit = binding.tvUnit;
        sensorTypMap = SPUtils.getSensorTypMapByAlias();
        sensorFlag = true;
        initSensor(list.get(0));
    }

    /**
     * Registers eleven aliases, each with a display name and most with a unit; gz is given no unit
     * here, and its grid cell is built with no unit appended.
     */
    private void initTuYaSensor() {
        SensorType sensorType1 = new SensorType();
        sensorType1.setSensorDataChinese("土壤含磷量");
        sensorType1.setSensorDataAlias("P");
        sensorType1.setCompany("mg/L");
        sensorTypMap.put("P",sensorType1);

        SensorType sensorType2 = new SensorType();
        sensorType2.setSensorDataChinese("空气湿度");
        sensorType2.setSensorDataAlias("shidu");
        sensorType2.setCompany("%");
        sensorTypMap.put("shidu",sensorType2);

        SensorType sensorType3 = new SensorType();
        sensorType3.setSensorDataChinese("土壤湿度");
        sensorType3.setSensorDataAlias("sd");
        sensorType3.setCompany("%");
        sensorTypMap.put("sd",sensorType3);

        SensorType sensorType4 = new SensorType();
        sensorType4.setSensorDataChinese("土壤温度");
        sensorType4.setSensorDataAlias("wendu1");
        sensorType4.setCompany("℃");
        sensorTypMap.put("wendu1",sensorType4);

        SensorType sensorType5 = new SensorType();
        sensorType5.setSensorDataChinese("土壤PH");
        sensorType5.setSensorDataAlias("gz");
        sensorTypMap.put("gz",sensorType5);

        SensorType sensorType6 = new SensorType();
        sensorType6.setSensorDataChinese("土壤含氮量");
        sensorType6.setSensorDataAlias("N2");
        sensorType6.setCompany("mg/L");
        sensorTypMap.put("N2",sensorType6);

        SensorType sensorType7 = new SensorType();
        sensorType7.setSensorDataChinese("光照强度");
        sensorType7.setSensorDataAlias("light");
        sensorType7.setCompany("Lux");
        sensorTypMap.put("light",sensorType7);

        SensorType sensorType8 = new SensorType();
        sensorType8.setSensorDataChinese("二氧化碳浓度");
        sensorType8.setSensorDataAlias("co2");
        sensorType8.setCompany("ppm");
        sensorTypMap.put("co2",sensorType8);

        SensorType sensorType9 = new SensorType();
        sensorType9.setSensorDataChinese("土壤含钾量");
        sensorType9.setSensorDataAlias("k");
        sensorType9.setCompany("mg/L");
        sensorTypMap.put("k",sensorType9);

        SensorType sensorType10 = new SensorType();
        sensorType10.setSensorDataChinese("空气温度");
        sensorType10.setSensorDataAlias("wendu");
        sensorType10.setCompany("℃");
        sensorTypMap.put("wendu",sensorType10);

        SensorType sensorType11 = new SensorType();
        sensorType11.setSensorDataChinese("土壤导电率");
        sensorType11.setSensorDataAlias("tr_ddl");
        sensorType11.setCompany("us/cm");
        sensorTypMap.put("tr_ddl",sensorType11);
    }


    /**
     * Builds the TuYa chart data in three passes: empty entry and label lists for all eleven
     * aliases, removal of tabs whose reading list is empty, then filling each alias's lists oldest
     * first. Every alias keeps its lists even when its tab is removed, so lookups in sensorListMap
     * and timeListMap find a list for each of these aliases. It ends by charting tab 0, so at
     * least one reading list must be non-empty for tabList.get(0) to succeed.
     */
    private void initTuYaSensorDate() {
        sensorListMap = new HashMap<>();
        timeListMap = new HashMap<>();
        Set<String> set = new LinkedHashSet<>();
        set.add("P");set.add("shidu");set.add("sd");set.add("wendu1");set.add("gz");set.add("N2");
        set.add("light");set.add("co2");set.add("k");set.add("wendu");set.add("tr_ddl");
        tabList = new ArrayList<>();
        // The tab order follows the order the aliases were added, matching the grid order.
        for (String s : set) {
            SensorType sensorType = sensorTypMap.get(s);
            tabList.add(sensorType);
            ArrayList<Entry> sensor = new ArrayList<>();
            sensorListMap.put(s,sensor);
            ArrayList<String> time = new ArrayList<>();
            timeListMap.put(s,time);
        }
        //移除无数据的状态
            if (data.getP().size()==0) {
                SensorType sensorType = sensorTypMap.get("P");
                tabList.remove(sensorType);
            }
            if (data.getShidu().size()==0) {
                SensorType sensorType =  sensorTypMap.get("shidu");
                tabList.remove(sensorType);
            }
            if (data.getSd().size()==0){
                SensorType sensorType = sensorTypMap.get("sd");
                tabList.remove(sensorType);
            }
            if (data.getWendu1().size()==0) {
                SensorType sensorType = sensorTypMap.get("wendu1");
                tabList.remove(sensorType);
            }
            if (data.getGz().size()==0) {
                SensorType sensorType = sensorTypMap.get("gz");
                tabList.remove(sensorType);
            }
            if (data.getN2().size()==0) {
                SensorType sensorType = sensorTypMap.get("N2");
                tabList.remove(sensorType);
            }
            if (data.getLight().size()==0) {
                SensorType sensorType =sensorTypMap.get("light");
                tabList.remove(sensorType);
            }
            if (data.getCo2().size()==0) {
                SensorType sensorType = sensorTypMap.get("co2");
                tabList.remove(sensorType);
            }
            if (data.getK().size()==0) {
                SensorType sensorType =  sensorTypMap.get("k");
                tabList.remove(sensorType);
            }
            if (data.getWendu().size()==0) {
                SensorType sensorType =  sensorTypMap.get("wendu");
                tabList.remove(sensorType);
            }
            if (data.getTr_ddl().size()==0) {
                SensorType sensorType =  sensorTypMap.get("tr_ddl");
                tabList.remove(sensorType);
            }

        // Writes labels in the same pattern that getShortTime parses back, so each label yields
        // its month-day short form.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        List<TuYaSensorData.sensorData> pressure = data.getP();
        for(int i=0;i<pressure.size();i++){
            //数据按时间倒序排列，需要反序读取
            TuYaSensorData.sensorData sensorData = pressure.get(pressure.size() - i-1);
            // Only 13-character event times, read as epoch milliseconds, are plotted; others are
            // skipped. The x index is the count of points already added, so it matches the label. For a
            // newest-first list of 3, i = 0 reads element 2, the oldest.
            if (sensorData.getEvent_time().length()==13) {
                // Long.parseLong reads the 13 digits as epoch milliseconds, and formatter renders
                // them in the device's default time zone.
                String strDate = formatter.format(new Date(Long.parseLong(sensorData.getEvent_time()))); //添加数据
                timeListMap.get("P").add(strDate);
                // Reading values arrive as strings scaled by ten: "235" becomes 23.5f. Each Entry
                // carries its SensorType as its data object.
                float value = Float.parseFloat(sensorData.getValue())/10f;
                SensorType textChinese = sensorTypMap.get("P");
                sensorListMap.get("P").add(new Entry(sensorListMap.get("P").size(), value,null, textChinese));
            }
        }
        // Same steps as the P loop for the shidu alias: read back to front, keep 13-character
        // times only, divide by ten, and set x to the count of points added so far.
        List<TuYaSensorData.sensorData> shidus = data.getShidu();
        for(int i=0;i<shidus.size();i++){
            //数据按时间倒序排列，需要反序读取
            TuYaSensorData.sensorData sensorData = shidus.get(shidus.size() - i-1);
            if (sensorData.getEvent_time().length()==13) {
                String strDate = formatter.format(new Date(Long.parseLong(sensorData.getEvent_time()))); //添加数据
                timeListMap.get("shidu").add(strDate);
                float value = Float.parseFloat(sensorData.getValue())/10f;
                SensorType textChinese = sensorTypMap.get("shidu");
                sensorListMap.get("shidu").add(new Entry(sensorListMap.get("shidu").size(), value,null, textChinese));
            }
        }
        // Same steps for sd; its label list grows only with points actually plotted, so labels and
        // entries keep equal length.
        List<TuYaSensorData.sensorData> sds = data.getSd();
        for(int i=0;i<sds.size();i++){
            //数据按时间倒序排列，需要反序读取
            TuYaSensorData.sensorData sensorData = sds.get(sds.size() - i-1);
            if (sensorData.getEvent_time().length()==13) {
                String strDate = formatter.format(new Date(Long.parseLong(sensorData.getEvent_time()))); //添加数据
                timeListMap.get("sd").add(strDate);
                float value = Float.parseFloat(sensorData.getValue())/10f;
                SensorType textChinese = sensorTypMap.get("sd");
                sensorListMap.get("sd").add(new Entry(sensorListMap.get("sd").size(), value,null, textChinese));
            }
        }
        // Same steps for wendu1. Four readings that all pass the filter give x values 0 to 3, with
        // the oldest at 0.
        List<TuYaSensorData.sensorData> wendu1s = data.getWendu1();
        for(int i=0;i<wendu1s.size();i++){
            //数据按时间倒序排列，需要反序读取
            TuYaSensorData.sensorData sensorData = wendu1s.get(wendu1s.size() - i-1);
            if (sensorData.getEvent_time().length()==13) {
                String strDate = formatter.format(new Date(Long.parseLong(sensorData.getEvent_time()))); //添加数据
                timeListMap.get("wendu1").add(strDate);
                float value = Float.parseFloat(sensorData.getValue())/10f;
                SensorType textChinese = sensorTypMap.get("wendu1");
                sensorListMap.get("wendu1").add(new Entry(sensorListMap.get("wendu1").size(), value,null, textChinese));
            }
        }
        // Same steps for gz; its chart header gets the unit registered for gz, which
        // initTuYaSensor never sets.
        List<TuYaSensorData.sensorData> gzs = data.getGz();
        for(int i=0;i<gzs.size();i++){
            //数据按时间倒序排列，需要反序读取
            TuYaSensorData.sensorData sensorData = gzs.get(gzs.size() - i-1);
            if (sensorData.getEvent_time().length()==13) {
                String strDate = formatter.format(new Date(Long.parseLong(sensorData.getEvent_time()))); //添加数据
                timeListMap.get("gz").add(strDate);
                float value = Float.parseFloat(sensorData.getValue())/10f;
                SensorType textChinese = sensorTypMap.get("gz");
                sensorListMap.get("gz").add(new Entry(sensorListMap.get("gz").size(), value,null, textChinese));
            }
        }
        // Same steps for N2. If the middle one of three readings has a 10-character time, only two
        // entries are added, at x 0 and 1, with two labels, so points and labels still line up.
        List<TuYaSensorData.sensorData> nitrogens = data.getN2();
        for(int i=0;i<nitrogens.size();i++){
            //数据按时间倒序排列，需要反序读取
            TuYaSensorData.sensorData sensorData = nitrogens.get(nitrogens.size() - i-1);
            if (sensorData.getEvent_time().length()==13) {
                String strDate = formatter.format(new Date(Long.parseLong(sensorData.getEvent_time()))); //添加数据
                timeListMap.get("N2").add(strDate);
                float value = Float.parseFloat(sensorData.getValue())/10f;
                SensorType textChinese = sensorTypMap.get("N2");
                sensorListMap.get("N2").add(new Entry(sensorListMap.get("N2").size(), value,null, textChinese));
            }
        }
        // Same steps for light; a reading of "12345" plots as 1234.5.
        List<TuYaSensorData.sensorData> lights = data.getLight();
        for(int i=0;i<lights.size();i++){
            //数据按时间倒序排列，需要反序读取
            TuYaSensorData.sensorData sensorData = lights.get(lights.size() - i-1);
            if (sensorData.getEvent_time().length()==13) {
                String strDate = formatter.format(new Date(Long.parseLong(sensorData.getEvent_time()))); //添加数据
                timeListMap.get("light").add(strDate);
                float value = Float.parseFloat(sensorData.getValue())/10f;
                SensorType textChinese = sensorTypMap.get("light");
                sensorListMap.get("light").add(new Entry(sensorListMap.get("light").size(), value,null, textChinese));
            }
        }
        // Same steps for co2.
        List<TuYaSensorData.sensorData> co2s = data.getCo2();
        for(int i=0;i<co2s.size();i++){
            //数据按时间倒序排列，需要反序读取
            TuYaSensorData.sensorData sensorData = co2s.get(co2s.size() - i-1);
            if (sensorData.getEvent_time().length()==13) {
                String strDate = formatter.format(new Date(Long.parseLong(sensorData.getEvent_time()))); //添加数据
                timeListMap.get("co2").add(strDate);
                float value = Float.parseFloat(sensorData.getValue())/10f;
                SensorType textChinese = sensorTypMap.get("co2");
                sensorListMap.get("co2").add(new Entry(sensorListMap.get("co2").size(), value,null, textChinese));
            }
        }
        // Same steps for k.
        List<TuYaSensorData.sensorData> potassiums = data.getK();
        for(int i=0;i<potassiums.size();i++){
            //数据按时间倒序排列，需要反序读取
            TuYaSensorData.sensorData sensorData = potassiums.get(potassiums.size() - i-1);
            if (sensorData.getEvent_time().length()==13) {
                String strDate = formatter.format(new Date(Long.parseLong(sensorData.getEvent_time()))); //添加数据
                timeListMap.get("k").add(strDate);
                float value = Float.parseFloat(sensorData.getValue())/10f;
                SensorType textChinese = sensorTypMap.get("k");
                sensorListMap.get("k").add(new Entry(sensorListMap.get("k").size(), value,null, textChinese));
            }
        }
        // Same steps for wendu.
        List<TuYaSensorData.sensorData> wendus = data.getWendu();
        for(int i=0;i<wendus.size();i++){
            //数据按时间倒序排列，需要反序读取
            TuYaSensorData.sensorData sensorData = wendus.get(wendus.size() - i-1);
            if (sensorData.getEvent_time().length()==13) {
                String strDate = formatter.format(new Date(Long.parseLong(sensorData.getEvent_time()))); //添加数据
                timeListMap.get("wendu").add(strDate);
                float value = Float.parseFloat(sensorData.getValue())/10f;
                SensorType textChinese = sensorTypMap.get("wendu");
                sensorListMap.get("wendu").add(new Entry(sensorListMap.get("wendu").size(), value,null, textChinese));
            }
        }
        // Same steps for tr_ddl, the last alias; after this loop every alias's entries and labels
        // are complete.
        List<TuYaSensorData.sensorData> tr_ddls = data.getTr_ddl();
        for(int i=0;i<tr_ddls.size();i++){
            //数据按时间倒序排列，需要反序读取
            TuYaSensorData.sensorData sensorData = tr_ddls.get(tr_ddls.size() - i-1);
            if (sensorData.getEvent_time().length()==13) {
                String strDate = formatter.format(new Date(Long.parseLong(sensorData.getEvent_time()))); //添加数据
                timeListMap.get("tr_ddl").add(strDate);
                float value = Float.parseFloat(sensorData.getValue())/10f;
                SensorType textChinese = sensorTypMap.get("tr_ddl");
                sensorListMap.get("tr_ddl").add(new Entry(sensorListMap.get("tr_ddl").size(), value,null, textChinese));
            }
        }
        // Builds the grid cells from the newest readings, then charts tab 0 and sets its name and
        // unit.
        initLatestTuYaSensorData();
        showSensorChart();
    }

    /**
     * TuYa-mode chart for the tab at currentPosition, using that alias's own label list. It draws
     * at once and again 200 ms later; the lambda captures this tab's lists, so the delayed draw
     * repeats exactly this tab.
     */
    private void showSensorChart() {
        SensorType sensorType = tabList.get(currentPosition);
        tvSensorName.setText(sensorType.getSensorDataChinese());
        tvUnit.setText(sensorType.getCompany());
        String sensorDataAlias = sensorType.getSensorDataAlias();
        List<Entry> sensorListMap1 = sensorListMap.get(sensorDataAlias);
        ArrayList<String> listTime = timeListMap.get(sensorDataAlias);
        environment_monitor_chart(lineChart, sensorListMap1,listTime);
        // A redraw still pending from a tab clicked before is dropped, so the redraw 200 ms later
        // shows this tab.
        lineChart.removeCallbacks(pendingRedraw);
        pendingRedraw = ()->{
            environment_monitor_chart(lineChart, sensorListMap1,listTime);
        };
        lineChart.postDelayed(pendingRedraw,200L);
    }

    /**
     * Copies the labels into two arrays of equal length, full timestamps and their month-day
     * forms, and hands both with the entries to a new LineChartHelper. Every builder in this class
     * gives entry x values that are indices into this label list.
     */
    private void environment_monitor_chart(LineChart mChartAir, List<Entry> sensorList, ArrayList<String> timeList) {
        String[] xValues = new String[timeList.size()];
        String[]xValues2 = new String[timeList.size()];
        for (int i = 0; i < timeList.size(); i++) {
            xValues[i]=timeList.get(i);
            xValues2[i] =getShortTime(xValues[i]) ;
        }
        new LineChartHelper().init(mChartAir,xValues,xValues2, sensorList);
    }

    /**
     * Used by getShortTime: format reads the full label pattern and format2 writes month and day.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat format2 = new SimpleDateFormat("MM-dd");

    /**
     * 转换成"月-日"格式
     */
    public String getShortTime(String str) {
        Date date = DateFormatUtils.strToDate(str, format);
        // MM and dd pad to two digits, so single-digit months and days gain a leading zero.
        return format2.format(date);
    }

    /**
     * Builds one grid cell per non-empty reading list, in the fixed alias order also used for
     * tabList, from element 0, the newest reading, even when that reading's time was filtered out
     * of the chart. The value divides by ten and rounds to one decimal: "1234" gives 123.4, and
     * Math.round(1234.0) / 10.0 gives 123.4, followed by the unit. Icons are resource ids turned
     * into decimal strings, which the adapter parses back with Integer.parseInt.
     */
    private void initLatestTuYaSensorData() {
        java.util.ArrayList<MyItem> myItemsList = new ArrayList<>();
        if (data.getP().size()>0) {
            double round = Double.parseDouble(data.getP().get(0).getValue())/10f;
            SensorType sensorType1 =  sensorTypMap.get("P");
            MyItem myItem1 = new MyItem("" + R.mipmap.ic_ground_p, ""+R.mipmap.ic_ground_p_white,Math.round(round * 10) / 10.0 + sensorType1.getCompany(), sensorType1.getSensorDataChinese());
            myItemsList.add(myItem1);
        }
        if (data.getShidu().size()>0) {
            double round2 =Double.parseDouble( data.getShidu().get(0).getValue())/10f;
            SensorType sensorType2 = sensorTypMap.get("shidu");
            MyItem myItem2 = new MyItem("" + R.mipmap.ic_air_humidity,""+R.mipmap.ic_air_humidity_white, Math.round(round2 * 10) / 10.0 + sensorType2.getCompany(), sensorType2.getSensorDataChinese());
            myItemsList.add(myItem2);
        }
        if (data.getSd().size()>0) {
            double round3 = Double.parseDouble(data.getSd().get(0).getValue())/10f;
            SensorType sensorType3 = sensorTypMap.get("sd");
            MyItem myItem3 = new MyItem("" + R.mipmap.ic_ground_humidity,""+R.mipmap.ic_ground_humidity_white, Math.round(round3 * 10) / 10.0 + sensorType3.getCompany(), sensorType3.getSensorDataChinese());
            myItemsList.add(myItem3);
        }
        if (data.getWendu1().size()>0) {
            double round4 = Double.parseDouble(data.getWendu1().get(0).getValue())/10f;
            SensorType sensorType4 = sensorTypMap.get("wendu1");
            MyItem myItem4 = new MyItem("" + R.mipmap.ic_ground_temperature,""+R.mipmap.ic_ground_temperature_white, Math.round(round4 * 10) / 10.0 + sensorType4.getCompany(), sensorType4.getSensorDataChinese());
            myItemsList.add(myItem4);
        }
        if (data.getGz().size()>0) {
            double round5 = Double.parseDouble(data.getGz().get(0).getValue())/10f;
            SensorType sensorType5 = sensorTypMap.get("gz");
            // gz appends an empty string in place of a unit, so its cell shows only the number.
            MyItem myItem5 = new MyItem("" + R.mipmap.ic_ground_ph,""+R.mipmap.ic_ground_ph_white, Math.round(round5 * 10) / 10.0 + "", sensorType5.getSensorDataChinese());
            myItemsList.add(myItem5);
        }
        if (data.getN2().size()>0) {
            double round6 = Double.parseDouble(data.getN2().get(0).getValue())/10f;
            SensorType sensorType6 = sensorTypMap.get("N2");
            MyItem myItem6 = new MyItem("" + R.mipmap.ic_ground_n,""+R.mipmap.ic_ground_n_white, Math.round(round6 * 10) / 10.0 + sensorType6.getCompany(), sensorType6.getSensorDataChinese());
            myItemsList.add(myItem6);
        }
        if (data.getLight().size()>0) {
            double round7 = Double.parseDouble(data.getLight().get(0).getValue())/10f;
            SensorType sensorType7 = sensorTypMap.get("light");
            MyItem myItem = new MyItem("" + R.mipmap.ic_light_strength,""+ R.mipmap.ic_light_strength_white, Math.round(round7 * 10) / 10.0 + sensorType7.getCompany(), sensorType7.getSensorDataChinese());
            myItemsList.add(myItem);
        }
        if (data.getCo2().size()>0) {
            double round8 = Double.parseDouble(data.getCo2().get(0).getValue())/10f;
            SensorType sensorType8 = sensorTypMap.get("co2");
            MyItem myItem = new MyItem("" + R.mipmap.ic_co2_concentration,""+ R.mipmap.ic_co2_concentration_white, Math.round(round8 * 10) / 10.0 + sensorType8.getCompany(), sensorType8.getSensorDataChinese());
            myItemsList.add(myItem);
        }
        if (data.getK().size()>0) {
            double round9 = Double.parseDouble(data.getK().get(0).getValue())/10f;
            SensorType sensorType9 = sensorTypMap.get("k");
            MyItem myItem = new MyItem("" + R.mipmap.ic_ground_k,""+R.mipmap.ic_ground_k_white, Math.round(round9 * 10) / 10.0 + sensorType9.getCompany(), sensorType9.getSensorDataChinese());
            myItemsList.add(myItem);
        }
        if (data.getWendu().size()>0) {
            double round10 = Double.parseDouble(data.getWendu().get(0).getValue())/10f;
            SensorType sensorType10 = sensorTypMap.get("wendu");
            MyItem myItem = new MyItem("" + R.mipmap.ic_air_temperature,""+R.mipmap.ic_air_temperature_white, Math.round(round10 * 10) / 10.0 + sensorType10.getCompany(), sensorType10.getSensorDataChinese());
            myItemsList.add(myItem);
        }
        if (data.getTr_ddl().size()>0) {
            double round10 = Double.parseDouble(data.getTr_ddl().get(0).getValue())/10f;
            SensorType sensorType10 = sensorTypMap.get("tr_ddl");
            MyItem myItem = new MyItem("" + R.mipmap.ic_ground_ddl,""+R.mipmap.ic_ground_ddl_white, Math.round(round10 * 10) / 10.0 + sensorType10.getCompany(), sensorType10.getSensorDataChinese());
            myItemsList.add(myItem);
        }
        // Two columns, vertical; adapter positions follow myItemsList order, which matches
        // tabList, so currentPosition selects the same sensor in both.
        rvSensorItem = binding.rvSensorItem;
        rvSensorItem.setLayoutManager(new GridLayoutManager(rvSensorItem.getContext(), 2, RecyclerView.VERTICAL, false));
        rvSensorItem.setAdapter(new MySensorAdapter(myItemsList));
    }


    /**
     * History-mode counterpart of initTuYaSensorDate. Tabs come from the keys of the last eqdata
     * record, in that object's key order, and a key seen only in earlier records gets no tab. A
     * null or empty eqdata list hides the chart and returns before the grid adapter is set,
     * leaving tabList and timeList unset.
     */
    private void initSensor(SensorHistoryData sensorHistoryData) {
        List<SensorHistoryData.EqdataBean> eqDatas = sensorHistoryData.getEqdata();
        if (eqDatas == null||eqDatas.isEmpty()) {
            lineChart.setVisibility(View.GONE);
            return;
        }
        lineChart.setVisibility(View.VISIBLE);
        SensorHistoryData.EqdataBean eqDataBean = eqDatas.get(eqDatas.size() - 1);
        JsonObject latestSensorData = eqDataBean.getSensorData();
        ArrayList<MyItem> myItemsList = new ArrayList<>();
        //初始化需要展示的折线图状态
        sensorListMap = new HashMap<>();
        // One tab and one empty entry list per key of the last record; sensorTypMap must hold each
        // such key, since the tab's name, unit and alias come from it.
        Set<String> sensors = latestSensorData.keySet();
        tabList = new ArrayList<>();
        for (String s : sensors) {
            SensorType sensorType = sensorTypMap.get(s);
            tabList.add(sensorType);
            ArrayList<Entry> sensor = new ArrayList<>();
            sensorListMap.put(s,sensor);
        }
        timeList = new ArrayList<>();
        // Each record adds exactly one label, so label index and record index agree. A key absent
        // from a record leaves a gap: a key missing from record 1 of 3 gets entries at x 0 and 2
        // only.
        for (int i = 0; i < eqDatas.size(); i++) {
            SensorHistoryData.EqdataBean data = eqDatas.get(i);
            String acquisitionTime = data.getAcquisitionTime();

            timeList.add(acquisitionTime);
            JsonObject sensorData = data.getSensorData();
            Set<String> keys = sensorData.keySet();
            for (String key : keys) {
                JsonElement jsonElement = sensorData.get(key);
                if (jsonElement==null) continue;
                // getAsDouble needs a numeric JSON value; history values are charted as they are,
                // with no scaling by ten.
                double as = jsonElement.getAsDouble();
                List<Entry> entryList = sensorListMap.get(key);
                // Keys that are not in the last record have no entry list and are skipped here.
                if (entryList==null) continue;
                SensorType sensorType = sensorTypMap.get(key);
                entryList.add(new Entry(i, (float) as,null, sensorType));
                // Grid cells are filled from the last record, the same one the tabs come from.
                // Values here are not divided by 10 and not rounded: 23.5 with
                // "℃" shows as "23.5℃".
                if (i == eqDatas.size() - 1) {
                    String image = sensorType.getImage();
                    String company = sensorType.getCompany();
                    String text = sensorType.getSensorDataChinese();
                    myItemsList.add(new MyItem( image, as + company, text));
                }
            }
        }
        //传入xy数据
        showSensorCharts();
        rvSensorItem = binding.rvSensorItem;
        rvSensorItem.setLayoutManager(new GridLayoutManager(rvSensorItem.getContext(), 2, RecyclerView.VERTICAL, false));
        rvSensorItem.setAdapter(new MySensorAdapter(myItemsList));
    }

    /**
     * History-mode counterpart of showSensorChart. Every tab shares timeList as its labels and
     * uses record indices as x. It draws at once and again after 200 ms, cancelling any redraw
     * still queued from an earlier tab.
     */
    private void showSensorCharts() {
        SensorType sensorType = tabList.get(currentPosition);
        tvSensorName.setText(sensorType.getSensorDataChinese());
        tvUnit.setText(sensorType.getCompany());
        String sensorDataAlias = sensorType.getSensorDataAlias();
        List<Entry> sensorListMap1 = sensorListMap.get(sensorDataAlias);
        environment_monitor_chart(lineChart, sensorListMap1,timeList);
        lineChart.removeCallbacks(pendingRedraw);
        pendingRedraw = ()->{
            environment_monitor_chart(lineChart, sensorListMap1,timeList);
        };
        lineChart.postDelayed(pendingRedraw,200L);
    }
    /**
     * One grid cell's content. icon is an image string in history mode, or a resource id in
     * decimal text in TuYa mode. iconWhite, the selected-state icon, is set only by the
     * four-argument constructor and read only when sensorFlag is false.
     */
    public static class MyItem {
        String icon;
        String iconWhite;
        String value;
        String description;



        /**
         * Used in history mode; iconWhite stays null.
         */
        public MyItem(String icon, String value, String description) {
            this.icon = icon;
            this.value = value;
            this.description = description;
        }

        public MyItem(String icon,String iconWhite, String value, String description) {
            this.icon = icon;
            this.iconWhite = iconWhite;
            this.value = value;
            this.description = description;
        }
    }

    /**
     * Adapter for the reading grid. It reads and writes the outer currentPosition and reads
     * sensorFlag, so the highlight and the chart stay in step with the enclosing helper.
     */
    private class MySensorAdapter extends RecyclerView.Adapter {
        private ArrayList<MyItem> items;

        public MySensorAdapter(ArrayList<MyItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with the parent and false gives the cell the parent's layout parameters
            // without attaching it; RecyclerView attaches it itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sensor_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (items == null || items.size() == 0) return;
            MyItem myItem = items.get(position);
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.tvSensorName.setText(myItem.description);
            myViewHolder.tvSensorData.setText(myItem.value);
            // History icons go to ImageLoader as strings; TuYa icons are resource ids stored as
            // decimal text and parsed back to int.
            if (sensorFlag) {
                ImageLoader.load(holder.itemView.getContext(), myItem.icon, myViewHolder.ivSensorImage);
            } else {
                ImageLoader.load(holder.itemView.getContext(), Integer.parseInt(myItem.icon), myViewHolder.ivSensorImage);
            }

            // The selected cell gets a blue background, white text and, in TuYa mode, the white
            // icon in place of the one loaded above. Other cells get a white background and black
            // text and reload the normal icon, so a holder last bound as selected loses its white
            // icon.
            if (currentPosition == position) {
                myViewHolder.llBackground.setBackgroundResource(R.drawable.sensor_detail_place_blue_bg);
                // 历史数据的图标是地址，没有白色资源图标
                if (!sensorFlag) {
                    ImageLoader.load(holder.itemView.getContext(), Integer.parseInt(myItem.iconWhite), myViewHolder.ivSensorImage);
                }
                myViewHolder.tvSensorName.setTextColor(Color.parseColor("#FFFFFF"));
                myViewHolder.tvSensorData.setTextColor(Color.parseColor("#FFFFFF"));

            } else {
                myViewHolder.llBackground.setBackgroundResource(R.drawable.sensor_detail_place_white_bg);
                if (!sensorFlag) {
                    ImageLoader.load(holder.itemView.getContext(), Integer.parseInt(myItem.icon), myViewHolder.ivSensorImage);
                }
                myViewHolder.tvSensorName.setTextColor(Color.parseColor("#000000"));
                myViewHolder.tvSensorData.setTextColor(Color.parseColor("#000000"));
            }
            // The old selection is rebound through notifyItemChanged, which takes effect on a
            // later layout after currentPosition has moved, so it draws as unselected. This cell
            // is styled at once rather than waiting for its own rebind.
            myViewHolder.llBackground.setOnClickListener(v -> {
                notifyItemChanged(currentPosition);
                myViewHolder.llBackground.setBackgroundResource(R.drawable.sensor_detail_place_blue_bg);
                if (!sensorFlag) {
                    ImageLoader.load(holder.itemView.getContext(), Integer.parseInt(myItem.iconWhite), myViewHolder.ivSensorImage);
                }
                myViewHolder.tvSensorName.setTextColor(Color.parseColor("#FFFFFF"));
                myViewHolder.tvSensorData.setTextColor(Color.parseColor("#FFFFFF"));
                currentPosition = position;
                // Picks the chart builder for the mode. Each reads tabList at the new
                // currentPosition, relying on grid and tabs sharing one order.
                if (sensorFlag) {
                    showSensorCharts();
                } else {
                    showSensorChart();
                }

            });
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * Holds the four views of layout_sensor_item, found once per holder and reused on each
         * bind.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView tvSensorData;
            private ImageView ivSensorImage;
            private TextView tvSensorName;
            private View llBackground;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                llBackground = itemView.findViewById(R.id.ll_background);
                tvSensorName = itemView.findViewById(R.id.tv_sensor_name);
                ivSensorImage = itemView.findViewById(R.id.iv_sensor_image);
                tvSensorData = itemView.findViewById(R.id.tv_sensor_data);
            }
        }
    }
}
