/*
 * Binds a layout whose root LinearLayout holds an ImageView and five TextViews. The public
 * constructor maps the inflated tree into a seven-slot array. The private constructor then hands
 * each slot, cast to its view type, to the parent. The layout has no binding expressions, so a
 * rebind only clears a dirty flag that invalidateAll sets and hasPendingBindings reads.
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

public class FragmentTodayRecordItemBindingImpl extends FragmentTodayRecordItemBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.join_black_list goes
     * to slot 6, which the private constructor casts to TextView.
     */
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.face, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.work_type, 3);
        sViewsWithIds.put(R.id.last_time, 4);
        sViewsWithIds.put(R.id.punch_count, 5);
        sViewsWithIds.put(R.id.join_black_list, 6);
    }

    /**
     * All bits are set at the start, so a pending rebind is reported at once. The constructor's
     * invalidateAll then narrows the value to 1.
     */
    private long mDirtyFlags = -1L;

    public FragmentTodayRecordItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Seven slots: 0 for the root and 1 to 6 for the ids mapped above. sIncludes is null
        // because no other layouts are included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentTodayRecordItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slot 0, the root, goes to the parent as a LinearLayout alongside the six child views. A
        // layout change that alters any view's type makes one of these casts throw
        // ClassCastException.
        super(bindingComponent, root, 0, (ImageView)bindings[1], (TextView)bindings[6], (TextView)bindings[4], (TextView)bindings[2], (TextView)bindings[5], (LinearLayout)bindings[0], (TextView)bindings[3]);
        this.rootView.setTag(null);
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
        // The layout has no variables, yet every id is answered with true and the value is
        // dropped.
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
