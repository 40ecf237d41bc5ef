/*
 * Gives typed access to the four views of the demand list screen and creates instances by
 * inflating or binding R.layout.fragment_demand_info. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the result is
 * cast to this type. The subclass constructor then fills each final view field once.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talmevio.location.R;

/**
 * Holds the views of R.layout.fragment_demand_info: the demand list and the publish and
 * my-posts buttons.
 */
public abstract class FragmentDemandInfoBinding extends ViewDataBinding
{
    @NonNull
    public final TextView myDemand;
    @NonNull
    public final TextView myPublish;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Stores the views in the order passed. The parameters follow the fields' alphabetical order,
     * so a subclass call that swaps the two TextViews still compiles but wires the wrong view.
     */
    protected FragmentDemandInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView myDemand, TextView myPublish, RecyclerView recyclerView, SmartRefreshLayout refreshLayout)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.myDemand = myDemand;
        this.myPublish = myPublish;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentDemandInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // Uses the process-wide default component, which is null unless
        // DataBindingUtil.setDefaultComponent was called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDemandInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // The component must be a DataBindingComponent or null, because ViewDataBinding casts it
        // before inflating.
        return inflateInternal(inflater, R.layout.fragment_demand_info, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDemandInfoBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDemandInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // Inflates with no parent, so the root is not attached and its layout params are not
        // resolved against any container.
        return inflateInternal(inflater, R.layout.fragment_demand_info, null, false, component);
    }

    @NonNull
    public static FragmentDemandInfoBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDemandInfoBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated fragment_demand_info layout.
        return (FragmentDemandInfoBinding)bind(component, view, R.layout.fragment_demand_info);
    }
}
