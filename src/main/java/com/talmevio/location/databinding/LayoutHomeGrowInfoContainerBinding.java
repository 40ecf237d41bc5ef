/*
 * Wraps a layout that pairs a unit TextView with a HorizontalBarChart, keeping both as final
 * fields set once by LayoutHomeGrowInfoContainerBindingImpl. The static inflate and bind methods
 * without a component pass DataBindingUtil's default component to their deprecated overloads.
 * Those overloads call inflateInternal or the library's bind with
 * R.layout.layout_home_grow_info_container. This class holds no state beyond the two view
 * references.
 */
package com.talmevio.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.talmevio.location.R;

/**
 * Holds the views of R.layout.layout_home_grow_info_container: the planted-area bar chart
 * and its unit.
 */
public abstract class LayoutHomeGrowInfoContainerBinding extends ViewDataBinding
{
    @NonNull
    public final TextView areaUnit;
    /**
     * Filled from slot 2 (R.id.horizontal_bar_chart). If that id ever names a view of another
     * type, construction fails on the subclass's cast.
     */
    @NonNull
    public final HorizontalBarChart horizontalBarChart;

    protected LayoutHomeGrowInfoContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView areaUnit, HorizontalBarChart horizontalBarChart)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.areaUnit = areaUnit;
        this.horizontalBarChart = horizontalBarChart;
    }

    @NonNull
    public static LayoutHomeGrowInfoContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutHomeGrowInfoContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // With attachToRoot true, the inflated view is added under root, which must then be
        // non-null. With false, root only sizes the layout parameters.
        return inflateInternal(inflater, R.layout.layout_home_grow_info_container, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutHomeGrowInfoContainerBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutHomeGrowInfoContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // A null parent leaves the root element's layout_ attributes unresolved until the view is
        // added to some container.
        return inflateInternal(inflater, R.layout.layout_home_grow_info_container, null, false, component);
    }

    @NonNull
    public static LayoutHomeGrowInfoContainerBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutHomeGrowInfoContainerBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated layout_home_grow_info_container layout.
        return (LayoutHomeGrowInfoContainerBinding)bind(component, view, R.layout.layout_home_grow_info_container);
    }
}
