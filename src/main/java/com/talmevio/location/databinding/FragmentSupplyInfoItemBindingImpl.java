/*
 * Implements the supply-post row binding by locating its eleven views once and keeping a dirty
 * flag that no expression reads. The public constructor asks mapBindings for a twelve-slot array,
 * filled by walking the row's tree with the ids in sViewsWithIds. The private constructor hands
 * eleven slots to the base class in field order and keeps slot 0 as the root LinearLayout. The
 * layout has no variables, so invalidateAll and executeBindings only set and clear mDirtyFlags.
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

public class FragmentSupplyInfoItemBindingImpl extends FragmentSupplyInfoItemBinding
{
    /**
     * Null because the row includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static
    {
        // Slots follow the views' order in the layout. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_pic, 1);
        sViewsWithIds.put(R.id.product_name, 2);
        sViewsWithIds.put(R.id.publish_date, 3);
        sViewsWithIds.put(R.id.linkman, 4);
        sViewsWithIds.put(R.id.phone, 5);
        sViewsWithIds.put(R.id.quantity, 6);
        sViewsWithIds.put(R.id.date, 7);
        sViewsWithIds.put(R.id.provide, 8);
        sViewsWithIds.put(R.id.price, 9);
        sViewsWithIds.put(R.id.address, 10);
        sViewsWithIds.put(R.id.call_phone, 11);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Non-zero marks a pending rebind, read and written under the lock on this.
     */
    private long mDirtyFlags = -1L;

    public FragmentSupplyInfoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 12 slots: the root plus 11 views, indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentSupplyInfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slot numbers follow layout order but arguments follow field order: address is slot 10,
        // callPhone 11, date 7, linkman 4, phone 5, price 9, productName 2, productPic 1, provide
        // 8, publishDate 3 and quantity 6.
        super(bindingComponent, root, 0, (TextView)bindings[10], (ImageView)bindings[11], (TextView)bindings[7], (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[9], (TextView)bindings[2], (ImageView)bindings[1], (TextView)bindings[8], (TextView)bindings[3], (TextView)bindings[6]);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root view's tag.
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
        // Called outside the synchronized block, so scheduling the rebind does not happen while
        // holding the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Reports true from construction until the first executeBindings, because the
            // constructor's invalidateAll sets the flag to 1.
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
        // Nothing is observed, so field changes never mark the binding dirty.
        return false;
    }
}
