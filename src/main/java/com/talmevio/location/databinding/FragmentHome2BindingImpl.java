/*
 * Binds the home screen layout to a HomeFragment2. The constructor collects the root and 46 views
 * into slots, three of which hold bindings of included layouts, and makes six click listeners
 * numbered 1 to 6. Setting the fragment or invalidating sets bits in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the lock, attaches the listeners
 * on a full rebind, and runs the pending bindings of the included layouts. A click reaches
 * _internalCallbackOnClick with its listener's number and calls the matching method on the
 * fragment held at that moment.
 */
package com.talmevio.location.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talmevio.location.BR;
import com.talmevio.location.R;
import com.talmevio.location.fragment.HomeFragment2;
import com.talmevio.location.generated.callback.OnClickListener;
import com.talmevio.location.views.ArcProgress;
import com.talmevio.location.views.NoScrollViewPager;
import com.youth.banner.Banner;

public class FragmentHome2BindingImpl extends FragmentHome2Binding implements OnClickListener.Listener
{
    /**
     * Describes the included layouts; it is sized for all 47 slots, and one entry is filled in
     * below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to the slot its view takes, for views that carry an id but no binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static
    {
        // Each included layout is bound by its own binding, found through its root tag
        // "layout/<name>_0" among the children of the bound view it sits in.
        sIncludes = new ViewDataBinding.IncludedLayouts(47);
        // Index 3 is the container the three layouts sit in, and their bindings go to slots 8, 9
        // and 10. The item layout is used twice, so two slots hold separate bindings of one layout
        // type.
        sIncludes.setIncludes(3, new String[] {"layout_home_grow_info_container", "layout_supply_demand_item", "layout_supply_demand_item"}, new int[] {8, 9, 10}, new int[] {R.layout.layout_home_grow_info_container, R.layout.layout_supply_demand_item, R.layout.layout_supply_demand_item});
        // Views tagged "binding_N" in the layout take slots 1 to 10; the views below are
        // found by id.
        sViewsWithIds = new SparseIntArray();
        // Slots 11 to 46 are filled from here; each value must be a distinct slot below 47, the
        // size given to mapBindings.
        sViewsWithIds.put(R.id.tv_user_name, 11);
        sViewsWithIds.put(R.id.refresh_layout, 12);
        sViewsWithIds.put(R.id.banner, 13);
        sViewsWithIds.put(R.id.iv_weather_image, 14);
        sViewsWithIds.put(R.id.weather_status, 15);
        sViewsWithIds.put(R.id.tv_temperature, 16);
        sViewsWithIds.put(R.id.weather_refresh, 17);
        sViewsWithIds.put(R.id.weather_container_llt, 18);
        sViewsWithIds.put(R.id.btn_container_llt, 19);
        sViewsWithIds.put(R.id.arc_progress1, 20);
        sViewsWithIds.put(R.id.arc_progress2, 21);
        sViewsWithIds.put(R.id.jd_area, 22);
        sViewsWithIds.put(R.id.dp_number, 23);
        sViewsWithIds.put(R.id.tv_base_area, 24);
        sViewsWithIds.put(R.id.tv_warehouse_count, 25);
        sViewsWithIds.put(R.id.container_ipc, 26);
        sViewsWithIds.put(R.id.more_camera, 27);
        sViewsWithIds.put(R.id.banner_ipc, 28);
        sViewsWithIds.put(R.id.tv_sensor_detail, 29);
        sViewsWithIds.put(R.id.viewpager_tab_new, 30);
        sViewsWithIds.put(R.id.view_pager_new, 31);
        sViewsWithIds.put(R.id.chart_no_data_new, 32);
        sViewsWithIds.put(R.id.viewpager_tab_history, 33);
        sViewsWithIds.put(R.id.view_pager_history, 34);
        sViewsWithIds.put(R.id.chart_no_data_history, 35);
        sViewsWithIds.put(R.id.grow_monitor, 36);
        sViewsWithIds.put(R.id.vp_trace_the_source, 37);
        sViewsWithIds.put(R.id.tv_no_trace_message, 38);
        sViewsWithIds.put(R.id.tv_add_patrol_record, 39);
        sViewsWithIds.put(R.id.ll_patrol_info, 40);
        sViewsWithIds.put(R.id.tv_patrol_date, 41);
        sViewsWithIds.put(R.id.tv_patrol_time, 42);
        sViewsWithIds.put(R.id.tv_patrol_nickname, 43);
        sViewsWithIds.put(R.id.tv_patrol_remark, 44);
        sViewsWithIds.put(R.id.tv_more_supply, 45);
        sViewsWithIds.put(R.id.tv_more_demand, 46);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll then narrows it to the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentHome2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 47 slots: the root plus 46 views, indices 0 to 46.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }

    private FragmentHome2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The arguments follow the base constructor's parameter order, not slot order, so a wrong
        // index casts the wrong view and throws ClassCastException when the types differ. The 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0, (ArcProgress)bindings[20], (ArcProgress)bindings[21], (Banner)bindings[13], (Banner)bindings[28], (LinearLayout)bindings[19], (TextView)bindings[35], (TextView)bindings[32], (TextView)bindings[1], (LinearLayout)bindings[26], (LayoutSupplyDemandItemBinding)bindings[10], (TextView)bindings[23], (LayoutHomeGrowInfoContainerBinding)bindings[8], (LinearLayout)bindings[36], (ImageView)bindings[14], (TextView)bindings[22], (LinearLayout)bindings[40], (TextView)bindings[27], (TextView)bindings[7], (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[6], (SmartRefreshLayout)bindings[12], (ImageView)bindings[2], (LayoutSupplyDemandItemBinding)bindings[9], (TextView)bindings[39], (TextView)bindings[24], (TextView)bindings[46], (TextView)bindings[45], (TextView)bindings[38], (TextView)bindings[41], (TextView)bindings[43], (TextView)bindings[44], (TextView)bindings[42], (TextView)bindings[29], (TextView)bindings[16], (TextView)bindings[11], (TextView)bindings[25], (NoScrollViewPager)bindings[34], (ViewPager)bindings[31], (SmartTabLayout)bindings[33], (SmartTabLayout)bindings[30], (ViewPager)bindings[37], (LinearLayout)bindings[18], (ImageView)bindings[17], (TextView)bindings[15]);
        // Links each included binding to this one as its container.
        setContainedBinding(this.growInfo);
        setContainedBinding(this.supplyItem);
        setContainedBinding(this.demandItem);
        // Clears the binding tags that mapBindings used to find these views, which frees the tags;
        // views found only by id never had one.
        this.companyName.setTag(null);
        this.scan.setTag(null);
        this.park.setTag(null);
        this.place.setTag(null);
        this.price.setTag(null);
        this.moreGrowMonitor.setTag(null);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout)bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view, which is how bind() and DataBindingUtil.getBinding
        // find it later.
        setRootTag(root);
        // The number given to each listener is the case it selects in _internalCallbackOnClick.
        // They are made before invalidateAll, so the rebind it requests has them ready.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 5);
        mCallback6 = new OnClickListener(this, 6);
        // Leaves mDirtyFlags at 2, so the first executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 0 is the fragment variable; bit 1 stands for "rebind everything".
            mDirtyFlags = 2L;
        }
        // The included bindings are invalidated too, so a full rebind of this layout also redraws
        // their contents.
        growInfo.invalidateAll();
        supplyItem.invalidateAll();
        demandItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Own flags are checked under the lock and the included bindings after it; pending
            // work in any one of them makes the answer true.
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        if (growInfo.hasPendingBindings())
        {
            return true;
        }
        if (supplyItem.hasPendingBindings())
        {
            return true;
        }
        if (demandItem.hasPendingBindings())
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        // Any other id returns false and changes nothing; a value of the wrong type for id 2
        // throws ClassCastException.
        boolean variableSet = true;
        // 2 is the generated id of the "fragment" variable
        if (2 == variableId)
        {
            setFragment((HomeFragment2)variable);
        }
        else variableSet = false;
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable HomeFragment2 Fragment)
    {
        // Null is allowed: the listeners stay attached, but each click then does nothing. Only bit
        // 0 is set, and executeBindings acts on bit 1 alone, so flags 0 become 1, 1 & 2 is 0, and
        // nothing is attached again.
        this.mFragment = Fragment;
        synchronized (this)
        {
            mDirtyFlags |= 1L;
        }
        // Tells observers of this binding that BR.fragment changed before the rebind is requested.
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner)
    {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on, so the included layouts' bindings follow the same lifecycle as
        // this one.
        growInfo.setLifecycleOwner(lifecycleOwner);
        supplyItem.setLifecycleOwner(lifecycleOwner);
        demandItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            // Taking and clearing the flags in one locked step means a flag set during this run
            // waits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The click lambdas read the fragment only when a click comes, so they are set once,
        // on the first (full) rebind.
        if ((dirtyFlags & 2L) != 0)
        {
            // Example: after invalidateAll the flags are 2, and 2 & 2 is 2, so all six views get
            // their listener here.
            this.companyName.setOnClickListener(mCallback1);
            this.scan.setOnClickListener(mCallback2);
            this.park.setOnClickListener(mCallback3);
            this.place.setOnClickListener(mCallback4);
            this.price.setOnClickListener(mCallback5);
            this.moreGrowMonitor.setOnClickListener(mCallback6);
        }
        // The included layouts' pending bindings run on every rebind, after this layout's own,
        // whatever flags were set.
        executeBindingsOn(growInfo);
        executeBindingsOn(supplyItem);
        executeBindingsOn(demandItem);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // No fields are observed here (zero local fields), so no change can require a rebind.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0)
    {
        // Each case is the layout's @{() -> fragment.method()}; it does nothing while no fragment
        // is set.
        switch (sourceId)
        {
            case 1:
            {
                // The field is read once into a local, so the null check and the call use the same
                // fragment even if setFragment runs in between.
                HomeFragment2 fragment = mFragment;
                if (fragment != null)
                {
                    fragment.showPopupWindowSeclectCompany();
                }
                break;
            }
            case 2:
            {
                HomeFragment2 fragment = mFragment;
                if (fragment != null)
                {
                    fragment.openScan();
                }
                break;
            }
            case 3:
            {
                HomeFragment2 fragment = mFragment;
                if (fragment != null)
                {
                    fragment.showParkList();
                }
                break;
            }
            case 4:
            {
                HomeFragment2 fragment = mFragment;
                if (fragment != null)
                {
                    fragment.showPlaceList();
                }
                break;
            }
            case 5:
            {
                HomeFragment2 fragment = mFragment;
                if (fragment != null)
                {
                    fragment.openPrice();
                }
                break;
            }
            case 6:
            {
                HomeFragment2 fragment = mFragment;
                if (fragment != null)
                {
                    fragment.moreGrowMonitor();
                }
                break;
            }
        }
    }
}
