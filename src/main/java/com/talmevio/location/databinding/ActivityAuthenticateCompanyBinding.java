/*
 * Exposes the five views of the activity_authenticate_company layout: a back image, the name
 * field, two image views and the submit text. The static methods either inflate the layout or
 * attach to an existing inflated root. The overloads without a component argument look up
 * DataBindingUtil's default component and delegate to the deprecated overloads. So every inflate
 * route reaches inflateInternal, and every bind route reaches the library's bind method, with
 * R.layout.activity_authenticate_company as the layout id.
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
 * Holds the views of R.layout.activity_authenticate_company: name, logo, licence and submit.
 */
public abstract class ActivityAuthenticateCompanyBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView businessLicense;
    @NonNull
    public final ImageView companyLogo;
    @NonNull
    public final EditText companyName;
    @NonNull
    public final TextView submit;

    /**
     * The subclass passes the views in here after mapping them; the fields are final, so later
     * code can rely on them not being reassigned.
     */
    protected ActivityAuthenticateCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, ImageView businessLicense, ImageView companyLogo, EditText companyName, TextView submit)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.businessLicense = businessLicense;
        this.companyLogo = companyLogo;
        this.companyName = companyName;
        this.submit = submit;
    }

    @NonNull
    public static ActivityAuthenticateCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // Unless the app has set a default component in DataBindingUtil, the value forwarded here
        // is null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAuthenticateCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // The layout id fixes which layout is inflated; root and attachToRoot keep their usual
        // LayoutInflater meaning: parent for layout parameters, and whether to add the view to it.
        return inflateInternal(inflater, R.layout.activity_authenticate_company, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAuthenticateCompanyBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAuthenticateCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // Inflates without a parent, so the root gets container layout parameters only when the
        // caller adds it somewhere.
        return inflateInternal(inflater, R.layout.activity_authenticate_company, null, false, component);
    }

    @NonNull
    public static ActivityAuthenticateCompanyBinding bind(@NonNull View view)
    {
        // Delegates with the default component, mirroring the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAuthenticateCompanyBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_authenticate_company layout.
        return (ActivityAuthenticateCompanyBinding)bind(component, view, R.layout.activity_authenticate_company);
    }
}
