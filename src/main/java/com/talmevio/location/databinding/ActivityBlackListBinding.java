/*
 * Exposes the back image and the RecyclerView of the activity_black_list layout, and provides
 * static methods that inflate that layout or bind an existing root to it. The overloads without a
 * component fetch DataBindingUtil's default component and delegate to the deprecated overloads.
 * Every inflate path therefore ends in inflateInternal, and every bind path ends in the library's
 * bind call, keyed by R.layout.activity_black_list.
 */
package com.talmevio.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmevio.location.R;

/**
 * Holds the views of R.layout.activity_black_list.
 */
public abstract class ActivityBlackListBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView back;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Takes views already located by the subclass; both fields are final and are set only here.
     */
    protected ActivityBlackListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, RecyclerView recyclerView)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // Forwards DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // root and attachToRoot follow LayoutInflater rules: the parent provides layout
        // parameters, and the flag decides whether the tree is attached to it.
        return inflateInternal(inflater, R.layout.activity_black_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // Inflating without a parent means no container layout parameters until the caller adds
        // the root to a view group.
        return inflateInternal(inflater, R.layout.activity_black_list, null, false, component);
    }

    @NonNull
    public static ActivityBlackListBinding bind(@NonNull View view)
    {
        // Same default-component forwarding as the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBlackListBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_black_list layout.
        return (ActivityBlackListBinding)bind(component, view, R.layout.activity_black_list);
    }
}
