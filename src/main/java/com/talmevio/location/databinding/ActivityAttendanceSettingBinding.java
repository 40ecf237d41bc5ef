/*
 * Typed access to this layout's back button, the container LinearLayout and the add and save
 * texts, on top of ViewDataBinding. Every inflate overload reaches inflateInternal with
 * R.layout.activity_attendance_setting and every bind overload reaches ViewDataBinding.bind,
 * filling in DataBindingUtil.getDefaultComponent() when no component is passed. The four fields
 * are final and set once in the constructor.
 */
package com.talmevio.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;

/**
 * Holds the views of R.layout.activity_attendance_setting.
 */
public abstract class ActivityAttendanceSettingBinding extends ViewDataBinding
{
    @NonNull
    public final TextView add;
    @NonNull
    public final ImageView back;
    /**
     * Typed as LinearLayout, so the view with id container must be one, or the subclass cast
     * fails.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView save;

    /**
     * Parameters come in field-name order (add, back, container, save), which differs from their
     * layout slots.
     */
    protected ActivityAttendanceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView add, ImageView back, LinearLayout container, TextView save)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.add = add;
        this.back = back;
        this.container = container;
        this.save = save;
    }

    @NonNull
    public static ActivityAttendanceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAttendanceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // attachToRoot true adds the inflated view to root, as LayoutInflater does; false uses
        // root only for layout params.
        return inflateInternal(inflater, R.layout.activity_attendance_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAttendanceSettingBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAttendanceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // Inflates without a parent, leaving the caller to add binding.getRoot() to a view tree.
        return inflateInternal(inflater, R.layout.activity_attendance_setting, null, false, component);
    }

    @NonNull
    public static ActivityAttendanceSettingBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAttendanceSettingBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_attendance_setting layout.
        return (ActivityAttendanceSettingBinding)bind(component, view, R.layout.activity_attendance_setting);
    }
}
