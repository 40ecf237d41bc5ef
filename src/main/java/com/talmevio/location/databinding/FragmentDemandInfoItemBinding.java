/*
 * Gives typed access to the ten views of one demand post row, nine TextViews and the callPhone
 * ImageView, and creates instances from R.layout.fragment_demand_info_item. Each inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id,
 * and the result is cast to this type. The subclass constructor sets every final field once.
 */
package com.talmevio.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;

/**
 * Holds the views of R.layout.fragment_demand_info_item: one demand post row.
 */
public abstract class FragmentDemandInfoItemBinding extends ViewDataBinding
{
    @NonNull
    public final TextView address;
    @NonNull
    public final ImageView callPhone;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView linkman;
    @NonNull
    public final TextView phone;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView productName;
    @NonNull
    public final TextView provide;
    @NonNull
    public final TextView publishDate;
    @NonNull
    public final TextView quantity;

    /**
     * The parameters follow the fields' alphabetical order, not their order on screen. Nine of
     * them are TextViews, so a swapped pair in a subclass call compiles yet shows text in the
     * wrong place.
     */
    protected FragmentDemandInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView address, ImageView callPhone, TextView date, TextView linkman, TextView phone, TextView price, TextView productName, TextView provide, TextView publishDate, TextView quantity)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.callPhone = callPhone;
        this.date = date;
        this.linkman = linkman;
        this.phone = phone;
        this.price = price;
        this.productName = productName;
        this.provide = provide;
        this.publishDate = publishDate;
        this.quantity = quantity;
    }

    @NonNull
    public static FragmentDemandInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // Passing the parent with attachToRoot false reads the row's layout params against that
        // parent without adding the row to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDemandInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // The component must be a DataBindingComponent or null.
        return inflateInternal(inflater, R.layout.fragment_demand_info_item, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDemandInfoItemBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDemandInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // With no parent, the row root's layout width and height are not applied against any
        // container.
        return inflateInternal(inflater, R.layout.fragment_demand_info_item, null, false, component);
    }

    @NonNull
    public static FragmentDemandInfoItemBinding bind(@NonNull View view)
    {
        // Uses the default component, which is null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDemandInfoItemBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated fragment_demand_info_item layout.
        return (FragmentDemandInfoItemBinding)bind(component, view, R.layout.fragment_demand_info_item);
    }
}
