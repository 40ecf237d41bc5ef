/*
 * Shows one sensor snapshot as a single ViewPager page. The constructor wraps the given snapshot
 * in a one-element list. instantiateItem inflates the page layout and hands its RecyclerView and
 * no-data label to initTuYaSensor, and destroyItem removes that same view when the pager discards
 * the page. initTuYaSensor builds a key-to-label/unit table, then turns the first reading of each
 * non-empty sensor list into a display item with an icon, a value-plus-unit text and a label, and
 * passes the items to SensorInfoRecyclerViewHelper. The inflated view also serves as the page key,
 * which is why isViewFromObject compares by identity.
 */
package com.talmevio.location.homehelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.talmevio.location.R;
import com.talmevio.location.bean.SensorType;
import com.talmevio.location.bean.TuYaSensorData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyViewPagerTuYaAdapter extends PagerAdapter {
    /**
     * Holds the pages; only the constructor adds to it, so it has exactly one entry, which may
     * itself be null.
     */
    private List<TuYaSensorData> data = new ArrayList<TuYaSensorData>();

    public MyViewPagerTuYaAdapter(TuYaSensorData data) {
        // A null argument is still added, so getCount returns 1 and the single page shows the
        // no-data label instead of readings.
        this.data.add(data);
    }

    @Override
    public int getCount() {
        return this.data == null ? 0 : this.data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated view itself as the page key, so reference equality
        // is enough to match a page object to its view.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false so the container only supplies layout params; the view is attached
        // explicitly by addView below, and destroyItem undoes that attach.
        View inflate = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_sensor_new_item, container, false);
        // position indexes data directly, so it must stay below getCount(); with one element only
        // position 0 is valid.
        initTuYaSensor(inflate.findViewById(R.id.recyclerView), inflate.findViewById(R.id.chart_no_data), data.get(position));
        container.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the view returned by instantiateItem, so the cast holds and removing it
        // balances the addView done there.
        container.removeView((View) object);
    }

    /**
     * Shows tvNoData when data is null; otherwise it hides the label and fills the RecyclerView
     * with one item for each sensor list that has at least one reading.
     */
    private void initTuYaSensor(RecyclerView recyclerView, TextView tvNoData, TuYaSensorData data) {
        // Display label and unit for each sensor key
        Map<String, SensorType> typeMap = new HashMap<String, SensorType>();
        // The table is rebuilt on each call and is only read inside this method. Each key put here
        // must match a lookup further down, or typeMap.get returns null and the getCompany call on
        // that result throws.
        SensorType pType = new SensorType();
        pType.setSensorDataChinese("土壤含磷量");
        pType.setCompany("mg/L");
        typeMap.put("P", pType);
        SensorType shiduType = new SensorType();
        shiduType.setSensorDataChinese("空气湿度");
        shiduType.setCompany("%");
        typeMap.put("shidu", shiduType);
        SensorType sdType = new SensorType();
        sdType.setSensorDataChinese("土壤湿度");
        sdType.setCompany("%");
        typeMap.put("sd", sdType);
        SensorType wendu1Type = new SensorType();
        wendu1Type.setSensorDataChinese("土壤温度");
        wendu1Type.setCompany("℃");
        typeMap.put("wendu1", wendu1Type);
        SensorType gzType = new SensorType();
        // No unit is set for this key, and the matching item below appends an empty string where
        // the other items append a unit.
        gzType.setSensorDataChinese("土壤PH");
        typeMap.put("gz", gzType);
        SensorType n2Type = new SensorType();
        n2Type.setSensorDataChinese("土壤含氮量");
        n2Type.setCompany("mg/L");
        typeMap.put("N2", n2Type);
        SensorType lightType = new SensorType();
        lightType.setSensorDataChinese("光照强度");
        lightType.setCompany("Lux");
        typeMap.put("light", lightType);
        SensorType co2Type = new SensorType();
        co2Type.setSensorDataChinese("二氧化碳浓度");
        co2Type.setCompany("ppm");
        typeMap.put("co2", co2Type);
        SensorType kType = new SensorType();
        kType.setSensorDataChinese("土壤含钾量");
        kType.setCompany("mg/L");
        typeMap.put("k", kType);
        SensorType wenduType = new SensorType();
        wenduType.setSensorDataChinese("空气温度");
        wenduType.setCompany("℃");
        typeMap.put("wendu", wenduType);
        SensorType trDdlType = new SensorType();
        trDdlType.setSensorDataChinese("土壤导电率");
        trDdlType.setCompany("us/cm");
        typeMap.put("tr_ddl", trDdlType);

        if (data == null) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
            // Each reading is divided by 10 for display
            List<SensorInfoRecyclerViewHelper.MyItem> list = new ArrayList<SensorInfoRecyclerViewHelper.MyItem>();
            // Only the first entry of each list is used and later entries are ignored; items are
            // added in the order of these checks.
            if (data.getP().size() > 0) {
                // Worked example: a value of "253" gives 25.3 and the text "25.3mg/L". A value of
                // "250" gives 25.0, and concatenating a double prints it as "25.0", so the text is
                // "25.0mg/L". A non-numeric value makes Double.parseDouble throw
                // NumberFormatException, which is not caught here.
                double dPresuure = Double.parseDouble(data.getP().get(0).getValue()) / 10;
                SensorType st = typeMap.get("P");
                // The icon is passed as the decimal string of its drawable resource id, not as the
                // drawable itself.
                list.add(new SensorInfoRecyclerViewHelper.MyItem(String.valueOf(R.mipmap.ic_ground_p), dPresuure + st.getCompany(), st.getSensorDataChinese()));
            }

            if (data.getShidu().size() > 0) {
                double dPresuure = Double.parseDouble(data.getShidu().get(0).getValue()) / 10;
                SensorType st = typeMap.get("shidu");
                list.add(new SensorInfoRecyclerViewHelper.MyItem(String.valueOf(R.mipmap.ic_air_humidity), dPresuure + st.getCompany(), st.getSensorDataChinese()));
            }

            if (data.getSd().size() > 0) {
                double dPresuure = Double.parseDouble(data.getSd().get(0).getValue()) / 10;
                SensorType st = typeMap.get("sd");
                list.add(new SensorInfoRecyclerViewHelper.MyItem(String.valueOf(R.mipmap.ic_ground_humidity), dPresuure + st.getCompany(), st.getSensorDataChinese()));
            }

            if (data.getWendu1().size() > 0) {
                double dPresuure = Double.parseDouble(data.getWendu1().get(0).getValue()) / 10;
                SensorType st = typeMap.get("wendu1");
                list.add(new SensorInfoRecyclerViewHelper.MyItem(String.valueOf(R.mipmap.ic_ground_temperature), dPresuure + st.getCompany(), st.getSensorDataChinese()));
            }

            if (data.getGz().size() > 0) {
                double dPresuure = Double.parseDouble(data.getGz().get(0).getValue()) / 10;
                SensorType st = typeMap.get("gz");
                // Shown without a unit; only the label comes from the map entry.
                list.add(new SensorInfoRecyclerViewHelper.MyItem(String.valueOf(R.mipmap.ic_ground_ph), dPresuure + "", st.getSensorDataChinese()));
            }

            if (data.getN2().size() > 0) {
                double dPresuure = Double.parseDouble(data.getN2().get(0).getValue()) / 10;
                SensorType st = typeMap.get("N2");
                list.add(new SensorInfoRecyclerViewHelper.MyItem(String.valueOf(R.mipmap.ic_ground_n), dPresuure + st.getCompany(), st.getSensorDataChinese()));
            }

            if (data.getLight().size() > 0) {
                double dPresuure = Double.parseDouble(data.getLight().get(0).getValue()) / 10;
                SensorType st = typeMap.get("light");
                list.add(new SensorInfoRecyclerViewHelper.MyItem(String.valueOf(R.mipmap.ic_light_strength), dPresuure + st.getCompany(), st.getSensorDataChinese()));
            }

            if (data.getCo2().size() > 0) {
                double dPresuure = Double.parseDouble(data.getCo2().get(0).getValue()) / 10;
                SensorType st = typeMap.get("co2");
                list.add(new SensorInfoRecyclerViewHelper.MyItem(String.valueOf(R.mipmap.ic_co2_concentration), dPresuure + st.getCompany(), st.getSensorDataChinese()));
            }

            if (data.getK().size() > 0) {
                double dPresuure = Double.parseDouble(data.getK().get(0).getValue()) / 10;
                SensorType st = typeMap.get("k");
                list.add(new SensorInfoRecyclerViewHelper.MyItem(String.valueOf(R.mipmap.ic_ground_k), dPresuure + st.getCompany(), st.getSensorDataChinese()));
            }

            if (data.getWendu().size() > 0) {
                double dPresuure = Double.parseDouble(data.getWendu().get(0).getValue()) / 10;
                SensorType st = typeMap.get("wendu");
                list.add(new SensorInfoRecyclerViewHelper.MyItem(String.valueOf(R.mipmap.ic_air_temperature), dPresuure + st.getCompany(), st.getSensorDataChinese()));
            }

            if (data.getTr_ddl().size() > 0) {
                double dPresuure = Double.parseDouble(data.getTr_ddl().get(0).getValue()) / 10;
                SensorType st = typeMap.get("tr_ddl");
                list.add(new SensorInfoRecyclerViewHelper.MyItem(String.valueOf(R.mipmap.ic_ground_ddl), dPresuure + st.getCompany(), st.getSensorDataChinese()));
            }

            // Reached even when no list had a reading. In that case the helper receives an empty
            // list while the no-data label stays hidden.
            new SensorInfoRecyclerViewHelper().initRecyclerView(recyclerView, list);
        }
    }
}
