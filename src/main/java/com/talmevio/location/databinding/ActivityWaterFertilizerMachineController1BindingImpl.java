/*
 * Implements ActivityWaterFertilizerMachineController1Binding for a layout that has view ids but
 * no binding expressions. The public constructor has mapBindings collect an eighteen-slot array
 * through sViewsWithIds, and the private constructor casts each slot into the matching superclass
 * field. Dirty flags guarded by the instance lock report whether a rebind is pending. Each rebind
 * merely clears them, because there is nothing to evaluate.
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

public class ActivityWaterFertilizerMachineController1BindingImpl extends ActivityWaterFertilizerMachineController1Binding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static
    {
        // Slot 0 is the root. The three flow inputs and their clear buttons alternate, so et_flowN
        // takes slot 2N+1 and btn_clearN takes slot 2N+2; for N=2 that gives slots 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.btn_stir_controller, 2);
        sViewsWithIds.put(R.id.et_flow1, 3);
        sViewsWithIds.put(R.id.btn_clear1, 4);
        sViewsWithIds.put(R.id.et_flow2, 5);
        sViewsWithIds.put(R.id.btn_clear2, 6);
        sViewsWithIds.put(R.id.et_flow3, 7);
        sViewsWithIds.put(R.id.btn_clear3, 8);
        sViewsWithIds.put(R.id.tv_pump_time, 9);
        sViewsWithIds.put(R.id.tv_pump_set_time, 10);
        sViewsWithIds.put(R.id.tv_total_flow, 11);
        sViewsWithIds.put(R.id.tv_work_state, 12);
        sViewsWithIds.put(R.id.iv_fertilizer_state, 13);
        sViewsWithIds.put(R.id.btn_fertilizer_start, 14);
        sViewsWithIds.put(R.id.iv_water_state, 15);
        sViewsWithIds.put(R.id.btn_water_start, 16);
        sViewsWithIds.put(R.id.btn_clear_error, 17);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityWaterFertilizerMachineController1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // The array needs one more entry than the highest slot (17), so its size is 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivityWaterFertilizerMachineController1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Arguments follow the superclass parameter order: btnClear1 comes from slot 4 and
        // btnClearError from slot 17. tvPumpSetTime, at slot 10, is passed before tvPumpTime, at
        // slot 9. Seven of the arguments are Buttons, so a wrong index among them passes the cast
        // and wires the wrong view.
        super(bindingComponent, root, 0, (ImageView)bindings[1], (Button)bindings[4], (Button)bindings[6], (Button)bindings[8], (Button)bindings[17], (Button)bindings[14], (Button)bindings[2], (Button)bindings[16], (EditText)bindings[3], (EditText)bindings[5], (EditText)bindings[7], (ImageView)bindings[13], (ImageView)bindings[15], (TextView)bindings[10], (TextView)bindings[9], (TextView)bindings[11], (TextView)bindings[12]);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the only dirty bit and requests a rebind, so a first binding pass always follows
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // A value of 1 is enough, since this binding uses a single bit.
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
        // Any id is accepted and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // Resetting the flags under the lock makes hasPendingBindings return false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // The constructor registered 0 local fields, so this returns false and nothing triggers a
        // rebind.
        return false;
    }
}
