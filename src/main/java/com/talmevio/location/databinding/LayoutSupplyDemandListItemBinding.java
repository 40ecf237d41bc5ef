/*
 * Binding for a layout whose only bound view is its root. No child ids are mapped, so the class
 * exposes no view fields, and callers reach the layout through the binding's getRoot. The static
 * inflate and bind methods follow the usual pattern. Overloads without a component forward
 * DataBindingUtil's default component to deprecated twins, which call inflateInternal or the
 * library's bind with R.layout.layout_supply_demand_list_item.
 */
package com.talmevio.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;

/**
 * Holds R.layout.layout_supply_demand_list_item, which no code reads; it binds
 * only its root.
 */
public abstract class LayoutSupplyDemandListItemBinding extends ViewDataBinding
{

    /**
     * Takes no views. LayoutSupplyDemandListItemBindingImpl passes 0 local fields and keeps the
     * root itself.
     */
    protected LayoutSupplyDemandListItemBinding(Object _bindingComponent, View _root, int _localFieldCount)
    {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutSupplyDemandListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSupplyDemandListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // With attachToRoot true, the inflated root is added under root. With false, root only
        // supplies layout parameters.
        return inflateInternal(inflater, R.layout.layout_supply_demand_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutSupplyDemandListItemBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSupplyDemandListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // A null parent leaves the root element's layout_ attributes unresolved.
        return inflateInternal(inflater, R.layout.layout_supply_demand_list_item, null, false, component);
    }

    @NonNull
    public static LayoutSupplyDemandListItemBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSupplyDemandListItemBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated layout_supply_demand_list_item layout.
        return (LayoutSupplyDemandListItemBinding)bind(component, view, R.layout.layout_supply_demand_list_item);
    }
}
