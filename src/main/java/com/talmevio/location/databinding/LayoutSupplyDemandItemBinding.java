/*
 * Exposes eight TextViews of layout_supply_demand_item as final fields, filled once by
 * LayoutSupplyDemandItemBindingImpl. The static inflate overloads create the layout through
 * inflateInternal, and the bind overloads wrap a view already inflated from it. Every overload
 * without a component forwards DataBindingUtil's default component to its deprecated twin. The
 * class keeps no state other than the view references.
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

import com.talmevio.location.R;

/**
 * Holds the views of R.layout.layout_supply_demand_item: the latest supply or demand post
 * shown on the home screen.
 */
public abstract class LayoutSupplyDemandItemBinding extends ViewDataBinding
{
    @NonNull
    public final TextView address;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView linkman;
    /**
     * Filled from slot 3 (R.id.phone).
     */
    @NonNull
    public final TextView phone;
    @NonNull
    public final TextView productName;
    @NonNull
    public final TextView provide;
    @NonNull
    public final TextView quantity;
    @NonNull
    public final TextView tvSupplyDemand;

    /**
     * Arguments follow alphabetical field order, not slot order. The subclass passes slot 8
     * (R.id.address) first and slot 4 (R.id.tv_supply_demand) last. Because every field is a
     * TextView, swapping two arguments compiles and runs but shows text in the wrong view.
     */
    protected LayoutSupplyDemandItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView address, TextView date, TextView linkman, TextView phone, TextView productName, TextView provide, TextView quantity, TextView tvSupplyDemand)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.date = date;
        this.linkman = linkman;
        this.phone = phone;
        this.productName = productName;
        this.provide = provide;
        this.quantity = quantity;
        this.tvSupplyDemand = tvSupplyDemand;
    }

    @NonNull
    public static LayoutSupplyDemandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSupplyDemandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // With attachToRoot true, the view is added under root. With false, root only supplies
        // layout parameters.
        return inflateInternal(inflater, R.layout.layout_supply_demand_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutSupplyDemandItemBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSupplyDemandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // No parent is given, so the root element's layout_ attributes stay unresolved until the
        // view is placed in a container.
        return inflateInternal(inflater, R.layout.layout_supply_demand_item, null, false, component);
    }

    @NonNull
    public static LayoutSupplyDemandItemBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSupplyDemandItemBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated layout_supply_demand_item layout.
        return (LayoutSupplyDemandItemBinding)bind(component, view, R.layout.layout_supply_demand_item);
    }
}
