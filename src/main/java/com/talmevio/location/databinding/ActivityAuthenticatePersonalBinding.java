/*
 * Exposes the seven views of the activity_authenticate_personal layout as final typed fields:
 * three text inputs, two image views for pictures, a back image and the submit text. The static
 * methods produce a binding in two ways, by inflating the layout or by binding an existing root.
 * The component-free overloads obtain DataBindingUtil's default component and pass it to the
 * deprecated overloads. Every inflate route ends in inflateInternal and every bind route ends in
 * the library's bind call, both with R.layout.activity_authenticate_personal.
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
 * Holds the views of R.layout.activity_authenticate_personal: name, ID number, phone, the two
 * ID card pictures and submit.
 */
public abstract class ActivityAuthenticatePersonalBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView back;
    @NonNull
    public final EditText idcardNumber;
    @NonNull
    public final ImageView negative;
    @NonNull
    public final EditText phone;
    @NonNull
    public final ImageView positive;
    @NonNull
    public final TextView submit;
    @NonNull
    public final EditText username;

    /**
     * Called by the subclass with views it found once at construction; the final fields keep those
     * references fixed afterwards.
     */
    protected ActivityAuthenticatePersonalBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, EditText idcardNumber, ImageView negative, EditText phone, ImageView positive, TextView submit, EditText username)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.idcardNumber = idcardNumber;
        this.negative = negative;
        this.phone = phone;
        this.positive = positive;
        this.submit = submit;
        this.username = username;
    }

    @NonNull
    public static ActivityAuthenticatePersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // Supplies DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAuthenticatePersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // The component argument is forwarded unchanged. root and attachToRoot act as they do for
        // LayoutInflater: the parent for layout parameters, and whether to attach to it.
        return inflateInternal(inflater, R.layout.activity_authenticate_personal, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAuthenticatePersonalBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAuthenticatePersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // Without a parent, the inflated root has no container layout parameters until it is added
        // to a view group.
        return inflateInternal(inflater, R.layout.activity_authenticate_personal, null, false, component);
    }

    @NonNull
    public static ActivityAuthenticatePersonalBinding bind(@NonNull View view)
    {
        // Uses the default component, following the same pattern as the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAuthenticatePersonalBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_authenticate_personal layout.
        return (ActivityAuthenticatePersonalBinding)bind(component, view, R.layout.activity_authenticate_personal);
    }
}
