/*
 * Concrete binding for activity_authenticate_personal. mapBindings fills an eight-slot array with
 * the root and seven identified views, and the private constructor casts those slots into the
 * parent. It then tags the root with this binding and marks the binding dirty. The only state it
 * keeps is mDirtyFlags: invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings tests it, all under the instance lock.
 */
package com.talmevio.location.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;

public class ActivityAuthenticatePersonalBindingImpl extends ActivityAuthenticatePersonalBinding
{
    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static
    {
        // Slots follow the views' order in the layout. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.username, 2);
        sViewsWithIds.put(R.id.idcard_number, 3);
        sViewsWithIds.put(R.id.phone, 4);
        sViewsWithIds.put(R.id.positive, 5);
        sViewsWithIds.put(R.id.negative, 6);
        sViewsWithIds.put(R.id.submit, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * A nonzero value means a rebind is pending. The all-ones starting value is overwritten with 1
     * by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityAuthenticatePersonalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 8 slots: the root plus 7 views, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityAuthenticatePersonalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The parent takes its views in alphabetical parameter order, so the slots are read out of
        // sequence. Here idcardNumber reads slot 3, negative 6, phone 4, positive 5, submit 7 and
        // username 2, and a wrong index here would either fail the cast or swap two views of the
        // same type.
        super(bindingComponent, root, 0, (ImageView)bindings[1], (EditText)bindings[3], (ImageView)bindings[6], (EditText)bindings[4], (ImageView)bindings[5], (TextView)bindings[7], (EditText)bindings[2]);
        this.mboundView0 = (LinearLayout)bindings[0];
        // Empties the root's plain tag; the binding is recorded on the root by setRootTag right
        // after.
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
        // Outside the synchronized block; the library schedules executeBindings instead of running
        // it during this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // True from construction or invalidateAll until executeBindings writes 0.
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
        // No local fields are registered, so there is no observable to react to.
        return false;
    }
}
