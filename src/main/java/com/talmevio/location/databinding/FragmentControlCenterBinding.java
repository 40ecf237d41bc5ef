/*
 * Declares the abstract holder for the control-center layout: twenty views as final public fields,
 * plus a bindable fragment reference. The subclass sets that reference through setFragment and
 * calls it when the park view is clicked. The constructor assigns every view once. The inflate
 * overloads create the tree, and the bind overloads wrap one that already exists. The overloads
 * without a component look up DataBindingUtil's default component and forward to the deprecated
 * overloads, which pass this layout's resource id to inflateInternal or to the base bind.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmevio.location.R;
import com.talmevio.location.fragment.ControlCenterFragment;

/**
 * Holds the views of R.layout.fragment_control_center plus one bindable variable, the hosting
 * ControlCenterFragment.
 */
public abstract class FragmentControlCenterBinding extends ViewDataBinding
{
    @NonNull
    public final TextView companyName;
    @NonNull
    public final ImageView ivWeatherImage;
    @NonNull
    public final LinearLayout llLight;
    @NonNull
    public final LinearLayout llRollingMachine;
    @NonNull
    public final LinearLayout llValve;
    @NonNull
    public final LinearLayout llWaterCurtain;
    @NonNull
    public final LinearLayout llWaterFertilizerMachine;
    @NonNull
    public final LinearLayout llWaterPump;
    @NonNull
    public final LinearLayout llWindMachine;
    @NonNull
    public final TextView park;
    @NonNull
    public final RecyclerView rvPlaceList;
    @NonNull
    public final TextView tvLightAmount;
    @NonNull
    public final TextView tvRollingMachineAmount;
    @NonNull
    public final TextView tvTemperature;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvValveAmount;
    @NonNull
    public final TextView tvWaterCurtainAmount;
    @NonNull
    public final TextView tvWaterFertilizerMachineAmount;
    @NonNull
    public final TextView tvWaterPumpAmount;
    @NonNull
    public final TextView tvWindMachineAmount;
    @Bindable
    protected ControlCenterFragment mFragment;

    /**
     * The parameters are eleven TextViews, seven LinearLayouts, one ImageView and one
     * RecyclerView. Two views of the same type could therefore be swapped with no compile error,
     * so the argument order must match exactly. _localFieldCount is the number of observable
     * fields the subclass tracks.
     */
    protected FragmentControlCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView companyName, ImageView ivWeatherImage, LinearLayout llLight, LinearLayout llRollingMachine, LinearLayout llValve, LinearLayout llWaterCurtain, LinearLayout llWaterFertilizerMachine, LinearLayout llWaterPump, LinearLayout llWindMachine, TextView park, RecyclerView rvPlaceList, TextView tvLightAmount, TextView tvRollingMachineAmount, TextView tvTemperature, TextView tvUserName, TextView tvValveAmount, TextView tvWaterCurtainAmount, TextView tvWaterFertilizerMachineAmount, TextView tvWaterPumpAmount, TextView tvWindMachineAmount)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.companyName = companyName;
        this.ivWeatherImage = ivWeatherImage;
        this.llLight = llLight;
        this.llRollingMachine = llRollingMachine;
        this.llValve = llValve;
        this.llWaterCurtain = llWaterCurtain;
        this.llWaterFertilizerMachine = llWaterFertilizerMachine;
        this.llWaterPump = llWaterPump;
        this.llWindMachine = llWindMachine;
        this.park = park;
        this.rvPlaceList = rvPlaceList;
        this.tvLightAmount = tvLightAmount;
        this.tvRollingMachineAmount = tvRollingMachineAmount;
        this.tvTemperature = tvTemperature;
        this.tvUserName = tvUserName;
        this.tvValveAmount = tvValveAmount;
        this.tvWaterCurtainAmount = tvWaterCurtainAmount;
        this.tvWaterFertilizerMachineAmount = tvWaterFertilizerMachineAmount;
        this.tvWaterPumpAmount = tvWaterPumpAmount;
        this.tvWindMachineAmount = tvWindMachineAmount;
    }

    /**
     * The implementation stores the value, sets its dirty bit, notifies listeners of BR.fragment
     * and requests a rebind. Null is accepted, and it makes clicks on park do nothing.
     */
    public abstract void setFragment(@Nullable ControlCenterFragment fragment);

    /**
     * Returns null until setFragment has been called.
     */
    @Nullable
    public ControlCenterFragment getFragment()
    {
        return mFragment;
    }

    @NonNull
    public static FragmentControlCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // The default component may be null when none was ever set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentControlCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters and may be null.
        return inflateInternal(inflater, R.layout.fragment_control_center, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentControlCenterBinding inflate(@NonNull LayoutInflater inflater)
    {
        // Uses the same default-component lookup as the three-argument form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentControlCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // Inflates with no parent, so the tree is detached and has no parent layout parameters.
        return inflateInternal(inflater, R.layout.fragment_control_center, null, false, component);
    }

    @NonNull
    public static FragmentControlCenterBinding bind(@NonNull View view)
    {
        // Binds with the default component; the view must come from an earlier inflation of this
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentControlCenterBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated fragment_control_center layout.
        return (FragmentControlCenterBinding)bind(component, view, R.layout.fragment_control_center);
    }
}
