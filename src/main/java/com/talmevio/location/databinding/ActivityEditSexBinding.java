/*
 * Gives typed access to the sex-selection layout: a back image, a radio group, male and female
 * radio buttons, a submit text and a title bar. The inflate and bind overloads go through the base
 * class with R.layout.activity_edit_sex. A subclass passes the views in through the protected
 * constructor.
 */
package com.talmevio.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;

public abstract class ActivityEditSexBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView back;
    @NonNull
    public final RadioButton female;
    @NonNull
    public final RadioButton male;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final TextView submit;
    @NonNull
    public final RelativeLayout titleBar;

    /**
     * Female comes before male here. A subclass must keep that order, because both are RadioButton
     * and a swap would still compile and run.
     */
    protected ActivityEditSexBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, RadioButton female, RadioButton male, RadioGroup radioGroup, TextView submit, RelativeLayout titleBar)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.female = female;
        this.male = male;
        this.radioGroup = radioGroup;
        this.submit = submit;
        this.titleBar = titleBar;
    }

    /**
     * Delegates with the default component. Root, if given, supplies layout params and becomes the
     * parent only when attachToRoot is true.
     */
    @NonNull
    public static ActivityEditSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        return inflateInternal(inflater, R.layout.activity_edit_sex, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and leaves the view detached.
     */
    @NonNull
    public static ActivityEditSexBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        return inflateInternal(inflater, R.layout.activity_edit_sex, null, false, component);
    }

    /**
     * Uses the default component to find the binding for a view already inflated from this layout.
     */
    public static ActivityEditSexBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view's layout is activity_edit_sex.
     */
    @Deprecated
    public static ActivityEditSexBinding bind(@NonNull View view, @Nullable Object component)
    {
        return (ActivityEditSexBinding)bind(component, view, R.layout.activity_edit_sex);
    }
}
