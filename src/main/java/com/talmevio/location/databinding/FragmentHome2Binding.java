/*
 * Gives typed access to the home screen's views, three nested bindings and one bindable
 * HomeFragment2 property, and creates instances from R.layout.fragment_home2. The constructor
 * stores each view or nested binding once in a final field. mFragment is the only field that is
 * not final: the abstract setFragment writes it and getFragment reads it back. Every inflate and
 * bind overload passes that layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * and casts the result, so the concrete subclass decides how the fragment is bound.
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
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talmevio.location.R;
import com.talmevio.location.fragment.HomeFragment2;
import com.talmevio.location.views.ArcProgress;
import com.talmevio.location.views.NoScrollViewPager;
import com.youth.banner.Banner;

/**
 * Holds the views of R.layout.fragment_home2 plus one bindable variable, the hosting
 * HomeFragment2. grow_info, supply_item and demand_item are included layouts, each held by
 * its own binding.
 */
public abstract class FragmentHome2Binding extends ViewDataBinding
{
    /**
     * Both ArcProgress fields are typed with the app's own view class, so its methods are
     * reachable without a cast.
     */
    @NonNull
    public final ArcProgress arcProgress1;
    @NonNull
    public final ArcProgress arcProgress2;
    /**
     * Both Banner fields have the same type, so a call meant for one compiles just as well on the
     * other.
     */
    @NonNull
    public final Banner banner;
    @NonNull
    public final Banner bannerIpc;
    @NonNull
    public final LinearLayout btnContainerLlt;
    @NonNull
    public final TextView chartNoDataHistory;
    @NonNull
    public final TextView chartNoDataNew;
    @NonNull
    public final TextView companyName;
    @NonNull
    public final LinearLayout containerIpc;
    /**
     * Holds a nested binding, not a view, and its own fields reach the views inside. supplyItem
     * has the same type, so one included layout serves both, and only the chosen field tells them
     * apart.
     */
    @NonNull
    public final LayoutSupplyDemandItemBinding demandItem;
    @NonNull
    public final TextView dpNumber;
    /**
     * A nested binding whose views are reached through it, not through this class.
     */
    @NonNull
    public final LayoutHomeGrowInfoContainerBinding growInfo;
    @NonNull
    public final LinearLayout growMonitor;
    @NonNull
    public final ImageView ivWeatherImage;
    @NonNull
    public final TextView jdArea;
    @NonNull
    public final LinearLayout llPatrolInfo;
    @NonNull
    public final TextView moreCamera;
    @NonNull
    public final TextView moreGrowMonitor;
    @NonNull
    public final TextView park;
    @NonNull
    public final TextView place;
    @NonNull
    public final TextView price;
    /**
     * Only the reference is held; no refresh listener is set anywhere in this class.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ImageView scan;
    @NonNull
    public final LayoutSupplyDemandItemBinding supplyItem;
    @NonNull
    public final TextView tvAddPatrolRecord;
    @NonNull
    public final TextView tvBaseArea;
    @NonNull
    public final TextView tvMoreDemand;
    @NonNull
    public final TextView tvMoreSupply;
    @NonNull
    public final TextView tvNoTraceMessage;
    @NonNull
    public final TextView tvPatrolDate;
    @NonNull
    public final TextView tvPatrolNickname;
    @NonNull
    public final TextView tvPatrolRemark;
    @NonNull
    public final TextView tvPatrolTime;
    @NonNull
    public final TextView tvSensorDetail;
    @NonNull
    public final TextView tvTemperature;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvWarehouseCount;
    /**
     * Typed as NoScrollViewPager, unlike viewPagerNew and vpTraceTheSource, so only this field
     * exposes that class's own methods without a cast.
     */
    @NonNull
    public final NoScrollViewPager viewPagerHistory;
    @NonNull
    public final ViewPager viewPagerNew;
    /**
     * Each SmartTabLayout is paired with a pager by name only. Nothing here connects a tab strip
     * to its pager, so the calling code must do it.
     */
    @NonNull
    public final SmartTabLayout viewpagerTabHistory;
    @NonNull
    public final SmartTabLayout viewpagerTabNew;
    @NonNull
    public final ViewPager vpTraceTheSource;
    @NonNull
    public final LinearLayout weatherContainerLlt;
    @NonNull
    public final ImageView weatherRefresh;
    @NonNull
    public final TextView weatherStatus;
    @Bindable
    protected HomeFragment2 mFragment;

    /**
     * The arguments follow the fields' alphabetical order, with the nested bindings mixed in among
     * the views. Many share a type, such as the TextViews and the two
     * LayoutSupplyDemandItemBinding values, so a swap in the subclass call compiles but wires the
     * wrong view.
     */
    protected FragmentHome2Binding(Object _bindingComponent, View _root, int _localFieldCount, ArcProgress arcProgress1, ArcProgress arcProgress2, Banner banner, Banner bannerIpc, LinearLayout btnContainerLlt, TextView chartNoDataHistory, TextView chartNoDataNew, TextView companyName, LinearLayout containerIpc, LayoutSupplyDemandItemBinding demandItem, TextView dpNumber, LayoutHomeGrowInfoContainerBinding growInfo, LinearLayout growMonitor, ImageView ivWeatherImage, TextView jdArea, LinearLayout llPatrolInfo, TextView moreCamera, TextView moreGrowMonitor, TextView park, TextView place, TextView price, SmartRefreshLayout refreshLayout, ImageView scan, LayoutSupplyDemandItemBinding supplyItem, TextView tvAddPatrolRecord, TextView tvBaseArea, TextView tvMoreDemand, TextView tvMoreSupply, TextView tvNoTraceMessage, TextView tvPatrolDate, TextView tvPatrolNickname, TextView tvPatrolRemark, TextView tvPatrolTime, TextView tvSensorDetail, TextView tvTemperature, TextView tvUserName, TextView tvWarehouseCount, NoScrollViewPager viewPagerHistory, ViewPager viewPagerNew, SmartTabLayout viewpagerTabHistory, SmartTabLayout viewpagerTabNew, ViewPager vpTraceTheSource, LinearLayout weatherContainerLlt, ImageView weatherRefresh, TextView weatherStatus)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.arcProgress1 = arcProgress1;
        this.arcProgress2 = arcProgress2;
        this.banner = banner;
        this.bannerIpc = bannerIpc;
        this.btnContainerLlt = btnContainerLlt;
        this.chartNoDataHistory = chartNoDataHistory;
        this.chartNoDataNew = chartNoDataNew;
        this.companyName = companyName;
        this.containerIpc = containerIpc;
        this.demandItem = demandItem;
        this.dpNumber = dpNumber;
        this.growInfo = growInfo;
        this.growMonitor = growMonitor;
        this.ivWeatherImage = ivWeatherImage;
        this.jdArea = jdArea;
        this.llPatrolInfo = llPatrolInfo;
        this.moreCamera = moreCamera;
        this.moreGrowMonitor = moreGrowMonitor;
        this.park = park;
        this.place = place;
        this.price = price;
        this.refreshLayout = refreshLayout;
        this.scan = scan;
        this.supplyItem = supplyItem;
        this.tvAddPatrolRecord = tvAddPatrolRecord;
        this.tvBaseArea = tvBaseArea;
        this.tvMoreDemand = tvMoreDemand;
        this.tvMoreSupply = tvMoreSupply;
        this.tvNoTraceMessage = tvNoTraceMessage;
        this.tvPatrolDate = tvPatrolDate;
        this.tvPatrolNickname = tvPatrolNickname;
        this.tvPatrolRemark = tvPatrolRemark;
        this.tvPatrolTime = tvPatrolTime;
        this.tvSensorDetail = tvSensorDetail;
        this.tvTemperature = tvTemperature;
        this.tvUserName = tvUserName;
        this.tvWarehouseCount = tvWarehouseCount;
        this.viewPagerHistory = viewPagerHistory;
        this.viewPagerNew = viewPagerNew;
        this.viewpagerTabHistory = viewpagerTabHistory;
        this.viewpagerTabNew = viewpagerTabNew;
        this.vpTraceTheSource = vpTraceTheSource;
        this.weatherContainerLlt = weatherContainerLlt;
        this.weatherRefresh = weatherRefresh;
        this.weatherStatus = weatherStatus;
    }

    /**
     * The concrete binding stores the fragment and schedules a rebind, which wires the click
     * listeners that call its methods.
     */
    public abstract void setFragment(@Nullable HomeFragment2 fragment);

    /**
     * Returns null until setFragment has been called.
     */
    @Nullable
    public HomeFragment2 getFragment()
    {
        // Returns the field directly, with no lock, so it reflects the last value the subclass
        // stored.
        return mFragment;
    }

    @NonNull
    public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // Uses the default component, which is null unless DataBindingUtil.setDefaultComponent was
        // called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // The component must be a DataBindingComponent or null. With attachToRoot true, the
        // inflated root is added to the given parent.
        return inflateInternal(inflater, R.layout.fragment_home2, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater)
    {
        // Same as the three-argument form with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // Inflates with no parent, so the root is not attached and its layout params are not
        // resolved against a container.
        return inflateInternal(inflater, R.layout.fragment_home2, null, false, component);
    }

    @NonNull
    public static FragmentHome2Binding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHome2Binding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated fragment_home2 layout.
        return (FragmentHome2Binding)bind(component, view, R.layout.fragment_home2);
    }
}
