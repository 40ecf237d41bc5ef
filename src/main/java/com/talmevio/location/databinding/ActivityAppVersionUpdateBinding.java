/*
 * Typed access to the four views of the version-update layout, built on the data binding library's
 * ViewDataBinding. Each inflate overload ends in inflateInternal with this layout id, and each
 * bind overload ends in ViewDataBinding.bind; the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The fields are final and set once in the constructor, so
 * they stay valid for the life of the binding.
 */
package com.talmevio.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;

/**
 * Holds the views of R.layout.activity_app_version_update: the update message, the
 * download progress and the confirm / cancel buttons.
 */
public abstract class ActivityAppVersionUpdateBinding extends ViewDataBinding
{
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView confirm;
    @NonNull
    public final TextView message;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * The subclass passes the views it found in the inflated layout; _localFieldCount is the
     * number of observable fields the binding tracks.
     */
    protected ActivityAppVersionUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancel, TextView confirm, TextView message, ProgressBar progressBar)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.confirm = confirm;
        this.message = message;
        this.progressBar = progressBar;
    }

    @NonNull
    public static ActivityAppVersionUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated view is added to root, as with LayoutInflater; a null
     * root gives a detached view.
     */
    @NonNull
    @Deprecated
    public static ActivityAppVersionUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        return inflateInternal(inflater, R.layout.activity_app_version_update, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAppVersionUpdateBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAppVersionUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // Inflates with no parent and without attaching, so the caller adds binding.getRoot() to a
        // view tree itself.
        return inflateInternal(inflater, R.layout.activity_app_version_update, null, false, component);
    }

    @NonNull
    public static ActivityAppVersionUpdateBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAppVersionUpdateBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_app_version_update layout.
        return (ActivityAppVersionUpdateBinding)bind(component, view, R.layout.activity_app_version_update);
    }
}
