/*
 * Implements ActivityTerminalControlBinding for a layout whose views carry ids but no binding
 * expressions. The public constructor lets mapBindings fill an eighteen-slot array from
 * sViewsWithIds, and the private constructor hands those slots to the superclass fields.
 * invalidateAll then schedules a first rebind, which has nothing to evaluate and only resets the
 * dirty flags.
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

import com.talmevio.location.R;

public class ActivityTerminalControlBindingImpl extends ActivityTerminalControlBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so the ids take slots 1 through 17.
     */
    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.ll_valve, 2);
        sViewsWithIds.put(R.id.ll_valve_bg, 3);
        sViewsWithIds.put(R.id.ll_light, 4);
        sViewsWithIds.put(R.id.ll_light_bg, 5);
        sViewsWithIds.put(R.id.ll_rolling_machine, 6);
        sViewsWithIds.put(R.id.ll_rolling_machine_bg, 7);
        sViewsWithIds.put(R.id.ll_water_curtain, 8);
        sViewsWithIds.put(R.id.ll_water_curtain_bg, 9);
        sViewsWithIds.put(R.id.ll_wind_machine, 10);
        sViewsWithIds.put(R.id.ll_wind_machine_bg, 11);
        sViewsWithIds.put(R.id.ll_water_pump, 12);
        sViewsWithIds.put(R.id.ll_water_pump_bg, 13);
        sViewsWithIds.put(R.id.ll_place_list, 14);
        sViewsWithIds.put(R.id.tv_place_name, 15);
        sViewsWithIds.put(R.id.rv_terminal_list, 16);
        sViewsWithIds.put(R.id.tv_no_terminal, 17);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityTerminalControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // The size must exceed the highest slot in sViewsWithIds, which is 17. A size of 18
        // therefore covers the root and every mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivityTerminalControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Arguments follow the superclass parameter order, which differs from slot order. For
        // example, llLight is the second argument but slot 4, and llValve is the seventh argument
        // but slot 2. Most of these views are LinearLayouts, so a wrong index would still pass the
        // cast and silently wire the wrong view.
        super(bindingComponent, root, 0, (ImageView)bindings[1], (LinearLayout)bindings[4], (LinearLayout)bindings[5], (LinearLayout)bindings[14], (LinearLayout)bindings[6], (LinearLayout)bindings[7], (LinearLayout)bindings[2], (LinearLayout)bindings[3], (LinearLayout)bindings[8], (LinearLayout)bindings[9], (LinearLayout)bindings[12], (LinearLayout)bindings[13], (LinearLayout)bindings[10], (LinearLayout)bindings[11], (RecyclerView)bindings[16], (TextView)bindings[17], (TextView)bindings[15]);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so the first pass happens soon after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Any nonzero value counts as pending, and this binding uses only the lowest bit.
            mDirtyFlags = 1L;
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
        // Returns true for any id and value, and ignores both arguments.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // The flags are cleared under the same lock that invalidateAll uses, so a call racing
            // with this pass either lands before the clear or leaves the binding dirty again.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // No observable fields were registered (the constructor passed 0), so no change is treated
        // as needing a rebind.
        return false;
    }
}
