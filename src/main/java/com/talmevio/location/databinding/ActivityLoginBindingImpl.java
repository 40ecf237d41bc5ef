/*
 * Wires the ten views of activity_login into the ActivityLoginBinding fields, using an array that
 * mapBindings fills by walking the root view. The private constructor casts each slot to its view
 * type, clears the root's tag and attaches this binding with setRootTag. It then calls
 * invalidateAll, which sets the dirty flag and asks for a rebind. The flag is read and written
 * only inside synchronized blocks, so hasPendingBindings and executeBindings see a consistent
 * value.
 */
package com.talmevio.location.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static
    {
        // Slots follow the views' order in the layout. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.username, 1);
        sViewsWithIds.put(R.id.password, 2);
        sViewsWithIds.put(R.id.hide_password, 3);
        sViewsWithIds.put(R.id.remenber_pwd, 4);
        sViewsWithIds.put(R.id.forget, 5);
        sViewsWithIds.put(R.id.login_tv, 6);
        sViewsWithIds.put(R.id.register, 7);
        sViewsWithIds.put(R.id.checkbox, 8);
        sViewsWithIds.put(R.id.user_agreement, 9);
        sViewsWithIds.put(R.id.privacy_policy, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts at -1, so hasPendingBindings reports true before the constructor narrows the flag to
     * 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 11 slots: the root plus 10 views, indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The arguments follow the superclass's alphabetical order, not the slot order: checkbox
        // comes first from slot 8, and username comes last from slot 1.
        super(bindingComponent, root, 0, (CheckBox)bindings[8], (TextView)bindings[5], (ImageView)bindings[3], (TextView)bindings[6], (EditText)bindings[2], (TextView)bindings[10], (TextView)bindings[7], (CheckBox)bindings[4], (TextView)bindings[9], (EditText)bindings[1]);
        this.mboundView0 = (LinearLayout)bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to it.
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
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0)
            {
                // Any nonzero flag, including the initial -1, means a rebind is still due.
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
        // No fields are observed, so returning false never requests a rebind.
        return false;
    }
}
