/*
 * Wires the sensor-detail layout's eight views into its abstract parent and tracks rebinds with
 * one flag, since the layout binds no variables. The static id-to-slot table drives mapBindings,
 * which fills a nine-entry array from the root. The private constructor then casts each entry,
 * including a LineChart and two RecyclerViews, to the parent's field types. invalidateAll,
 * hasPendingBindings and executeBindings set, read and clear that flag under the binding's lock,
 * and onFieldChange never asks for a rebind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.talmevio.location.R;

public class ActivitySensorDetailBindingImpl extends ActivitySensorDetailBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static
    {
        // Slots follow the views' order in the layout. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.rv_place_list, 2);
        sViewsWithIds.put(R.id.no_data, 3);
        sViewsWithIds.put(R.id.sensor_content, 4);
        sViewsWithIds.put(R.id.rv_sensor_item, 5);
        sViewsWithIds.put(R.id.tv_sensor_name, 6);
        sViewsWithIds.put(R.id.tv_unit, 7);
        sViewsWithIds.put(R.id.line_chart, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1 marks every bit dirty from construction on; any nonzero value counts as pending in
     * hasPendingBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivitySensorDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 9 slots: the root plus 8 views, indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivitySensorDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, (ImageView)bindings[1], (LineChart)bindings[8], (TextView)bindings[3], (RecyclerView)bindings[2], (RecyclerView)bindings[5], (LinearLayout)bindings[4], (TextView)bindings[6], (TextView)bindings[7]);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so the first executeBindings clears it to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            mDirtyFlags = 1L;
        }
        // Called after the lock is released, so the monitor is not held while the rebind is
        // scheduled.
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

    /**
     * localFieldCount is 0, so no observable is registered and there is never a change to act on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}
