/*
 * Exposes the three views of the supply and demand tab screen and provides static factories for
 * that layout. The views are a back button, a ViewPager and the SmartTabLayout from the
 * smarttablayout library. The inflate overloads funnel into inflateInternal with
 * R.layout.activity_supply_demand_info, and the bind overloads into the base bind with that id.
 * The versions without a component use DataBindingUtil.getDefaultComponent(). The protected
 * constructor stores the views a concrete subclass has located; nothing here links the tabs to the
 * pager.
 */
package com.talmevio.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talmevio.location.R;

/**
 * Holds the views of R.layout.activity_supply_demand_info: the tabs and pager of the supply
 * and demand lists.
 */
public abstract class ActivitySupplyDemandInfoBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView back;
    @NonNull
    public final ViewPager viewpager;
    @NonNull
    public final SmartTabLayout viewpagertab;

    /**
     * All three parameters have different types, so a misordered call fails to compile; the fields
     * are final and not changed after this.
     */
    protected ActivitySupplyDemandInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, ViewPager viewpager, SmartTabLayout viewpagertab)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.viewpager = viewpager;
        this.viewpagertab = viewpagertab;
    }

    @NonNull
    public static ActivitySupplyDemandInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // Defers to the deprecated overload with the default component, which is null unless one
        // has been set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySupplyDemandInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        return inflateInternal(inflater, R.layout.activity_supply_demand_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySupplyDemandInfoBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySupplyDemandInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // Inflates with no parent and attachToRoot false, so the returned root is not attached
        // anywhere.
        return inflateInternal(inflater, R.layout.activity_supply_demand_info, null, false, component);
    }

    @NonNull
    public static ActivitySupplyDemandInfoBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySupplyDemandInfoBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_supply_demand_info layout.
        return (ActivitySupplyDemandInfoBinding)bind(component, view, R.layout.activity_supply_demand_info);
    }
}
