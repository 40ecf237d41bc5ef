/*
 * Base type of the monitor screen's binding: it keeps public references to nine views of
 * fragment_monitor and to the hosting MonitorFragment. Its static inflate and bind methods build a
 * binding either from a LayoutInflater or from a view that is already inflated. The concrete
 * subclass fills the fields through the protected constructor and implements setFragment.
 */
package com.talmevio.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talmevio.location.R;
import com.talmevio.location.camera.MonitorFragment;

/**
 * Holds the views of R.layout.fragment_monitor plus one bindable variable, the hosting
 * MonitorFragment.
 */
public abstract class FragmentMonitorBinding extends ViewDataBinding
{
    @NonNull
    public final TextView alarmCount;
    @NonNull
    public final RelativeLayout alarmMsgRlt;
    @NonNull
    public final TextView companyName;
    @NonNull
    public final ImageView ivAddNewDevice;
    @NonNull
    public final ImageView ivGroundManagement;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Button refreshBtn;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final SmartTabLayout viewpagertab;
    @Bindable
    protected MonitorFragment mFragment;

    /**
     * The views arrive in the order of the fields, and _localFieldCount is passed straight to
     * ViewDataBinding.
     */
    protected FragmentMonitorBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView alarmCount, RelativeLayout alarmMsgRlt, TextView companyName, ImageView ivAddNewDevice, ImageView ivGroundManagement, ProgressBar progressBar, Button refreshBtn, ViewPager viewPager, SmartTabLayout viewpagertab)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.alarmCount = alarmCount;
        this.alarmMsgRlt = alarmMsgRlt;
        this.companyName = companyName;
        this.ivAddNewDevice = ivAddNewDevice;
        this.ivGroundManagement = ivGroundManagement;
        this.progressBar = progressBar;
        this.refreshBtn = refreshBtn;
        this.viewPager = viewPager;
        this.viewpagertab = viewpagertab;
    }

    /**
     * Implementations store the fragment and request a rebind; null is accepted.
     */
    public abstract void setFragment(@Nullable MonitorFragment fragment);

    /**
     * Returns null until setFragment has been called.
     */
    @Nullable
    public MonitorFragment getFragment()
    {
        return mFragment;
    }

    @NonNull
    public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // Uses the default DataBindingComponent; when attachToRoot is true, the new view is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // Every inflate path ends in inflateInternal with fragment_monitor, here or in the
        // overload that has no root.
        return inflateInternal(inflater, R.layout.fragment_monitor, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater)
    {
        // Inflates with no parent, so the returned root is not attached to any view group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        return inflateInternal(inflater, R.layout.fragment_monitor, null, false, component);
    }

    @NonNull
    public static FragmentMonitorBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMonitorBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated fragment_monitor layout.
        return (FragmentMonitorBinding)bind(component, view, R.layout.fragment_monitor);
    }
}
