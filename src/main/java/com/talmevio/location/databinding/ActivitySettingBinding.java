/*
 * Holds typed references to the settings screen's four views and the static factories that build
 * this binding. The inflate overloads all reach inflateInternal with R.layout.activity_setting;
 * the two without a component first look up DataBindingUtil.getDefaultComponent(). The bind
 * overloads reach the base bind with the same layout id and cast its result. The protected
 * constructor stores the views a concrete subclass has located, and the fields never change after
 * that.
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
 * Holds the views of R.layout.activity_setting: personal info, authentication and log out.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding
{
    @NonNull
    public final TextView authenticate;
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView logout;
    @NonNull
    public final TextView personalInfo;

    /**
     * The subclass passes authenticate, back, logout and personalInfo in this order, which are
     * layout slots 3, 1, 4, 2. authenticate, logout and personalInfo are all TextView, so swapping
     * two of them still compiles but puts the wrong view in a field.
     */
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView authenticate, ImageView back, TextView logout, TextView personalInfo)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.authenticate = authenticate;
        this.back = back;
        this.logout = logout;
        this.personalInfo = personalInfo;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // Behaves like the deprecated overload with the default component, which is null unless
        // one was set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        return inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater)
    {
        // No parent: the layout is inflated detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        return inflateInternal(inflater, R.layout.activity_setting, null, false, component);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_setting layout.
        return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
    }
}
