/*
 * Concrete binding for activity_authenticate_company. On construction it maps the root and its
 * five identified views into a six-slot array, then hands the cast views to the parent
 * constructor. After that it tags the root with this binding and calls invalidateAll. The binding
 * has no variables or expressions, so its only runtime state is mDirtyFlags. That flag is set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings, each access under the
 * instance lock.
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

public class ActivityAuthenticateCompanyBindingImpl extends ActivityAuthenticateCompanyBinding
{
    /**
     * No include tags are in this layout, so there are no included bindings to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static
    {
        // Slots follow the views' order in the layout. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.company_name, 2);
        sViewsWithIds.put(R.id.company_logo, 3);
        sViewsWithIds.put(R.id.business_license, 4);
        sViewsWithIds.put(R.id.submit, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Zero means up to date and nonzero means a rebind is pending. The initial all-ones value
     * lasts only until invalidateAll in the constructor sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityAuthenticateCompanyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 6 slots: the root plus 5 views, indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityAuthenticateCompanyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The arguments follow the parent's alphabetical parameter order, not slot order. For
        // example, businessLicense reads slot 4, companyLogo slot 3 and companyName slot 2, so
        // reordering the ids in the static block means changing these indices too.
        super(bindingComponent, root, 0, (ImageView)bindings[1], (ImageView)bindings[4], (ImageView)bindings[3], (EditText)bindings[2], (TextView)bindings[5]);
        this.mboundView0 = (LinearLayout)bindings[0];
        // Leaves the root's plain tag empty; setRootTag on the next line stores the binding
        // against the root.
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
        // Requested after the lock is released; the library runs executeBindings later rather than
        // inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Becomes false only after executeBindings resets the flag to 0.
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
        // With zero local fields, nothing is observed, so no field change can dirty this binding.
        return false;
    }
}
