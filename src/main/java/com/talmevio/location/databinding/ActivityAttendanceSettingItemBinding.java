/*
 * Typed access to the six views of the item layout: a name, a delete control, and start and end
 * time texts, each with a LinearLayout of its own, on top of ViewDataBinding. Every inflate
 * overload reaches inflateInternal with R.layout.activity_attendance_setting_item and every bind
 * overload reaches ViewDataBinding.bind, using DataBindingUtil.getDefaultComponent() when no
 * component is given. The fields are final and set once in the constructor.
 */
package com.talmevio.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;

/**
 * Holds the views of R.layout.activity_attendance_setting_item.
 */
public abstract class ActivityAttendanceSettingItemBinding extends ViewDataBinding
{
    @NonNull
    public final TextView delete;
    @NonNull
    public final TextView endtime;
    /**
     * Backed by the view with id endtime_llt; starttimeLlt likewise by starttime_llt.
     */
    @NonNull
    public final LinearLayout endtimeLlt;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView starttime;
    @NonNull
    public final LinearLayout starttimeLlt;

    /**
     * Parameters follow field-name order (delete, endtime, endtimeLlt, name, starttime,
     * starttimeLlt), not layout order.
     */
    protected ActivityAttendanceSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView delete, TextView endtime, LinearLayout endtimeLlt, TextView name, TextView starttime, LinearLayout starttimeLlt)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.delete = delete;
        this.endtime = endtime;
        this.endtimeLlt = endtimeLlt;
        this.name = name;
        this.starttime = starttime;
        this.starttimeLlt = starttimeLlt;
    }

    @NonNull
    public static ActivityAttendanceSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAttendanceSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // attachToRoot true adds the inflated view to root, as LayoutInflater does; false uses
        // root only for its layout params.
        return inflateInternal(inflater, R.layout.activity_attendance_setting_item, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAttendanceSettingItemBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAttendanceSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // With no parent the inflated view gets no parent layout params until it is added to a
        // view tree.
        return inflateInternal(inflater, R.layout.activity_attendance_setting_item, null, false, component);
    }

    @NonNull
    public static ActivityAttendanceSettingItemBinding bind(@NonNull View view)
    {
        // For a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAttendanceSettingItemBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_attendance_setting_item layout.
        return (ActivityAttendanceSettingItemBinding)bind(component, view, R.layout.activity_attendance_setting_item);
    }
}
