/*
 * Gives typed access to the register screen's six views and the static entry points that create
 * the binding. Every inflate overload ends in inflateInternal with R.layout.activity_register.
 * Every bind overload ends in the base bind with that same layout id, and its result is cast to
 * this type. The overloads without a component pass DataBindingUtil.getDefaultComponent(). The
 * fields are final and set once by the protected constructor, which a concrete subclass calls with
 * views it has already located.
 */
package com.talmevio.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;

/**
 * Holds the views of R.layout.activity_register: phone (the account), password, SMS code with
 * its send button, and submit.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView back;
    @NonNull
    public final EditText code;
    @NonNull
    public final EditText password;
    @NonNull
    public final EditText phone;
    @NonNull
    public final TextView sendSms;
    @NonNull
    public final TextView submit;

    /**
     * A subclass passes the views in this parameter order, which is alphabetical by field name and
     * differs from the layout's slot order. _localFieldCount is the number of observed fields that
     * subclass tracks.
     */
    protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, EditText code, EditText password, EditText phone, TextView sendSms, TextView submit)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.code = code;
        this.password = password;
        this.phone = phone;
        this.sendSms = sendSms;
        this.submit = submit;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        return inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // No parent is given, so the inflated root is left unattached and, as LayoutInflater does
        // for a null parent, gets no layout params from one.
        return inflateInternal(inflater, R.layout.activity_register, null, false, component);
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_register layout.
        return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
    }
}
