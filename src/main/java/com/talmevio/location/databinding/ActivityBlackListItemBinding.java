/*
 * Exposes the four views of the activity_black_list_item layout: an image and three texts. Static
 * factories inflate that layout or wrap an existing root of it. The overloads without a component
 * argument take DataBindingUtil's default component and delegate to the deprecated overloads, so
 * inflation ends in inflateInternal and wrapping ends in the library's bind call, both keyed by
 * R.layout.activity_black_list_item.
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
 * Holds the views of R.layout.activity_black_list_item.
 */
public abstract class ActivityBlackListItemBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView remove;
    @NonNull
    public final TextView workType;

    /**
     * Called by the subclass with its mapped views; the final fields stay fixed for the binding's
     * lifetime.
     */
    protected ActivityBlackListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, TextView name, TextView remove, TextView workType)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.name = name;
        this.remove = remove;
        this.workType = workType;
    }

    @NonNull
    public static ActivityBlackListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // The default component is null unless the app has set one through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBlackListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // Passing a parent with attachToRoot false gives the row correct layout parameters without
        // adding it to that parent, which is how LayoutInflater treats the pair.
        return inflateInternal(inflater, R.layout.activity_black_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBlackListItemBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBlackListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // With no parent, the root gets container layout parameters only after the caller adds it
        // to a view group.
        return inflateInternal(inflater, R.layout.activity_black_list_item, null, false, component);
    }

    @NonNull
    public static ActivityBlackListItemBinding bind(@NonNull View view)
    {
        // Forwards the default component, matching the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBlackListItemBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_black_list_item layout.
        return (ActivityBlackListItemBinding)bind(component, view, R.layout.activity_black_list_item);
    }
}
