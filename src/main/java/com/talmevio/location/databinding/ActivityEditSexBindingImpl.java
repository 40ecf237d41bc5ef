/*
 * Concrete binding for the sex-selection layout. One pass over the inflated tree fills a
 * seven-slot array with the root plus six views that have ids, and the constructor casts each slot
 * into its field. A flag word tracks whether a rebind is due; with no variables, executeBindings
 * only resets it.
 */
package com.talmevio.location.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;

public class ActivityEditSexBindingImpl extends ActivityEditSexBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots: title bar 1, back 2, radio group 3, male 4, female 5, submit 6. Slot
     * 0 is the root layout.
     */
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.radioGroup, 3);
        sViewsWithIds.put(R.id.male, 4);
        sViewsWithIds.put(R.id.female, 5);
        sViewsWithIds.put(R.id.submit, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityEditSexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityEditSexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Female is slot 5 and male is slot 4, matching the parent's female-then-male order.
        super(bindingComponent, root, 0, (ImageView)bindings[2], (RadioButton)bindings[5], (RadioButton)bindings[4], (RadioGroup)bindings[3], (TextView)bindings[6], (RelativeLayout)bindings[1]);
        this.mboundView0 = (LinearLayout)bindings[0];
        // Clears the tag the root view carried from inflation, now that the views are found.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so later lookups for that view return it.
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
        // The lock guards mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings
        // each read or write.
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
