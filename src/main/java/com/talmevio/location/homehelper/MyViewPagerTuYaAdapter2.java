/*
 * Shows one sensor record as a single ViewPager page: a row of tappable measurement tabs above a
 * line chart of that measurement's history. The constructor wraps the record in a one-element list
 * and builds a lookup from each reading key to a SensorType holding its alias, display label and
 * unit. instantiateItem inflates the page and hands it to initTuYaSensor, which turns each key's
 * readings into chart entries and time labels, drops keys without readings, and passes everything
 * to environment_monitor_title. That method builds the tabs. A tab click draws the chart through
 * environment_monitor_chart and LineChartHelper, and the first tab is clicked once at setup so a
 * chart shows straight away.
 */
package com.talmevio.location.homehelper;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.talmevio.location.R;
import com.talmevio.location.bean.SensorType;
import com.talmevio.location.bean.TuYaSensorData;
import com.talmevio.location.utils.DPUtils;
import com.talmevio.location.utils.DateFormatUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyViewPagerTuYaAdapter2 extends PagerAdapter {


    /**
     * Backing list for the pages. Only the constructor adds to it, so it holds exactly one record,
     * and that record may be null.
     */
    private List<TuYaSensorData> data = new ArrayList<>();
    /**
     * The eleven keys stored here must match the keys initTuYaSensor puts in its set, because a
     * missing key gives a null SensorType in the tab list, and tapping that tab would then fail.
     */
    private Map<String, SensorType> sensorTypMap = new HashMap<>();

    /**
     * Registers eleven measurement kinds, each with the alias it is stored under, a Chinese
     * display label for its tab and the unit shown beside the chart. The gz entry has an empty
     * unit, so the unit text is blank while that tab is selected.
     */
    public MyViewPagerTuYaAdapter2(TuYaSensorData data) {
        this.data.add(data);
        SensorType sensorType = new SensorType();
        sensorType.setSensorDataAlias("P");
        sensorType.setSensorDataChinese("土壤含磷量");
        sensorType.setCompany("mg/L");
        sensorTypMap.put("P", sensorType);

        SensorType sensorType2 = new SensorType();
        sensorType2.setSensorDataAlias("shidu");
        sensorType2.setSensorDataChinese("空气湿度");
        sensorType2.setCompany("%");
        sensorTypMap.put("shidu", sensorType2);

        SensorType sensorType3 = new SensorType();
        sensorType3.setSensorDataAlias("sd");
        sensorType3.setSensorDataChinese("土壤湿度");
        sensorType3.setCompany("%");
        sensorTypMap.put("sd", sensorType3);

        SensorType sensorType4 = new SensorType();
        sensorType4.setSensorDataAlias("wendu1");
        sensorType4.setSensorDataChinese("土壤温度");
        sensorType4.setCompany("℃");
        sensorTypMap.put("wendu1", sensorType4);

        SensorType sensorType5 = new SensorType();
        sensorType5.setSensorDataAlias("gz");
        sensorType5.setSensorDataChinese("土壤PH");
        sensorType5.setCompany("");
        sensorTypMap.put("gz", sensorType5);

        SensorType sensorType6 = new SensorType();
        sensorType6.setSensorDataAlias("N2");
        sensorType6.setSensorDataChinese("土壤含氮量");
        sensorType6.setCompany("mg/L");
        sensorTypMap.put("N2", sensorType6);

        SensorType sensorType7 = new SensorType();
        sensorType7.setSensorDataAlias("light");
        sensorType7.setSensorDataChinese("光照强度");
        sensorType7.setCompany("Lux");
        sensorTypMap.put("light", sensorType7);

        SensorType sensorType8 = new SensorType();
        sensorType8.setSensorDataAlias("co2");
        sensorType8.setSensorDataChinese("二氧化碳浓度");
        sensorType8.setCompany("ppm");
        sensorTypMap.put("co2", sensorType8);

        SensorType sensorType9 = new SensorType();
        sensorType9.setSensorDataAlias("k");
        sensorType9.setSensorDataChinese("土壤含钾量");
        sensorType9.setCompany("mg/L");
        sensorTypMap.put("k", sensorType9);
        SensorType sensorType10 = new SensorType();
        sensorType10.setSensorDataAlias("wendu");
        sensorType10.setSensorDataChinese("空气温度");
        sensorType10.setCompany("℃");
        sensorTypMap.put("wendu", sensorType10);
        SensorType sensorType11 = new SensorType();
        sensorType11.setSensorDataAlias("tr_ddl");
        sensorType11.setSensorDataChinese("土壤导电率");
        sensorType11.setCompany("us/cm");
        sensorTypMap.put("tr_ddl", sensorType11);
    }

    // 定义该集合的getCount方法
    @Override
    public int getCount() {
        // With the shown constructor this is always 1, even when the record is null. The pager
        // therefore shows one page, and initTuYaSensor handles the null case as a no-data view.
        return data == null ? 0 : data.size();
    }

    // 该方法中完成了两个步骤：
    // 1)将视图添加到容器中去
    // 2)将该View返回

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The RelativeLayout wrapper, not the inflated layout, is what goes into the container and
        // is returned as the page key. destroyItem and isViewFromObject both work on this wrapper.
        RelativeLayout inflate = new RelativeLayout(container.getContext());
        ViewGroup.LayoutParams linearParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(linearParams);
        relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Inflated with attachToRoot false so the layout can be added to the wrapper instead of
        // directly to the pager.
        View inflate1 = LayoutInflater.from(container.getContext()).inflate(R.layout.sensor_history, container, false);
        initTuYaSensor(inflate1, data.get(position));
        inflate.addView(inflate1);
        container.addView(inflate);
        return inflate;
    }

    // 该方法中需要完成的是，将对应的View对象从container中移除
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the wrapper returned by instantiateItem, so the cast to View holds.
        container.removeView((View) object);
    }

    // 判断object和View是否为同一对象
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    /**
     * Fills one inflated page from a record. A null record only swaps the chart area for the
     * no-data text. Otherwise the method builds, for each key, a list of chart entries and a
     * parallel list of formatted time labels, then passes both maps and the surviving sensor types
     * to environment_monitor_title.
     */
    private void initTuYaSensor(View inflate1, TuYaSensorData data) {

        LinearLayout environment_monitior_title = inflate1.findViewById(R.id.environment_monitior_title);
        LineChart lineChart = inflate1.findViewById(R.id.lineChart);
        TextView unit = inflate1.findViewById(R.id.unit);
        LinearLayout chart_llt = inflate1.findViewById(R.id.chart_llt);
        TextView chart_no_data = inflate1.findViewById(R.id.chart_no_data);
        if (data == null) {
            chart_llt.setVisibility(View.GONE);
            chart_no_data.setVisibility(View.VISIBLE);
            return;
        }
        chart_llt.setVisibility(View.VISIBLE);
        chart_no_data.setVisibility(View.GONE);
        HashMap<String, List<Entry>> environmentMap = new HashMap<>();
        HashMap<String, ArrayList<String>> xValuesMap = new HashMap<>();
        // Tab order follows this HashSet's iteration order, not the order of the add calls below,
        // so reordering these lines does not reorder the tabs.
        Set<String> sets = new HashSet<>();
        sets.add("P");
        sets.add("shidu");
        sets.add("sd");
        sets.add("wendu1");
        sets.add("gz");
        sets.add("N2");
        sets.add("light");
        sets.add("co2");
        sets.add("k");
        sets.add("wendu");
        sets.add("tr_ddl");
        ArrayList<SensorType> environment_types = new ArrayList<>();
        // Every key gets an empty entry list and an empty label list up front, so the reading
        // loops below can call get on both maps without null checks.
        for (String set : sets) {
            environment_types.add(sensorTypMap.get(set));
            environmentMap.put(set, new ArrayList<Entry>());
            xValuesMap.put(set, new ArrayList<String>());
        }
        // A key with no readings at all loses its tab. remove finds the same SensorType instance
        // taken from sensorTypMap. A key whose readings all fail the 13-character time check below
        // keeps its tab but shows an empty chart.
        if (data.getP().size() == 0) {
            environment_types.remove(sensorTypMap.get("P"));
        }
        if (data.getShidu().size() == 0) {
            environment_types.remove(sensorTypMap.get("shidu"));
        }
        if (data.getSd().size() == 0) {
            environment_types.remove(sensorTypMap.get("sd"));
        }
        if (data.getWendu1().size() == 0) {
            environment_types.remove(sensorTypMap.get("wendu1"));
        }
        if (data.getGz().size() == 0) {
            environment_types.remove(sensorTypMap.get("gz"));
        }
        if (data.getN2().size() == 0) {
            environment_types.remove(sensorTypMap.get("N2"));
        }
        if (data.getLight().size() == 0) {
            environment_types.remove(sensorTypMap.get("light"));
        }
        if (data.getCo2().size() == 0) {
            environment_types.remove(sensorTypMap.get("co2"));
        }
        if (data.getK().size() == 0) {
            environment_types.remove(sensorTypMap.get("k"));
        }
        if (data.getWendu().size() == 0) {
            environment_types.remove(sensorTypMap.get("wendu"));
        }
        if (data.getTr_ddl().size() == 0) {
            environment_types.remove(sensorTypMap.get("tr_ddl"));
        }
        // This local shadows the field of the same name. The labels it produces are later parsed
        // back by getShortTime using the field's identical pattern.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Each reading loop walks its list from the last element to the first. For three stored
        // readings r0, r1 and r2, the chart gets r2 at x 0, r1 at x 1 and r0 at x 2.
        for (int i = 0; i < data.getP().size(); i++) {
            TuYaSensorData.sensorData sensorData = data.getP().get(data.getP().size() - i - 1);
            // Only event times exactly 13 characters long, the length of a millisecond epoch
            // value, are plotted. Other readings add neither a label nor an entry, so both lists
            // stay the same length. A 13-character time that is not a number makes Long.parseLong
            // throw, and a non-numeric value makes Float.parseFloat throw.
            if (sensorData.getEvent_time().length() == 13) {
                String format1 = format.format(new Date(Long.parseLong(sensorData.getEvent_time())));
                xValuesMap.get("P").add(format1);
                List<Entry> environment_yValues = environmentMap.get("P");
                SensorType sensorType = sensorTypMap.get("P");
                // x is the count of readings already accepted, so it matches the label added with
                // it. The stored value is divided by 10, so "235" plots as 23.5. The SensorType is
                // attached as the entry's data.
                environment_yValues.add(new Entry(environment_yValues.size(), Float.parseFloat(sensorData.getValue())/10, null, sensorType));
            }
        }
        // Same steps as the P loop: reversed order, 13-character time check, value divided by 10,
        // and x equal to the count of readings already accepted for this key.
        for (int i = 0; i < data.getShidu().size(); i++) {
            TuYaSensorData.sensorData sensorData = data.getShidu().get(data.getShidu().size() - i - 1);
            if (sensorData.getEvent_time().length() == 13) {
                String format1 = format.format(new Date(Long.parseLong(sensorData.getEvent_time())));
                xValuesMap.get("shidu").add(format1);
                List<Entry> environment_yValues = environmentMap.get("shidu");
                SensorType sensorType = sensorTypMap.get("shidu");
                environment_yValues.add(new Entry(environment_yValues.size(), Float.parseFloat(sensorData.getValue())/10, null,sensorType));
            }
        }
        for (int i = 0; i < data.getSd().size(); i++) {
            TuYaSensorData.sensorData sensorData = data.getSd().get(data.getSd().size() - i - 1);
            if (sensorData.getEvent_time().length() == 13) {
                String format1 = format.format(new Date(Long.parseLong(sensorData.getEvent_time())));
                xValuesMap.get("sd").add(format1);
                List<Entry> environment_yValues = environmentMap.get("sd");
                SensorType sensorType = sensorTypMap.get("sd");
                environment_yValues.add(new Entry(environment_yValues.size(), Float.parseFloat(sensorData.getValue())/10,null, sensorType));
            }
        }
        for (int i = 0; i < data.getWendu1().size(); i++) {
            TuYaSensorData.sensorData sensorData = data.getWendu1().get(data.getWendu1().size() - i - 1);
            if (sensorData.getEvent_time().length() == 13) {
                String format1 = format.format(new Date(Long.parseLong(sensorData.getEvent_time())));
                xValuesMap.get("wendu1").add(format1);
                List<Entry> environment_yValues = environmentMap.get("wendu1");
                SensorType sensorType = sensorTypMap.get("wendu1");
                environment_yValues.add(new Entry(environment_yValues.size(), Float.parseFloat(sensorData.getValue())/10,null, sensorType));
            }
        }
        for (int i = 0; i < data.getGz().size(); i++) {
            TuYaSensorData.sensorData sensorData = data.getGz().get(data.getGz().size() - i - 1);
            if (sensorData.getEvent_time().length() == 13) {
                String format1 = format.format(new Date(Long.parseLong(sensorData.getEvent_time())));
                xValuesMap.get("gz").add(format1);
                List<Entry> environment_yValues = environmentMap.get("gz");
                SensorType sensorType = sensorTypMap.get("gz");
                environment_yValues.add(new Entry(environment_yValues.size(), Float.parseFloat(sensorData.getValue())/10,null, sensorType));
            }
        }
        for (int i = 0; i < data.getN2().size(); i++) {
            TuYaSensorData.sensorData sensorData = data.getN2().get(data.getN2().size() - i - 1);
            if (sensorData.getEvent_time().length() == 13) {
                String format1 = format.format(new Date(Long.parseLong(sensorData.getEvent_time())));
                xValuesMap.get("N2").add(format1);
                List<Entry> environment_yValues = environmentMap.get("N2");
                SensorType sensorType = sensorTypMap.get("N2");
                environment_yValues.add(new Entry(environment_yValues.size(), Float.parseFloat(sensorData.getValue())/10, null,sensorType));
            }
        }
        // light and co2 also get the divide-by-10 scaling, like every other key.
        for (int i = 0; i < data.getLight().size(); i++) {
            TuYaSensorData.sensorData sensorData = data.getLight().get(data.getLight().size() - i - 1);
            if (sensorData.getEvent_time().length() == 13) {
                String format1 = format.format(new Date(Long.parseLong(sensorData.getEvent_time())));
                xValuesMap.get("light").add(format1);
                List<Entry> environment_yValues = environmentMap.get("light");
                SensorType sensorType = sensorTypMap.get("light");
                environment_yValues.add(new Entry(environment_yValues.size(), Float.parseFloat(sensorData.getValue())/10,null, sensorType));
            }
        }
        for (int i = 0; i < data.getCo2().size(); i++) {
            TuYaSensorData.sensorData sensorData = data.getCo2().get(data.getCo2().size() - i - 1);
            if (sensorData.getEvent_time().length() == 13) {
                String format1 = format.format(new Date(Long.parseLong(sensorData.getEvent_time())));
                xValuesMap.get("co2").add(format1);
                List<Entry> environment_yValues = environmentMap.get("co2");
                SensorType sensorType = sensorTypMap.get("co2");
                environment_yValues.add(new Entry(environment_yValues.size(), Float.parseFloat(sensorData.getValue())/10, null, sensorType));
            }
        }
        for (int i = 0; i < data.getK().size(); i++) {
            TuYaSensorData.sensorData sensorData = data.getK().get(data.getK().size() - i - 1);
            if (sensorData.getEvent_time().length() == 13) {
                String format1 = format.format(new Date(Long.parseLong(sensorData.getEvent_time())));
                xValuesMap.get("k").add(format1);
                List<Entry> environment_yValues = environmentMap.get("k");
                SensorType sensorType = sensorTypMap.get("k");
                environment_yValues.add(new Entry(environment_yValues.size(), Float.parseFloat(sensorData.getValue())/10, null, sensorType));
            }
        }
        for (int i = 0; i < data.getWendu().size(); i++) {
            TuYaSensorData.sensorData sensorData = data.getWendu().get(data.getWendu().size() - i - 1);
            if (sensorData.getEvent_time().length() == 13) {
                String format1 = format.format(new Date(Long.parseLong(sensorData.getEvent_time())));
                xValuesMap.get("wendu").add(format1);
                List<Entry> environment_yValues = environmentMap.get("wendu");
                SensorType sensorType = sensorTypMap.get("wendu");
                environment_yValues.add(new Entry(environment_yValues.size(), Float.parseFloat(sensorData.getValue())/10, null, sensorType));
            }
        }
        for (int i = 0; i < data.getTr_ddl().size(); i++) {
            TuYaSensorData.sensorData sensorData = data.getTr_ddl().get(data.getTr_ddl().size() - i - 1);
            if (sensorData.getEvent_time().length() == 13) {
                String format1 = format.format(new Date(Long.parseLong(sensorData.getEvent_time())));
                xValuesMap.get("tr_ddl").add(format1);
                List<Entry> environment_yValues = environmentMap.get("tr_ddl");
                SensorType sensorType = sensorTypMap.get("tr_ddl");
                environment_yValues.add(new Entry(environment_yValues.size(), Float.parseFloat(sensorData.getValue())/10, null, sensorType));
            }
        }
        // The label and entry maps are passed by reference, and the tab click handlers keep
        // reading them after this method returns.
        environment_monitor_title(environment_monitior_title, environment_types, environmentMap, lineChart, xValuesMap, unit);
    }

    /**
     * Adds one tab per remaining SensorType to the title row. Each tab is wired to draw its key's
     * chart, show its unit and restyle the row so that only the tapped tab looks selected.
     */
    private void environment_monitor_title(
            LinearLayout environment_monitior_title, ArrayList<SensorType> environment_types,
            HashMap<String, List<Entry>> environmentMap, LineChart lineChart, HashMap<String, ArrayList<String>> xValuesMap, TextView unit) {
        Context context = environment_monitior_title.getContext();
        // A one-element array lets the click lambdas, which can only capture effectively final
        // locals, share and replace the single pending delayed redraw for this page's chart.
        final Runnable[] pendingRedraw = new Runnable[1];
        for (int i = 0; i < environment_types.size(); i++) {
            SensorType type = environment_types.get(i);
            String typeStr = type.getSensorDataChinese();
            // finalI is the tab's position in environment_types. The restyling loop relies on it
            // matching the child index in the title row, which holds only while the row contains
            // nothing but these tabs.
            final int finalI = i;
            TextView textView = getTextView(context);
            textView.setText(typeStr);
            textView.setOnClickListener(view -> {

                String key = type.getSensorDataAlias();
                List<Entry> environment_yValues = environmentMap.get(key);
                ArrayList<String> environment_xValues = xValuesMap.get(key);
                // The chart is drawn at once and again 200 ms later. Cancelling the previous
                // pending Runnable first means quick taps across tabs leave only the last tab's
                // delayed redraw, so an earlier tab's data cannot replace the current chart.
                environment_monitor_chart(lineChart, environment_yValues, environment_xValues);
                if (pendingRedraw[0] != null) {
                    lineChart.removeCallbacks(pendingRedraw[0]);
                }
                pendingRedraw[0] = () -> {
                    environment_monitor_chart(lineChart, environment_yValues, environment_xValues);
                };
                lineChart.postDelayed(pendingRedraw[0], 200);
                unit.setText(type.getCompany());
                for (int j = 0; j < environment_monitior_title.getChildCount(); j++) {
                    // The cast assumes every child of the title row is a TextView.
                    TextView child = (TextView) environment_monitior_title.getChildAt(j);
                    if (finalI == j) {
                        child.setBackgroundResource(R.drawable.sensor_detail_place_blue_bg);
                        child.setTextColor(Color.WHITE);
                        child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    } else {
                        child.setBackgroundResource(R.drawable.sensor_detail_place_white_bg);
                        child.setTextColor(Color.GRAY);
                        child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    }
                }
            });
            environment_monitior_title.addView(textView);
        }
        // Clicking the first tab at setup runs the same handler, so the page opens with that key's
        // chart, unit and highlight. With no tabs, the chart stays as inflated.
        if (environment_monitior_title.getChildCount() > 0) {
            View view = environment_monitior_title.getChildAt(0);
            view.performClick();
        }
    }

    /**
     * Builds an unselected tab. The caller always replaces the placeholder text, and the setup
     * click restyles every tab, so the white text colour set here does not last.
     */
    private TextView getTextView(Context context) {
        // Margins are converted from dp, while the padding below is given in raw pixels, not dp.
        int dp = DPUtils.dp2px(10);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = dp;
        layoutParams.rightMargin = dp;
        // Copying into LinearLayout.LayoutParams keeps the margins and gives the tab params of the
        // type used by the LinearLayout title row it joins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutParams);
        TextView textView = new TextView(context);
        textView.setPadding(30, 20, 30, 20);
        textView.setText("大气温度");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(context.getResources().getColor(R.color.white));
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Must keep the same pattern as the local format in initTuYaSensor, because getShortTime
     * parses those labels with it.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat format2 = new SimpleDateFormat("MM-dd");

    /**
     * Copies the labels into two parallel arrays, full timestamps and MM-dd short forms, at the
     * same indices as the entries' x values. A new LineChartHelper is created on each call to set
     * up the chart with them.
     */
    private void environment_monitor_chart(LineChart lineChart, List<Entry> environment_yValues, ArrayList<String> environment_xValues) {
        String[] xValues = new String[environment_xValues.size()];
        String[] xValues2 = new String[environment_xValues.size()];
        for (int i = 0; i < environment_xValues.size(); i++) {
            xValues[i] = environment_xValues.get(i);
            xValues2[i] = getShortTime(xValues[i]);
        }
        LineChartHelper lineChartHelper = new LineChartHelper();
        lineChartHelper.init(lineChart, xValues, xValues2, environment_yValues);
    }

    /**
     * Reparses a full label with format and reformats it with format2, so a yyyy-MM-dd HH:mm:ss
     * label keeps only its month and day. Labels from different times on the same day therefore
     * come out equal.
     */
    public String getShortTime(String previousTime) {
        Date date = DateFormatUtils.strToDate(previousTime, format);
        return format2.format(date);
    }
}
