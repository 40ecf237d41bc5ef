/*
 * Concrete binding for activity_drone. It maps the root and eleven identified views into a
 * twelve-slot array, casts each slot into the matching parent parameter, tags the root with this
 * binding and marks itself dirty. There are no variables or expressions, so the only runtime state
 * is mDirtyFlags. invalidateAll sets it and schedules a rebind, executeBindings clears it and
 * hasPendingBindings reads it, each under the instance lock.
 */
package com.talmevio.location.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;

public class ActivityDroneBindingImpl extends ActivityDroneBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static
    {
        // Each view id maps to a slot in the array that mapBindings fills, and slot 0 is kept for
        // the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.drone_name, 2);
        sViewsWithIds.put(R.id.drone_online_iv, 3);
        sViewsWithIds.put(R.id.drone_online_tv, 4);
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.cover, 6);
        sViewsWithIds.put(R.id.xltimes, 7);
        sViewsWithIds.put(R.id.zxtimes, 8);
        sViewsWithIds.put(R.id.nexttime, 9);
        sViewsWithIds.put(R.id.fly_record, 10);
        sViewsWithIds.put(R.id.notice, 11);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * A nonzero value means a rebind is pending; the initial all-ones value becomes 1 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityDroneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 12 slots: the root plus 11 views, indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityDroneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slots are read in the parent's alphabetical parameter order. For example, container is
        // slot 5, flyRecord slot 10, nexttime slot 9 and notice slot 11. Most parameters are
        // TextViews, so a wrong index would compile and cast without error but put the wrong view
        // in a field.
        super(bindingComponent, root, 0, (ImageView)bindings[1], (RelativeLayout)bindings[5], (TextView)bindings[6], (TextView)bindings[2], (ImageView)bindings[3], (TextView)bindings[4], (TextView)bindings[10], (TextView)bindings[9], (TextView)bindings[11], (TextView)bindings[7], (TextView)bindings[8]);
        this.mboundView0 = (LinearLayout)bindings[0];
        // Empties the root's plain tag before setRootTag stores this binding on it.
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
        // Called after the lock is released; the library defers executeBindings instead of running
        // it inside this call.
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
        // The layout has no variables, so every id is accepted and no value is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // Nothing is bound by expression, so resetting the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // The local field count is 0, so no observable is registered and no change is reported.
        return false;
    }
}
