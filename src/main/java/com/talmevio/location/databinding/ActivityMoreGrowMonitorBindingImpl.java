/*
 * Wires the grow monitor screen: a root LinearLayout, a back ImageView and a LinearLayout
 * container, with no variables or expressions. The static id table drives mapBindings, whose array
 * the private constructor casts into the parent's two fields. A single dirty flag, read and
 * written under the binding's own lock, tracks whether a rebind is pending. invalidateAll sets it
 * and asks for a rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.talmevio.location.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;

public class ActivityMoreGrowMonitorBindingImpl extends ActivityMoreGrowMonitorBinding
{
    /**
     * Null because the layout includes no other binding layouts, so mapBindings creates no child
     * bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static
    {
        // Slots follow the views' order in the layout. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.grow_monitor, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Minus one sets every bit, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityMoreGrowMonitorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 3 slots: the root plus 2 views, indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityMoreGrowMonitorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slot 1 becomes back and slot 2 becomes growMonitor; if either view in the layout changes
        // type, these casts throw ClassCastException.
        super(bindingComponent, root, 0, (ImageView)bindings[1], (LinearLayout)bindings[2]);
        this.mboundView0 = (LinearLayout)bindings[0];
        // The root's tag marked it for mapBindings and is cleared once the views are found.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so bind on that view later returns this instance
        // instead of building another.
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
        // Asks the library to schedule executeBindings; it runs outside the lock so that work is
        // not done while holding it.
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
        // The layout declares no variables: every id is reported as accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // There are no expressions, so a rebind only clears the flags.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // No observable field is registered, because zero local fields were passed to the parent,
        // so there is never a change to react to.
        return false;
    }
}
