/*
 * Gives typed access to the five views of one list item: a delete text, an image, and the name,
 * work type and join time texts. An instance comes either from inflating the item layout through
 * one of four inflate overloads or from wrapping an already inflated view with bind. The overloads
 * without a component argument pass DataBindingUtil's default component and delegate to the
 * deprecated ones. Those do the work through inflateInternal or ViewDataBinding.bind. The view
 * fields are final and set once, by the constructor the subclass calls with the views it found.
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
 * Holds the views of R.layout.activity_long_term_employee_management_item.
 */
public abstract class ActivityLongTermEmployeeManagementItemBinding extends ViewDataBinding
{
    @NonNull
    public final TextView delete;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView joinTime;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView workType;

    /**
     * _localFieldCount is the number of observable fields the subclass watches, handed straight to
     * ViewDataBinding.
     */
    protected ActivityLongTermEmployeeManagementItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView delete, ImageView image, TextView joinTime, TextView name, TextView workType)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.delete = delete;
        this.image = image;
        this.joinTime = joinTime;
        this.name = name;
        this.workType = workType;
    }

    @NonNull
    public static ActivityLongTermEmployeeManagementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // Callers that have no component of their own get the default one here.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLongTermEmployeeManagementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // With a parent but attachToRoot false, the parent only supplies layout parameters and the
        // item is returned detached, which is what a list adapter creating item views needs.
        return inflateInternal(inflater, R.layout.activity_long_term_employee_management_item, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLongTermEmployeeManagementItemBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLongTermEmployeeManagementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // No parent and no attach: the item is inflated detached and gets no layout parameters
        // from a parent.
        return inflateInternal(inflater, R.layout.activity_long_term_employee_management_item, null, false, component);
    }

    @NonNull
    public static ActivityLongTermEmployeeManagementItemBinding bind(@NonNull View view)
    {
        // Wraps an existing view instead of inflating a new one, so no second copy of the layout
        // is created.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLongTermEmployeeManagementItemBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_long_term_employee_management_item layout.
        return (ActivityLongTermEmployeeManagementItemBinding)bind(component, view, R.layout.activity_long_term_employee_management_item);
    }
}
