/*
 * Builds one ViewPager page per sensor record, showing its latest readings. The record's
 * sensorData is parsed as a JSON object whose keys are sensor aliases and whose values are
 * numbers. Each key is looked up in the SensorType map stored through SPUtils to get an icon, a
 * value with its unit, and a display name. The resulting items are handed to
 * SensorInfoRecyclerViewHelper to render. The no-data text is shown instead when the record or its
 * sensorData is null, or when parsing yields no entries.
 */
package com.talmevio.location.homehelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.talmevio.location.R;
import com.talmevio.location.bean.SensorData;
import com.talmevio.location.bean.SensorReordData;
import com.talmevio.location.bean.SensorType;
import com.talmevio.location.utils.SPUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyViewPagerAdapter extends PagerAdapter {

    private List<SensorReordData> data;

    public MyViewPagerAdapter(List<SensorReordData> data) {
        this.data = data;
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
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        // Inflated against the container for correct layout params but not attached, because
        // instantiateItem adds it explicitly below.
        View view = layoutInflater.inflate(R.layout.layout_sensor_new_item, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        TextView noDataTv = view.findViewById(R.id.chart_no_data);
        SensorReordData sensorReordData = data.get(position);

        initSensor(recyclerView,noDataTv,sensorReordData);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        SensorReordData sensorReordData = data.get(position);
        // A null record still gets a title, so the tab strip never receives null.
        return sensorReordData == null?"无数据":sensorReordData.getEquipmentName();
    }

    private void initSensor(RecyclerView recyclerView,TextView no_data,SensorReordData sensorReordData) {
        // Looked up again for every page, keyed by sensor alias.
        Map<String, SensorType> sensorTyp = SPUtils.getSensorTypMapByAlias();
        Object sensorData = sensorReordData == null ? null : sensorReordData.getSensorData();
        //判断有无数据
        if(sensorData == null){
            no_data.setVisibility(View.VISIBLE);
            return;
        }
        ArrayList<SensorData> temList = new ArrayList<>();
        try {
            // sensorData is turned into a string first, so it may be a JSON string or any object
            // whose toString yields a JSON object.
            JSONObject jsonObject = new JSONObject(sensorData.toString());
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()){
                String key = keys.next();
                Object value = jsonObject.get(key);
                // Every value must be numeric. It is stored as a double, so an integer reading of
                // 20 later displays as "20.0".
                temList.add(new SensorData(key,((Number) value).doubleValue()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(temList.isEmpty()){
            no_data.setVisibility(View.VISIBLE);
            return;
        }else{
            no_data.setVisibility(View.GONE);
        }

        ArrayList<SensorInfoRecyclerViewHelper.MyItem> items = new ArrayList<>();
        for (int i = 0; i < temList.size(); i++) {
            SensorData data = temList.get(i);
            String sensorDataAlias = data.getKey();
            Double value = data.getValue();
            SensorType sensorType = sensorTyp.get(sensorDataAlias);
            String image = sensorType.getImage();
            String company = sensorType.getCompany();
            String sensorDataChinese = sensorType.getSensorDataChinese();
            // The display value is the double followed directly by the unit. For example, 21.5 and
            // a unit string u give "21.5u".
            SensorInfoRecyclerViewHelper.MyItem item = new SensorInfoRecyclerViewHelper.MyItem(image, value + company, sensorDataChinese);
            items.add(item);
        }
        SensorInfoRecyclerViewHelper sensorInfoRecyclerViewHelper = new SensorInfoRecyclerViewHelper();
        sensorInfoRecyclerViewHelper.initRecyclerView(recyclerView,items);
    }
}
