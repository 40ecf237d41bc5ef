/*
 * Attaches the settings layout's four views to its abstract parent's fields. The layout has no
 * variables, so binding reduces to one dirty flag. The static table gives each id a slot, and
 * mapBindings fills a five-entry array from the root. The private constructor casts the entries
 * and tags the root before invalidating. The flag, guarded by the binding's lock, is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings.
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

public class ActivitySettingBindingImpl extends ActivitySettingBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static
    {
        // Slots follow the views' order in the layout. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.personal_info, 2);
        sViewsWithIds.put(R.id.authenticate, 3);
        sViewsWithIds.put(R.id.logout, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 5 slots: the root plus 4 views, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slots in parent order: authenticate 3, back 1, logout 4, personalInfo 2.
        super(bindingComponent, root, 0, (TextView)bindings[3], (ImageView)bindings[1], (TextView)bindings[4], (TextView)bindings[2]);
        // Slot 0 holds the root; it must be a LinearLayout or this cast throws.
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 and requests the first rebind, which will only clear it.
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
            // Nonzero means pending: both the starting -1 and the 1 from invalidateAll report
            // true.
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
