/*
 * Wires one list item whose root LinearLayout holds an image and four texts, with no variables or
 * expressions. The static table gives each child id a slot, mapBindings fills an array of six
 * slots from the item's views, and the private constructor casts them into the parent's fields. A
 * single dirty flag, guarded by the binding's own lock, records whether a rebind is pending.
 * invalidateAll sets it and executeBindings clears it.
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

import com.talmevio.location.R;

public class ActivityLongTermEmployeeManagementItemBindingImpl extends ActivityLongTermEmployeeManagementItemBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 follow the layout, while the parent takes its views sorted by field name,
        // which is why the constructor reads the slots out of order.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.work_type, 3);
        sViewsWithIds.put(R.id.join_time, 4);
        sViewsWithIds.put(R.id.delete, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Minus one sets every bit, so a pending rebind is reported from the moment the object exists.
     */
    private long mDirtyFlags = -1L;

    public ActivityLongTermEmployeeManagementItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Six slots: the root in slot 0 plus the five ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityLongTermEmployeeManagementItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // For example, delete is slot 5 but the first view parameter, so bindings[5] comes first.
        super(bindingComponent, root, 0, (TextView)bindings[5], (ImageView)bindings[1], (TextView)bindings[4], (TextView)bindings[2], (TextView)bindings[3]);
        this.mboundView0 = (LinearLayout)bindings[0];
        // Clears the tag that marked the root for mapBindings; setRootTag then stores this binding
        // on the root, so a later bind on that view finds this instance.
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
        // Called after the lock is released; the library runs executeBindings later, which resets
        // the flag.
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
