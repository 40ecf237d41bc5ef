/*
 * Exposes the four TextViews of this layout as final fields, plus static factories that either
 * inflate the layout or wrap a view already inflated from it. Each inflate or bind overload
 * without a component forwards to its deprecated twin, passing DataBindingUtil's default
 * component. That twin then calls inflateInternal or the library's bind with
 * R.layout.layout_grow_monitor. LayoutGrowMonitorBindingImpl fills the fields from its slot array.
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
 * Holds the views of R.layout.layout_grow_monitor: one growth template card.
 */
public abstract class LayoutGrowMonitorBinding extends ViewDataBinding
{
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView stage;
    @NonNull
    public final TextView time;

    /**
     * Parameters come in alphabetical order of field name, not in slot order. The subclass passes
     * slot 4 (R.id.content) as content, then slots 1, 2 and 3 for name, stage and time.
     */
    protected LayoutGrowMonitorBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView content, TextView name, TextView stage, TextView time)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.name = name;
        this.stage = stage;
        this.time = time;
    }

    @NonNull
    public static LayoutGrowMonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutGrowMonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // With attachToRoot true, the inflated view is added under root. With false, root only
        // supplies the layout parameters for the new view.
        return inflateInternal(inflater, R.layout.layout_grow_monitor, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutGrowMonitorBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutGrowMonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // Passing a null parent means the root element's layout_ attributes are not resolved
        // against any container. Use the three-argument form when the eventual parent is known.
        return inflateInternal(inflater, R.layout.layout_grow_monitor, null, false, component);
    }

    @NonNull
    public static LayoutGrowMonitorBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutGrowMonitorBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated layout_grow_monitor layout.
        return (LayoutGrowMonitorBinding)bind(component, view, R.layout.layout_grow_monitor);
    }
}
