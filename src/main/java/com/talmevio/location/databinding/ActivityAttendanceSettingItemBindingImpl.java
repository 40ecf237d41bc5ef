/*
 * Concrete binding for the item layout: mapBindings walks the root once into a 7-slot array, slot
 * 0 the LinearLayout root and slots 1 to 6 from sViewsWithIds, and the constructor passes those
 * six views up to the parent. No variables or expressions exist, so mDirtyFlags is the whole
 * state: invalidateAll sets it and requests a rebind, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package com.talmevio.location.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;

public class ActivityAttendanceSettingItemBindingImpl extends ActivityAttendanceSettingItemBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.delete, 2);
        sViewsWithIds.put(R.id.starttime_llt, 3);
        sViewsWithIds.put(R.id.starttime, 4);
        sViewsWithIds.put(R.id.endtime_llt, 5);
        sViewsWithIds.put(R.id.endtime, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1 leaves every bit set, so the binding counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityAttendanceSettingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 7 slots: the root plus the six ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityAttendanceSettingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slots map as delete 2, endtime 6, endtimeLlt 5, name 1, starttime 4, starttimeLlt 3;
        // mixing up a TextView slot and a LinearLayout slot fails the cast.
        super(bindingComponent, root, 0, (TextView)bindings[2], (TextView)bindings[6], (LinearLayout)bindings[5], (TextView)bindings[1], (TextView)bindings[4], (LinearLayout)bindings[3]);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}
