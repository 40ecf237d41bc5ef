/*
 * Exposes the seven views of activity_edit_employee as typed final fields: back and image
 * ImageViews, a name EditText, a RadioGroup with the radioLong and radioShort buttons, and a
 * submit TextView. It also provides the inflate and bind factories for that layout. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, which inflate or bind R.layout.activity_edit_employee through ViewDataBinding and
 * return the concrete subclass for it.
 */
package com.talmevio.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;

/**
 * Holds the views of R.layout.activity_edit_employee.
 */
public abstract class ActivityEditEmployeeBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView image;
    @NonNull
    public final EditText name;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton radioLong;
    @NonNull
    public final RadioButton radioShort;
    @NonNull
    public final TextView submit;

    /**
     * Parameters follow alphabetical field order, which for this layout matches the slot order 1
     * to 7 used by the subclass; adding a view can break that alignment, so both sides must be
     * updated together.
     */
    protected ActivityEditEmployeeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, ImageView image, EditText name, RadioGroup radioGroup, RadioButton radioLong, RadioButton radioShort, TextView submit)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.image = image;
        this.name = name;
        this.radioGroup = radioGroup;
        this.radioLong = radioLong;
        this.radioShort = radioShort;
        this.submit = submit;
    }

    @NonNull
    public static ActivityEditEmployeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // With attachToRoot true the inflated tree is added to root at once.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditEmployeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        return inflateInternal(inflater, R.layout.activity_edit_employee, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEditEmployeeBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditEmployeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // The root is returned unattached; the caller must add binding.getRoot() itself.
        return inflateInternal(inflater, R.layout.activity_edit_employee, null, false, component);
    }

    @NonNull
    public static ActivityEditEmployeeBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditEmployeeBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_edit_employee layout.
        return (ActivityEditEmployeeBinding)bind(component, view, R.layout.activity_edit_employee);
    }
}
