/*
 * Wires the demand form: a root LinearLayout with eleven id'd children and no variables or
 * expressions. The id table tells mapBindings which slot each view goes in. The private
 * constructor casts the twelve-slot array into the parent's fields in the parent's parameter
 * order. After that the only state is a dirty flag under the binding's lock. invalidateAll sets
 * it, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.talmevio.location.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;

public class ActivityMyDemandBindingImpl extends ActivityMyDemandBinding
{
    /**
     * Null because the layout includes no other binding layouts, so no slots hold child bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static
    {
        // Slots follow the views' order in the layout. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.goods_name, 2);
        sViewsWithIds.put(R.id.username, 3);
        sViewsWithIds.put(R.id.phone, 4);
        sViewsWithIds.put(R.id.address, 5);
        sViewsWithIds.put(R.id.price, 6);
        sViewsWithIds.put(R.id.price_interview, 7);
        sViewsWithIds.put(R.id.provide_method, 8);
        sViewsWithIds.put(R.id.output, 9);
        sViewsWithIds.put(R.id.date, 10);
        sViewsWithIds.put(R.id.submit, 11);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits set, so the form counts as needing a rebind from the moment it exists.
     */
    private long mDirtyFlags = -1L;

    public ActivityMyDemandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 12 slots: the root plus 11 views, indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityMyDemandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // For example, address is the fifth mapped view, so it sits in slot 5, yet it is the first
        // view parameter, so bindings[5] leads. Each cast must match the view type in the layout
        // or construction throws ClassCastException.
        super(bindingComponent, root, 0, (EditText)bindings[5], (ImageView)bindings[1], (TextView)bindings[10], (EditText)bindings[2], (EditText)bindings[9], (EditText)bindings[4], (EditText)bindings[6], (CheckBox)bindings[7], (EditText)bindings[8], (TextView)bindings[11], (EditText)bindings[3]);
        this.mboundView0 = (LinearLayout)bindings[0];
        // The root's tag was only needed so mapBindings could recognise it, and is cleared here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and asks for a rebind, so the first executeBindings runs even though
        // there is nothing to bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            mDirtyFlags = 1L;
        }
        // Outside the lock: the library schedules executeBindings, which resets the flag to zero.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Any nonzero value, including the starting minus one, means a rebind is still
            // pending.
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
        // Zero local fields were registered with the parent, so no observable ever reports a
        // change here.
        return false;
    }
}
