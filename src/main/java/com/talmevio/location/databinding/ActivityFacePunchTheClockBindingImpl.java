/*
 * Connects the views of the face punch layout to the fields of ActivityFacePunchTheClockBinding
 * and tracks whether a rebind is pending. The public constructor has mapBindings fill a ten-slot
 * array from the view tree. Slot 0 holds the root and slots 1 to 9 hold the views keyed in
 * sViewsWithIds. The private constructor then casts each slot into the superclass fields and marks
 * the binding dirty. The dirty flags are guarded by the instance lock: invalidateAll sets them and
 * executeBindings clears them, and clearing them is all a rebind does here.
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
import com.talmevio.location.activity.FacePunchTheClockActivity;

public class ActivityFacePunchTheClockBindingImpl extends ActivityFacePunchTheClockBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; for example R.id.edit goes to slot 9,
     * which the private constructor passes as the second view argument.
     */
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.take_photo, 3);
        sViewsWithIds.put(R.id.punch, 4);
        sViewsWithIds.put(R.id.result_llt, 5);
        sViewsWithIds.put(R.id.pic, 6);
        sViewsWithIds.put(R.id.name, 7);
        sViewsWithIds.put(R.id.work_type, 8);
        sViewsWithIds.put(R.id.edit, 9);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the value to 2.
     */
    private long mDirtyFlags = -1L;

    public ActivityFacePunchTheClockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Ten slots cover the root plus the nine ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityFacePunchTheClockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, (ImageView)bindings[1], (TextView)bindings[9], (ImageView)bindings[2], (TextView)bindings[7], (ImageView)bindings[6], (TextView)bindings[4], (LinearLayout)bindings[5], (TextView)bindings[3], (TextView)bindings[8]);
        this.mboundView0 = (LinearLayout)bindings[0];
        // Clears the root's tag so that setRootTag can then attach this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            mDirtyFlags = 2L;
        }
        // Asks the framework to run executeBindings later instead of calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Any nonzero value counts as pending, including the initial -1.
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
        // 1 is the generated id of the "activity" variable
        if (1 == variableId)
        {
            setActivity((FacePunchTheClockActivity)variable);
        }
        else variableSet = false;
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable FacePunchTheClockActivity Activity)
    {
        this.mActivity = Activity;
        // Only stores the reference: the layout binds no expression to it.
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
        // No observable fields are bound, so a field change never causes a rebind.
        return false;
    }
}
