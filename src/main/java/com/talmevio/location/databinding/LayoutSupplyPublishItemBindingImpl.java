/*
 * Data-binding class for a layout with a LinearLayout root and no variables or expressions. The
 * constructor maps the single root view and marks everything dirty. invalidateAll sets the one
 * dirty bit and requests a rebind, executeBindings later clears it, and hasPendingBindings reports
 * whether that bit is still set.
 */
package com.talmevio.location.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;

public class LayoutSupplyPublishItemBindingImpl extends LayoutSupplyPublishItemBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts at -1 (all bits set), so the binding counts as pending until the constructor's
     * invalidateAll narrows it to bit 1. Every access shown takes the lock on this.
     */
    private long mDirtyFlags = -1L;

    public LayoutSupplyPublishItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 1 slots: the root plus 0 views, indices 0 to 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LayoutSupplyPublishItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The 0 registers no observable fields, and onFieldChange below likewise never reports a
        // change.
        super(bindingComponent, root, 0);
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
            // Bit 1 is the only flag this layout uses; it keeps hasPendingBindings true until
            // executeBindings runs.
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
        return false;
    }
}
