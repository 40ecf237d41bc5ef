/*
 * Concrete fence binding. A tree walk fills nine slots with the root plus eight views that have
 * ids, the constructor casts them into the parent's fields, and a flag word records whether a
 * rebind is pending. The activity can be set through setActivity or through setVariable with id 1.
 * It is only stored, since executeBindings reads no variables and just clears the flags.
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
import com.talmevio.location.activity.ElectronicFenceActivity;

public class ActivityElectronicFenceBindingImpl extends ActivityElectronicFenceBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots: title bar 1, back 2, authenticate 3, today 4, total 5, people total
     * 6, camera add 7, container 8. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.authenticate, 3);
        sViewsWithIds.put(R.id.today_number, 4);
        sViewsWithIds.put(R.id.total_number, 5);
        sViewsWithIds.put(R.id.people_total_number, 6);
        sViewsWithIds.put(R.id.camera_add, 7);
        sViewsWithIds.put(R.id.container, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityElectronicFenceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityElectronicFenceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slots are given in the parent's parameter order: 3, 2, 7, 8, 6, 1, 4, 5.
        super(bindingComponent, root, 0, (TextView)bindings[3], (ImageView)bindings[2], (TextView)bindings[7], (LinearLayout)bindings[8], (TextView)bindings[6], (RelativeLayout)bindings[1], (TextView)bindings[4], (TextView)bindings[5]);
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
            // Sets the flag word to 2, which is bit 1. hasPendingBindings tests only for non-zero,
            // so this reads as pending until executeBindings writes 0.
            mDirtyFlags = 2L;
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
        // For id 1 the value is cast to ElectronicFenceActivity, so an object of another type
        // throws ClassCastException. Any other id returns false.
        boolean variableSet = true;
        // 1 is the generated id of the "activity" variable
        if (1 == variableId)
        {
            setActivity((ElectronicFenceActivity)variable);
        }
        else variableSet = false;
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable ElectronicFenceActivity Activity)
    {
        // Only stores the reference; it marks no dirty bit and requests no rebind.
        this.mActivity = Activity;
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
