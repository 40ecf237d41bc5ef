/*
 * Implements ActivityWaterFertilizerMachineController2Binding for a layout with view ids but no
 * binding expressions. The public constructor has mapBindings fill a fifteen-slot array through
 * sViewsWithIds, and the private constructor casts each slot into its superclass field. A
 * dirty-flag word guarded by the instance lock tracks pending rebinds, and each rebind only clears
 * it.
 */
package com.talmevio.location.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;

public class ActivityWaterFertilizerMachineController2BindingImpl extends ActivityWaterFertilizerMachineController2Binding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static
    {
        // After back (slot 1) and btn_go_back (slot 2), each stirrer takes four consecutive slots:
        // its state image, start button, time input and time text. Stirrer n therefore occupies
        // slots 4n-1 to 4n+2, so stirrer 2 takes slots 7 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.btn_go_back, 2);
        sViewsWithIds.put(R.id.iv_stir1_state, 3);
        sViewsWithIds.put(R.id.btn_stir1_start, 4);
        sViewsWithIds.put(R.id.et_set_stir1_time, 5);
        sViewsWithIds.put(R.id.tv_stir1_time, 6);
        sViewsWithIds.put(R.id.iv_stir2_state, 7);
        sViewsWithIds.put(R.id.btn_stir2_start, 8);
        sViewsWithIds.put(R.id.et_set_stir2_time, 9);
        sViewsWithIds.put(R.id.tv_stir2_time, 10);
        sViewsWithIds.put(R.id.iv_stir3_state, 11);
        sViewsWithIds.put(R.id.btn_stir3_start, 12);
        sViewsWithIds.put(R.id.et_set_stir3_time, 13);
        sViewsWithIds.put(R.id.tv_stir3_time, 14);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityWaterFertilizerMachineController2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // The highest slot is 14, so 15 entries cover the root and every mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityWaterFertilizerMachineController2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Arguments are grouped by field rather than by slot: the three start buttons come from
        // slots 4, 8 and 12, and the time inputs from slots 5, 9 and 13. A slip within a group of
        // the same type would pass the cast and wire the wrong stirrer.
        super(bindingComponent, root, 0, (ImageView)bindings[1], (Button)bindings[2], (Button)bindings[4], (Button)bindings[8], (Button)bindings[12], (EditText)bindings[5], (EditText)bindings[9], (EditText)bindings[13], (ImageView)bindings[3], (ImageView)bindings[7], (ImageView)bindings[11], (TextView)bindings[6], (TextView)bindings[10], (TextView)bindings[14]);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // One bit is enough, because the layout has nothing to bind selectively.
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
        // Every id is accepted, and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // Clearing the flags under the lock makes hasPendingBindings false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // The constructor registered 0 local fields, so this always returns false.
        return false;
    }
}
