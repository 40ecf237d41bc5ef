/*
 * Base type of the profile screen's binding: it holds public references to 23 views of
 * fragment_personal (21 text views and two image views) and to the hosting PersonalFragment, its
 * one bindable variable. The static inflate and bind methods build the binding either by inflating
 * the layout or from a root view that is already inflated. The concrete subclass fills the view
 * fields through the protected constructor and implements setFragment.
 */
package com.talmevio.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;
import com.talmevio.location.fragment.PersonalFragment;

/**
 * Holds the views of R.layout.fragment_personal plus one bindable variable, the hosting
 * PersonalFragment. Every entry of the profile menu calls one of its public methods.
 */
public abstract class FragmentPersonalBinding extends ViewDataBinding
{
    /**
     * Every view field is final and non-null, set once by the constructor from the slot the
     * subclass maps to it.
     */
    @NonNull
    public final TextView attendanceSetting;
    @NonNull
    public final TextView blackList;
    @NonNull
    public final TextView companyName;
    @NonNull
    public final TextView drone;
    @NonNull
    public final TextView electronicFence;
    @NonNull
    public final TextView employeeAttendance;
    @NonNull
    public final TextView exchange;
    @NonNull
    public final TextView facePunchTheClock;
    @NonNull
    public final TextView inWarehouse;
    @NonNull
    public final TextView inventory;
    @NonNull
    public final TextView joinCompany;
    @NonNull
    public final TextView longTermEmployeeManagement;
    @NonNull
    public final TextView longTermEmployeeRecord;
    @NonNull
    public final TextView longTermEmployeeRecordAbnormal;
    @NonNull
    public final TextView outWarehouse;
    @NonNull
    public final TextView realname;
    @NonNull
    public final TextView robot;
    @NonNull
    public final ImageView setting;
    @NonNull
    public final TextView shortTermEmployeeRecord;
    @NonNull
    public final TextView shortTermEmployeeRecordAbnormal;
    @NonNull
    public final TextView smartControl;
    @NonNull
    public final ImageView userPic;
    @NonNull
    public final TextView workOrder;
    @Bindable
    protected PersonalFragment mFragment;

    /**
     * The parameters follow the fields' order. _localFieldCount goes straight to ViewDataBinding
     * as the number of observable fields it can track.
     */
    protected FragmentPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView attendanceSetting, TextView blackList, TextView companyName, TextView drone, TextView electronicFence, TextView employeeAttendance, TextView exchange, TextView facePunchTheClock, TextView inWarehouse, TextView inventory, TextView joinCompany, TextView longTermEmployeeManagement, TextView longTermEmployeeRecord, TextView longTermEmployeeRecordAbnormal, TextView outWarehouse, TextView realname, TextView robot, ImageView setting, TextView shortTermEmployeeRecord, TextView shortTermEmployeeRecordAbnormal, TextView smartControl, ImageView userPic, TextView workOrder)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.attendanceSetting = attendanceSetting;
        this.blackList = blackList;
        this.companyName = companyName;
        this.drone = drone;
        this.electronicFence = electronicFence;
        this.employeeAttendance = employeeAttendance;
        this.exchange = exchange;
        this.facePunchTheClock = facePunchTheClock;
        this.inWarehouse = inWarehouse;
        this.inventory = inventory;
        this.joinCompany = joinCompany;
        this.longTermEmployeeManagement = longTermEmployeeManagement;
        this.longTermEmployeeRecord = longTermEmployeeRecord;
        this.longTermEmployeeRecordAbnormal = longTermEmployeeRecordAbnormal;
        this.outWarehouse = outWarehouse;
        this.realname = realname;
        this.robot = robot;
        this.setting = setting;
        this.shortTermEmployeeRecord = shortTermEmployeeRecord;
        this.shortTermEmployeeRecordAbnormal = shortTermEmployeeRecordAbnormal;
        this.smartControl = smartControl;
        this.userPic = userPic;
        this.workOrder = workOrder;
    }

    /**
     * The concrete binding stores the fragment and schedules a rebind, which wires the click
     * listeners that call its methods.
     */
    public abstract void setFragment(@Nullable PersonalFragment fragment);

    /**
     * Returns null until setFragment has been called.
     */
    @Nullable
    public PersonalFragment getFragment()
    {
        return mFragment;
    }

    @NonNull
    public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // Uses the default DataBindingComponent; when attachToRoot is true, the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // Variant that lets the caller pick the component; every inflate path ends here or in the
        // overload below that has no root.
        return inflateInternal(inflater, R.layout.fragment_personal, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater)
    {
        // No parent is given, so the returned view is detached and takes no layout parameters from
        // a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        return inflateInternal(inflater, R.layout.fragment_personal, null, false, component);
    }

    @NonNull
    public static FragmentPersonalBinding bind(@NonNull View view)
    {
        // Builds the binding for a view that was inflated elsewhere, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPersonalBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated fragment_personal layout.
        return (FragmentPersonalBinding)bind(component, view, R.layout.fragment_personal);
    }
}
