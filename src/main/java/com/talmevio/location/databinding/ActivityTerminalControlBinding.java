/*
 * Declares the abstract holder for the terminal-control layout's seventeen views. Each view is a
 * final public field, assigned once by the constructor, which a concrete subclass calls with views
 * it has already located. The static inflate overloads build a new view tree together with its
 * binding. The three- and one-argument forms fetch DataBindingUtil's default component and
 * delegate to the deprecated forms that take a component, and those call inflateInternal. The bind
 * overloads follow the same delegation to attach a binding to a tree that was inflated earlier.
 */
package com.talmevio.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmevio.location.R;

/**
 * Holds the views of R.layout.activity_terminal_control.
 */
public abstract class ActivityTerminalControlBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView back;
    @NonNull
    public final LinearLayout llLight;
    @NonNull
    public final LinearLayout llLightBg;
    @NonNull
    public final LinearLayout llPlaceList;
    @NonNull
    public final LinearLayout llRollingMachine;
    @NonNull
    public final LinearLayout llRollingMachineBg;
    @NonNull
    public final LinearLayout llValve;
    @NonNull
    public final LinearLayout llValveBg;
    @NonNull
    public final LinearLayout llWaterCurtain;
    @NonNull
    public final LinearLayout llWaterCurtainBg;
    @NonNull
    public final LinearLayout llWaterPump;
    @NonNull
    public final LinearLayout llWaterPumpBg;
    @NonNull
    public final LinearLayout llWindMachine;
    @NonNull
    public final LinearLayout llWindMachineBg;
    @NonNull
    public final RecyclerView rvTerminalList;
    @NonNull
    public final TextView tvNoTerminal;
    @NonNull
    public final TextView tvPlaceName;

    /**
     * Only subclasses call this constructor, and _localFieldCount is the number of observable
     * fields they track. Every view argument is stored as given. Thirteen of the parameters are
     * LinearLayouts, so the compiler cannot catch two of them being swapped, and callers must keep
     * this exact order.
     */
    protected ActivityTerminalControlBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, LinearLayout llLight, LinearLayout llLightBg, LinearLayout llPlaceList, LinearLayout llRollingMachine, LinearLayout llRollingMachineBg, LinearLayout llValve, LinearLayout llValveBg, LinearLayout llWaterCurtain, LinearLayout llWaterCurtainBg, LinearLayout llWaterPump, LinearLayout llWaterPumpBg, LinearLayout llWindMachine, LinearLayout llWindMachineBg, RecyclerView rvTerminalList, TextView tvNoTerminal, TextView tvPlaceName)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.llLight = llLight;
        this.llLightBg = llLightBg;
        this.llPlaceList = llPlaceList;
        this.llRollingMachine = llRollingMachine;
        this.llRollingMachineBg = llRollingMachineBg;
        this.llValve = llValve;
        this.llValveBg = llValveBg;
        this.llWaterCurtain = llWaterCurtain;
        this.llWaterCurtainBg = llWaterCurtainBg;
        this.llWaterPump = llWaterPump;
        this.llWaterPumpBg = llWaterPumpBg;
        this.llWindMachine = llWindMachine;
        this.llWindMachineBg = llWindMachineBg;
        this.rvTerminalList = rvTerminalList;
        this.tvNoTerminal = tvNoTerminal;
        this.tvPlaceName = tvPlaceName;
    }

    @NonNull
    public static ActivityTerminalControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // The default component is whatever was last set through
        // DataBindingUtil.setDefaultComponent, and it may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTerminalControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // attachToRoot keeps LayoutInflater's meaning: true adds the inflated tree to root, while
        // false only uses root, which may be null, to supply layout parameters.
        return inflateInternal(inflater, R.layout.activity_terminal_control, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTerminalControlBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTerminalControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // A null parent with attachToRoot false leaves the new tree detached and without parent
        // layout parameters.
        return inflateInternal(inflater, R.layout.activity_terminal_control, null, false, component);
    }

    @NonNull
    public static ActivityTerminalControlBinding bind(@NonNull View view)
    {
        // Reuses the default component, in the same way as the one-argument inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTerminalControlBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_terminal_control layout.
        return (ActivityTerminalControlBinding)bind(component, view, R.layout.activity_terminal_control);
    }
}
