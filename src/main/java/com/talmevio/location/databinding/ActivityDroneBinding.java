/*
 * Exposes the eleven views of the activity_drone layout as final typed fields: two images, one
 * RelativeLayout and eight TextViews. The static methods create a binding by inflating that layout
 * or by binding an existing root of it. The overloads without a component argument use
 * DataBindingUtil's default component and delegate to the deprecated overloads. Every inflate path
 * therefore ends in inflateInternal, and every bind path ends in the library's bind call, with
 * R.layout.activity_drone as the layout id.
 */
package com.talmevio.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;

/**
 * Holds the views of R.layout.activity_drone.
 */
public abstract class ActivityDroneBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView back;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView cover;
    @NonNull
    public final TextView droneName;
    @NonNull
    public final ImageView droneOnlineIv;
    @NonNull
    public final TextView droneOnlineTv;
    @NonNull
    public final TextView flyRecord;
    @NonNull
    public final TextView nexttime;
    @NonNull
    public final TextView notice;
    @NonNull
    public final TextView xltimes;
    @NonNull
    public final TextView zxtimes;

    /**
     * The subclass calls this with views it has already located, in the alphabetical order of this
     * parameter list. Each field is assigned only here.
     */
    protected ActivityDroneBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, RelativeLayout container, TextView cover, TextView droneName, ImageView droneOnlineIv, TextView droneOnlineTv, TextView flyRecord, TextView nexttime, TextView notice, TextView xltimes, TextView zxtimes)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.container = container;
        this.cover = cover;
        this.droneName = droneName;
        this.droneOnlineIv = droneOnlineIv;
        this.droneOnlineTv = droneOnlineTv;
        this.flyRecord = flyRecord;
        this.nexttime = nexttime;
        this.notice = notice;
        this.xltimes = xltimes;
        this.zxtimes = zxtimes;
    }

    @NonNull
    public static ActivityDroneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // The component forwarded here is null unless the app has set a default through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDroneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // root and attachToRoot keep their LayoutInflater meaning: the parent supplies layout
        // parameters, and the flag controls whether the tree is added to it.
        return inflateInternal(inflater, R.layout.activity_drone, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDroneBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDroneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // Inflates with no parent, so the root lacks container layout parameters until the caller
        // adds it to a view group.
        return inflateInternal(inflater, R.layout.activity_drone, null, false, component);
    }

    @NonNull
    public static ActivityDroneBinding bind(@NonNull View view)
    {
        // Delegates with the default component, following the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDroneBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_drone layout.
        return (ActivityDroneBinding)bind(component, view, R.layout.activity_drone);
    }
}
