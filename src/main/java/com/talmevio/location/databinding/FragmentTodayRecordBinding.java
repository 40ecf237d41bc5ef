/*
 * Gives typed access to the list screen of the fragment_today_record layout: a RecyclerView inside
 * a SmartRefreshLayout. An instance comes from inflating the layout or from binding an existing
 * root. Both inflate paths reach inflateInternal with the fixed layout id, and both bind paths
 * reach the base-class bind with it. Callers that pass no component get
 * DataBindingUtil.getDefaultComponent().
 */
package com.talmevio.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talmevio.location.R;

/**
 * Holds the views of R.layout.fragment_today_record.
 */
public abstract class FragmentTodayRecordBinding extends ViewDataBinding
{
    /**
     * Final and non-null, so callers can attach an adapter or a refresh listener without null
     * checks.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Arguments arrive in field order: recyclerView first, then refreshLayout.
     */
    protected FragmentTodayRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static FragmentTodayRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTodayRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        return inflateInternal(inflater, R.layout.fragment_today_record, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTodayRecordBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null parent and false are passed, so the result is a detached view tree.
     */
    @NonNull
    @Deprecated
    public static FragmentTodayRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        return inflateInternal(inflater, R.layout.fragment_today_record, null, false, component);
    }

    /**
     * Use this on a view inflated from fragment_today_record.
     */
    @NonNull
    public static FragmentTodayRecordBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTodayRecordBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated fragment_today_record layout.
        return (FragmentTodayRecordBinding)bind(component, view, R.layout.fragment_today_record);
    }
}
