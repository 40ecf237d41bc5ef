/*
 * Binds fragment_monitor to a MonitorFragment. The constructor gathers the root and nine views
 * into ten slots and makes one click listener for the company name. setFragment and invalidateAll
 * set bits in mDirtyFlags and ask for a rebind; executeBindings takes and clears them under the
 * lock and attaches the listener on a full rebind. A click then calls
 * showPopupWindowSeclectCompany on the fragment held at that moment, or does nothing if none is
 * set.
 */
package com.talmevio.location.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talmevio.location.BR;
import com.talmevio.location.R;
import com.talmevio.location.camera.MonitorFragment;
import com.talmevio.location.generated.callback.OnClickListener;

public class FragmentMonitorBindingImpl extends FragmentMonitorBinding implements OnClickListener.Listener
{
    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 9 are found by id; slot 1, the company name, is found through its binding tag
        // instead.
        sViewsWithIds.put(R.id.iv_ground_management, 2);
        sViewsWithIds.put(R.id.iv_add_new_device, 3);
        sViewsWithIds.put(R.id.alarm_msg_rlt, 4);
        sViewsWithIds.put(R.id.alarm_count, 5);
        sViewsWithIds.put(R.id.viewpagertab, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.refresh_btn, 9);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Bit 0 marks the fragment as changed and bit 1 a full rebind; the constructor replaces the -1
     * start with 2.
     */
    private long mDirtyFlags = -1L;

    public FragmentMonitorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Ten slots: the root at 0, the company name at 1 and the id-mapped views at 2 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentMonitorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The casts match the base constructor's parameter order, not slot order; the 0 means no
        // observable fields are watched.
        super(bindingComponent, root, 0, (TextView)bindings[5], (RelativeLayout)bindings[4], (TextView)bindings[1], (ImageView)bindings[3], (ImageView)bindings[2], (ProgressBar)bindings[8], (Button)bindings[9], (ViewPager)bindings[7], (SmartTabLayout)bindings[6]);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        // Only views found by tag get their tag cleared; the id-mapped ones had none.
        this.companyName.setTag(null);
        // Stores this binding on the root so bind() and DataBindingUtil.getBinding can return it.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // There are no included bindings, so only this binding's own flags count.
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
        // 2 is the generated id of the "fragment" variable
        if (2 == variableId)
        {
            // Any other id returns false and leaves the binding unchanged.
            setFragment((MonitorFragment)variable);
        }
        else variableSet = false;
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable MonitorFragment Fragment)
    {
        // Sets only bit 0, which executeBindings ignores, so changing the fragment does not
        // reattach the listener; the listener reads the new fragment when clicked.
        this.mFragment = Fragment;
        synchronized (this)
        {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            // Reading and clearing together under the lock keeps any flag set during the run for
            // the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0)
        {
            // Example: flags 2 after invalidateAll give 2 & 2 = 2, so the listener is attached;
            // flags 1 after setFragment alone give 0, and this step is skipped.
            this.companyName.setOnClickListener(mCallback1);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // No observable fields are registered, so no change ever needs a rebind.
        return false;
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0)
    {
        switch (sourceId)
        {
            case 1:
            {
                // localize variables for thread safety
                // fragment
                MonitorFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull)
                {
                    // fragment.showPopupWindowSeclectCompany()
                    fragment.showPopupWindowSeclectCompany();
                }
                break;
            }
        }
    }
}
