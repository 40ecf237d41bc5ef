/*
 * Exposes the sensor-detail screen's eight views as typed final fields and offers static ways to
 * create a binding for that layout. Both public inflate methods fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which call
 * inflateInternal with R.layout.activity_sensor_detail. bind works the same way through the base
 * bind and casts the result. Nothing in this class changes the state of any view; it only stores
 * the references it is given.
 */
package com.talmevio.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.talmevio.location.R;

/**
 * Holds the views of R.layout.activity_sensor_detail: the place selector, the no-data notice,
 * and the sensor grid with the chart of the selected sensor.
 */
public abstract class ActivitySensorDetailBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView back;
    /**
     * Typed as the charting library's LineChart, so a layout view at this id of any other type
     * fails the subclass's cast.
     */
    @NonNull
    public final LineChart lineChart;
    @NonNull
    public final TextView noData;
    @NonNull
    public final RecyclerView rvPlaceList;
    @NonNull
    public final RecyclerView rvSensorItem;
    @NonNull
    public final LinearLayout sensorContent;
    @NonNull
    public final TextView tvSensorName;
    @NonNull
    public final TextView tvUnit;

    /**
     * Fields are stored as given. The subclass supplies them in this alphabetical order, which for
     * this layout maps to slots 1, 8, 3, 2, 5, 4, 6, 7.
     */
    protected ActivitySensorDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, LineChart lineChart, TextView noData, RecyclerView rvPlaceList, RecyclerView rvSensorItem, LinearLayout sensorContent, TextView tvSensorName, TextView tvUnit)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.lineChart = lineChart;
        this.noData = noData;
        this.rvPlaceList = rvPlaceList;
        this.rvSensorItem = rvSensorItem;
        this.sensorContent = sensorContent;
        this.tvSensorName = tvSensorName;
        this.tvUnit = tvUnit;
    }

    @NonNull
    public static ActivitySensorDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySensorDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // root may be null. With attachToRoot true and a non-null root, LayoutInflater adds the
        // inflated layout to root.
        return inflateInternal(inflater, R.layout.activity_sensor_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySensorDetailBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySensorDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // Same as the parent-taking overload called with a null parent and attachToRoot false.
        return inflateInternal(inflater, R.layout.activity_sensor_detail, null, false, component);
    }

    @NonNull
    public static ActivitySensorDetailBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySensorDetailBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_sensor_detail layout.
        return (ActivitySensorDetailBinding)bind(component, view, R.layout.activity_sensor_detail);
    }
}
