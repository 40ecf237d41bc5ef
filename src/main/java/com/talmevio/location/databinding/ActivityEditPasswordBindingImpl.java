/*
 * Concrete binding for the password layout. A single tree walk fills an eight-slot array with the
 * root plus seven views that have ids, and the constructor casts these and passes them up. With no
 * variables, its only state is a flag word that invalidateAll sets and executeBindings clears.
 */
package com.talmevio.location.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;

public class ActivityEditPasswordBindingImpl extends ActivityEditPasswordBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots: title bar 1, back 2, phone 3, password 4, code 5, send-SMS 6, submit
     * 7. Slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.phone, 3);
        sViewsWithIds.put(R.id.password, 4);
        sViewsWithIds.put(R.id.code, 5);
        sViewsWithIds.put(R.id.send_sms, 6);
        sViewsWithIds.put(R.id.submit, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityEditPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // The count 8 is one more than the highest slot in sViewsWithIds. Adding a view with an id
        // needs both a new map entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityEditPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The parent expects code, password, phone, so the slots go 5, 4, 3. All three are
        // EditText, so a wrong index would pass the cast and silently swap the fields.
        super(bindingComponent, root, 0, (ImageView)bindings[2], (EditText)bindings[5], (EditText)bindings[4], (EditText)bindings[3], (TextView)bindings[6], (TextView)bindings[7], (RelativeLayout)bindings[1]);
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Any non-zero value counts as pending, including the starting -1.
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
