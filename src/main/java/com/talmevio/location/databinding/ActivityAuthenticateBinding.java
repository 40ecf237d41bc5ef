/*
 * Exposes the three views of the activity_authenticate layout as typed fields, and creates a
 * binding either by inflating that layout or by wrapping a root view that has already been
 * inflated. The overloads that take no component fetch DataBindingUtil's default component and
 * forward to the deprecated overloads. As a result, every inflate route ends in inflateInternal
 * and every bind route ends in the library's bind call, both with R.layout.activity_authenticate
 * as the expected layout.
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
 * Holds the views of R.layout.activity_authenticate: the personal and company status rows.
 */
public abstract class ActivityAuthenticateBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView company;
    @NonNull
    public final TextView personal;

    /**
     * Receives views the subclass has already looked up. The fields are final, so these references
     * are fixed for the life of the binding. _localFieldCount is the number of observable fields
     * the binding tracks.
     */
    protected ActivityAuthenticateBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, TextView company, TextView personal)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.company = company;
        this.personal = personal;
    }

    @NonNull
    public static ActivityAuthenticateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // The default component stays null unless the app installs one through DataBindingUtil, so
        // this usually forwards a null component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAuthenticateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // When attachToRoot is false, root only supplies layout parameters. When it is true, the
        // inflated tree is added to root.
        return inflateInternal(inflater, R.layout.activity_authenticate, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAuthenticateBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAuthenticateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // With no parent, the returned root has no container layout parameters until the caller
        // adds it to a view group.
        return inflateInternal(inflater, R.layout.activity_authenticate, null, false, component);
    }

    @NonNull
    public static ActivityAuthenticateBinding bind(@NonNull View view)
    {
        // Same forwarding pattern as inflate, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAuthenticateBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_authenticate layout.
        return (ActivityAuthenticateBinding)bind(component, view, R.layout.activity_authenticate);
    }
}
