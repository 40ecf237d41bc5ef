/*
 * Gives typed access to the four views of the fragment_supply_info layout: two TextViews, a
 * RecyclerView and a SmartRefreshLayout. An instance comes either from inflating that layout or
 * from attaching to a view tree that is already inflated. Every inflate overload ends in
 * inflateInternal with the fixed layout id, and every bind overload ends in the base-class bind
 * with the same id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
 * Holds the views of R.layout.fragment_supply_info: the supply list and the publish and
 * my-posts buttons.
 */
public abstract class FragmentSupplyInfoBinding extends ViewDataBinding
{
    /**
     * All four fields are final and set only in the constructor, so after construction they point
     * at the same view objects for the binding's whole life.
     */
    @NonNull
    public final TextView myPublish;
    @NonNull
    public final TextView mySupply;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Only subclasses call this constructor; the int goes straight to the base class, and the
     * subclass in this document passes 0 because it observes no fields.
     */
    protected FragmentSupplyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView myPublish, TextView mySupply, RecyclerView recyclerView, SmartRefreshLayout refreshLayout)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.myPublish = myPublish;
        this.mySupply = mySupply;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Standard LayoutInflater rules apply: with attachToRoot true the new tree is added to root,
     * and with false root only supplies layout parameters.
     */
    @NonNull
    public static FragmentSupplyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSupplyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        return inflateInternal(inflater, R.layout.fragment_supply_info, root, attachToRoot, component);
    }

    /**
     * Passes no parent, so the inflated root gets no layout parameters from a container until a
     * caller adds it somewhere.
     */
    @NonNull
    public static FragmentSupplyInfoBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSupplyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        return inflateInternal(inflater, R.layout.fragment_supply_info, null, false, component);
    }

    /**
     * The result is cast to this type, so the view must carry this layout's id for the cast to
     * hold.
     */
    @NonNull
    public static FragmentSupplyInfoBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSupplyInfoBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated fragment_supply_info layout.
        return (FragmentSupplyInfoBinding)bind(component, view, R.layout.fragment_supply_info);
    }
}
