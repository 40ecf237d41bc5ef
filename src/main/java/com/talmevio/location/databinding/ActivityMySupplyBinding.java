/*
 * Gives typed access to the views of a supply form. It has text fields for goods name, user name,
 * phone, address, price, provide method, cycle time and output, plus a goods picture, a price
 * checkbox, a date text, a submit text and a back image. An instance comes from one of four
 * inflate overloads or from bind on an already inflated view. The overloads without a component
 * pass DataBindingUtil's default component and delegate to the deprecated ones, which call
 * inflateInternal or ViewDataBinding.bind with this layout's id. The thirteen view fields are
 * final and set once by the constructor.
 */
package com.talmevio.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;

/**
 * Holds the views of R.layout.activity_my_supply: the supply post form.
 */
public abstract class ActivityMySupplyBinding extends ViewDataBinding
{
    @NonNull
    public final EditText address;
    @NonNull
    public final ImageView back;
    @NonNull
    public final EditText cycleTime;
    @NonNull
    public final TextView date;
    @NonNull
    public final EditText goodsName;
    /**
     * An ImageView, unlike the editable fields around it, so its content is set as an image rather
     * than typed in.
     */
    @NonNull
    public final ImageView goodsPic;
    @NonNull
    public final EditText output;
    @NonNull
    public final EditText phone;
    @NonNull
    public final EditText price;
    /**
     * A CheckBox; its state is read with isChecked, not as text.
     */
    @NonNull
    public final CheckBox priceInterview;
    @NonNull
    public final EditText provideMethod;
    @NonNull
    public final TextView submit;
    @NonNull
    public final EditText username;

    /**
     * Views arrive sorted by field name, so a subclass must pass each one in exactly this
     * position; every parameter type matches its field.
     */
    protected ActivityMySupplyBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText address, ImageView back, EditText cycleTime, TextView date, EditText goodsName, ImageView goodsPic, EditText output, EditText phone, EditText price, CheckBox priceInterview, EditText provideMethod, TextView submit, EditText username)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.back = back;
        this.cycleTime = cycleTime;
        this.date = date;
        this.goodsName = goodsName;
        this.goodsPic = goodsPic;
        this.output = output;
        this.phone = phone;
        this.price = price;
        this.priceInterview = priceInterview;
        this.provideMethod = provideMethod;
        this.submit = submit;
        this.username = username;
    }

    @NonNull
    public static ActivityMySupplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMySupplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // With attachToRoot true the form is added to root; with false root only lends layout
        // parameters and the view is returned detached.
        return inflateInternal(inflater, R.layout.activity_my_supply, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMySupplyBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMySupplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // No parent: the caller attaches the returned root itself, typically with setContentView.
        return inflateInternal(inflater, R.layout.activity_my_supply, null, false, component);
    }

    @NonNull
    public static ActivityMySupplyBinding bind(@NonNull View view)
    {
        // Wraps a view inflated elsewhere, using the same default component as the inflate
        // overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMySupplyBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_my_supply layout.
        return (ActivityMySupplyBinding)bind(component, view, R.layout.activity_my_supply);
    }
}
