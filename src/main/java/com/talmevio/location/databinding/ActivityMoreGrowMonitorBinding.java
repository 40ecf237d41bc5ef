/*
 * Gives typed access to a screen with a back button and a LinearLayout container. An instance
 * comes either from inflating the layout through one of four inflate overloads or from wrapping a
 * view that is already inflated with bind. The overloads without a component argument fill in
 * DataBindingUtil's default component and delegate to the deprecated ones, which call
 * inflateInternal or ViewDataBinding.bind with this layout's id.
 */
package com.talmevio.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;

/**
 * Holds the views of R.layout.activity_more_grow_monitor: the container of the template cards.
 */
public abstract class ActivityMoreGrowMonitorBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView back;
    /**
     * Typed as LinearLayout, so children added in code are laid out in its single row or column.
     */
    @NonNull
    public final LinearLayout growMonitor;

    /**
     * The subclass passes the views it found in the inflated tree; both are final and set only
     * here.
     */
    protected ActivityMoreGrowMonitorBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, LinearLayout growMonitor)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.growMonitor = growMonitor;
    }

    @NonNull
    public static ActivityMoreGrowMonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMoreGrowMonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // With attachToRoot true the inflated screen is added to root; with false root only
        // supplies layout parameters.
        return inflateInternal(inflater, R.layout.activity_more_grow_monitor, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMoreGrowMonitorBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMoreGrowMonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // Inflates with no parent, as an activity does before handing the root view to
        // setContentView.
        return inflateInternal(inflater, R.layout.activity_more_grow_monitor, null, false, component);
    }

    @NonNull
    public static ActivityMoreGrowMonitorBinding bind(@NonNull View view)
    {
        // Uses the default component, matching the inflate overloads, so every path binds with the
        // same component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMoreGrowMonitorBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_more_grow_monitor layout.
        return (ActivityMoreGrowMonitorBinding)bind(component, view, R.layout.activity_more_grow_monitor);
    }
}
