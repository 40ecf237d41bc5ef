/*
 * Implements FragmentControlCenterBinding and routes clicks on the park view to
 * ControlCenterFragment.showParkList. The public constructor has mapBindings fill a 21-slot array,
 * and the private constructor casts the slots into the superclass fields and creates a click
 * callback with source id 1. Two dirty bits coordinate the work: 0x1 is set by setFragment and 0x2
 * by invalidateAll. executeBindings installs the click listener only when 0x2 is set. When park is
 * clicked, _internalCallbackOnClick reads the current fragment and ignores the click if it is
 * null.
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
import androidx.recyclerview.widget.RecyclerView;

import com.talmevio.location.BR;
import com.talmevio.location.R;
import com.talmevio.location.fragment.ControlCenterFragment;
import com.talmevio.location.generated.callback.OnClickListener;

public class FragmentControlCenterBindingImpl extends FragmentControlCenterBinding implements OnClickListener.Listener
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static
    {
        // Slot 1 has no entry here. It belongs to park, the view with a click expression, which
        // mapBindings locates through its binding tag rather than through its id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_user_name, 2);
        sViewsWithIds.put(R.id.company_name, 3);
        sViewsWithIds.put(R.id.iv_weather_image, 4);
        sViewsWithIds.put(R.id.tv_temperature, 5);
        sViewsWithIds.put(R.id.rv_place_list, 6);
        sViewsWithIds.put(R.id.ll_valve, 7);
        sViewsWithIds.put(R.id.tv_valve_amount, 8);
        sViewsWithIds.put(R.id.ll_light, 9);
        sViewsWithIds.put(R.id.tv_light_amount, 10);
        sViewsWithIds.put(R.id.ll_rolling_machine, 11);
        sViewsWithIds.put(R.id.tv_rolling_machine_amount, 12);
        sViewsWithIds.put(R.id.ll_water_curtain, 13);
        sViewsWithIds.put(R.id.tv_water_curtain_amount, 14);
        sViewsWithIds.put(R.id.ll_wind_machine, 15);
        sViewsWithIds.put(R.id.tv_wind_machine_amount, 16);
        sViewsWithIds.put(R.id.ll_water_pump, 17);
        sViewsWithIds.put(R.id.tv_water_pump_amount, 18);
        sViewsWithIds.put(R.id.ll_water_fertilizer_machine, 19);
        sViewsWithIds.put(R.id.tv_water_fertilizer_machine_amount, 20);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Built once in the constructor and reused for every rebind. The 1 is the source id that
     * _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * The initializer sets all bits, but the constructor's invalidateAll overwrites the value with
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentControlCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // The highest slot is 20, so 21 entries cover the root, park and the 19 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private FragmentControlCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Arguments follow the superclass parameter order, not slot order: companyName, the first
        // argument, is slot 3, park is slot 1 but the tenth argument, and tvUserName is slot 2.
        // Eleven of the arguments are TextViews, so a wrong index among them passes the cast.
        super(bindingComponent, root, 0, (TextView)bindings[3], (ImageView)bindings[4], (LinearLayout)bindings[9], (LinearLayout)bindings[11], (LinearLayout)bindings[7], (LinearLayout)bindings[13], (LinearLayout)bindings[19], (LinearLayout)bindings[17], (LinearLayout)bindings[15], (TextView)bindings[1], (RecyclerView)bindings[6], (TextView)bindings[10], (TextView)bindings[12], (TextView)bindings[5], (TextView)bindings[2], (TextView)bindings[8], (TextView)bindings[14], (TextView)bindings[20], (TextView)bindings[18], (TextView)bindings[16]);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tag on park now that mapBindings has used it, just as the root's tag
        // is cleared above.
        this.park.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets bit 0x2 and schedules the rebind that attaches the click listener to park.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Only bit 0x2 is set here, so a later executeBindings attaches the listener whether
            // or not a fragment has been set.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        // For example, setVariable(2, fragment) stores the fragment and returns true, while any
        // other id returns false and changes nothing. A value that is not a ControlCenterFragment
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        // 2 is the generated id of the "fragment" variable
        if (2 == variableId)
        {
            setFragment((ControlCenterFragment)variable);
        }
        else variableSet = false;
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable ControlCenterFragment Fragment)
    {
        // The reference is stored before the dirty bit and the notification, so anything reacting
        // to either one already sees the new fragment.
        this.mFragment = Fragment;
        synchronized (this)
        {
            // ORs in 0x1 rather than assigning, so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that the fragment property changed.
        notifyPropertyChanged(BR.fragment);
        // Schedules executeBindings. With only 0x1 set, that pass attaches no listener, which is
        // enough because the callback reads mFragment when the click happens.
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            // The flags are copied and zeroed under the lock, so a setFragment that arrives during
            // this pass sets its bit in the cleared word and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0)
        {
            // Runs only when bit 0x2 was set, which invalidateAll does. setFragment's 0x1 alone
            // leaves the existing listener in place.
            this.park.setOnClickListener(mCallback1);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0)
    {
        // Case 1 is the source id given to mCallback1, which is attached to park. Any other id
        // falls through and does nothing.
        switch (sourceId)
        {
            case 1:
            {
                // localize variables for thread safety
                // fragment
                ControlCenterFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // The fragment is checked through the local copy, so a concurrent
                // setFragment(null) between this check and the call cannot turn the call into a
                // null dereference.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull)
                {
                    // fragment.showParkList()
                    fragment.showParkList();
                }
                // A null fragment means the click is dropped without any effect.
                break;
            }
        }
    }
}
