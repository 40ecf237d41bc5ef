/*
 * Binds fragment_personal to a PersonalFragment. The constructor collects the root and 23 views
 * into 24 slots, clears the binding tags of the root and the 21 clickable views, and makes 21
 * click listeners numbered 1 to 21. setFragment and invalidateAll set bits in mDirtyFlags and
 * request a rebind; executeBindings takes and clears them under the lock and, on a full rebind,
 * attaches listener n to the view in slot n. A click reaches _internalCallbackOnClick with that
 * number and calls one method on the fragment held at click time.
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

import com.talmevio.location.BR;
import com.talmevio.location.R;
import com.talmevio.location.fragment.PersonalFragment;
import com.talmevio.location.generated.callback.OnClickListener;

public class FragmentPersonalBindingImpl extends FragmentPersonalBinding implements OnClickListener.Listener
{
    /**
     * The layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static
    {
        // Views tagged "binding_N" in the layout take slots 1 to 21; the views below are
        // found by id.
        sViewsWithIds = new SparseIntArray();
        // These two views have ids but no binding tag, so they get no click listener and their
        // tags are left alone.
        sViewsWithIds.put(R.id.realname, 22);
        sViewsWithIds.put(R.id.setting, 23);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback15;
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback18;
    @Nullable
    private final View.OnClickListener mCallback19;
    @Nullable
    private final View.OnClickListener mCallback20;
    @Nullable
    private final View.OnClickListener mCallback21;

    /**
     * Bit 0 marks a new fragment and bit 1 a full rebind; the -1 start is replaced by 2 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentPersonalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 24 slots: the root plus 23 views, indices 0 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private FragmentPersonalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The arguments follow the base constructor's parameter order, which is not slot order:
        // for example, attendanceSetting, the first parameter, comes from slot 21, and userPic
        // from slot 1. A mismatched index casts the wrong view.
        super(bindingComponent, root, 0, (TextView)bindings[21], (TextView)bindings[19], (TextView)bindings[2], (TextView)bindings[11], (TextView)bindings[20], (TextView)bindings[12], (TextView)bindings[6], (TextView)bindings[13], (TextView)bindings[4], (TextView)bindings[7], (TextView)bindings[3], (TextView)bindings[18], (TextView)bindings[14], (TextView)bindings[16], (TextView)bindings[5], (TextView)bindings[22], (TextView)bindings[10], (ImageView)bindings[23], (TextView)bindings[15], (TextView)bindings[17], (TextView)bindings[9], (ImageView)bindings[1], (TextView)bindings[8]);
        // Clears the binding tags that mapBindings used to find the 21 tagged views, which frees
        // the tags.
        this.userPic.setTag(null);
        this.companyName.setTag(null);
        this.joinCompany.setTag(null);
        this.inWarehouse.setTag(null);
        this.outWarehouse.setTag(null);
        this.exchange.setTag(null);
        this.inventory.setTag(null);
        this.workOrder.setTag(null);
        this.smartControl.setTag(null);
        this.robot.setTag(null);
        this.drone.setTag(null);
        this.employeeAttendance.setTag(null);
        this.facePunchTheClock.setTag(null);
        this.longTermEmployeeRecord.setTag(null);
        this.shortTermEmployeeRecord.setTag(null);
        this.longTermEmployeeRecordAbnormal.setTag(null);
        this.shortTermEmployeeRecordAbnormal.setTag(null);
        this.longTermEmployeeManagement.setTag(null);
        this.blackList.setTag(null);
        this.electronicFence.setTag(null);
        this.attendanceSetting.setTag(null);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so bind() and DataBindingUtil.getBinding can return it
        // later.
        setRootTag(root);
        // The listeners exist before invalidateAll, so the rebind it requests can attach them.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 5);
        mCallback6 = new OnClickListener(this, 6);
        mCallback7 = new OnClickListener(this, 7);
        mCallback8 = new OnClickListener(this, 8);
        mCallback9 = new OnClickListener(this, 9);
        mCallback10 = new OnClickListener(this, 10);
        mCallback11 = new OnClickListener(this, 11);
        mCallback12 = new OnClickListener(this, 12);
        mCallback13 = new OnClickListener(this, 13);
        mCallback14 = new OnClickListener(this, 14);
        mCallback15 = new OnClickListener(this, 15);
        mCallback16 = new OnClickListener(this, 16);
        mCallback17 = new OnClickListener(this, 17);
        mCallback18 = new OnClickListener(this, 18);
        mCallback19 = new OnClickListener(this, 19);
        mCallback20 = new OnClickListener(this, 20);
        mCallback21 = new OnClickListener(this, 21);
        // Leaves the full-rebind bit set, so the first executeBindings attaches all 21 listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 0 is the fragment variable; bit 1 stands for "rebind everything".
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // With no included layouts, pending work means only that some flag bit is still set.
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
        // Any other id returns false without touching the binding; a value of another type for id
        // 2 throws ClassCastException.
        boolean variableSet = true;
        // 2 is the generated id of the "fragment" variable
        if (2 == variableId)
        {
            setFragment((PersonalFragment)variable);
        }
        else variableSet = false;
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable PersonalFragment Fragment)
    {
        // Null is accepted: the listeners stay attached and clicks then do nothing. Only bit 0 is
        // set, so flags 0 become 1, and because executeBindings acts on bit 1 alone, the next
        // rebind attaches nothing new.
        this.mFragment = Fragment;
        synchronized (this)
        {
            mDirtyFlags |= 1L;
        }
        // Notifies observers of this binding under BR.fragment, then schedules executeBindings.
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            // Taking and clearing the flags in one locked step keeps any flag set during the run
            // for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The click lambdas read the fragment only when a click comes, so they are set once,
        // on the first (full) rebind.
        if ((dirtyFlags & 2L) != 0)
        {
            // Each view gets the listener with its own slot number, so a click on slot n runs case
            // n in _internalCallbackOnClick.
            this.userPic.setOnClickListener(mCallback1);
            this.companyName.setOnClickListener(mCallback2);
            this.joinCompany.setOnClickListener(mCallback3);
            this.inWarehouse.setOnClickListener(mCallback4);
            this.outWarehouse.setOnClickListener(mCallback5);
            this.exchange.setOnClickListener(mCallback6);
            this.inventory.setOnClickListener(mCallback7);
            this.workOrder.setOnClickListener(mCallback8);
            this.smartControl.setOnClickListener(mCallback9);
            this.robot.setOnClickListener(mCallback10);
            this.drone.setOnClickListener(mCallback11);
            this.employeeAttendance.setOnClickListener(mCallback12);
            this.facePunchTheClock.setOnClickListener(mCallback13);
            this.longTermEmployeeRecord.setOnClickListener(mCallback14);
            this.shortTermEmployeeRecord.setOnClickListener(mCallback15);
            this.longTermEmployeeRecordAbnormal.setOnClickListener(mCallback16);
            this.shortTermEmployeeRecordAbnormal.setOnClickListener(mCallback17);
            this.longTermEmployeeManagement.setOnClickListener(mCallback18);
            this.blackList.setOnClickListener(mCallback19);
            this.electronicFence.setOnClickListener(mCallback20);
            this.attendanceSetting.setOnClickListener(mCallback21);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // No observable fields are tracked, so no field change asks for a rebind.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0)
    {
        // Each case is the layout's @{() -> fragment.method()}; it does nothing while no fragment
        // is set.
        switch (sourceId)
        {
            case 1:
            {
                // The field is read once into a local, so the check and the call use the same
                // fragment even if setFragment runs in between.
                PersonalFragment fragment = mFragment;
                if (fragment != null)
                {
                    fragment.avatar();
                }
                break;
            }
            case 2:
            {
                PersonalFragment fragment = mFragment;
                if (fragment != null)
                {
                    fragment.showPopupWindowSeclectCompany();
                }
                break;
            }
            case 3:
            {
                PersonalFragment fragment = mFragment;
                if (fragment != null)
                {
                    fragment.joinCompany();
                }
                break;
            }
            case 4:
            {
                PersonalFragment fragment = mFragment;
                if (fragment != null)
                {
                    fragment.inWarehouse();
                }
                break;
            }
            case 5:
            {
                PersonalFragment fragment = mFragment;
                if (fragment != null)
                {
                    fragment.outWarehouse();
                }
                break;
            }
            case 6:
            {
                PersonalFragment fragment = mFragment;
                if (fragment != null)
                {
                    fragment.exchange();
                }
                break;
            }
            case 7:
            {
                PersonalFragment fragment = mFragment;
                if (fragment != null)
                {
                    fragment.inventory();
                }
                break;
            }
            case 8:
            {
                PersonalFragment fragment = mFragment;
                if (fragment != null)
                {
                    fragment.workOrder();
                }
                break;
            }
            case 9:
            {
                PersonalFragment fragment = mFragment;
                if (fragment != null)
                {
                    fragment.smartControl();
                }
                break;
            }
            case 10:
            {
                PersonalFragment fragment = mFragment;
                if (fragment != null)
                {
                    fragment.robot();
                }
                break;
            }
            case 11:
            {
                PersonalFragment fragment = mFragment;
                if (fragment != null)
                {
                    fragment.drone();
                }
                break;
            }
            case 12:
            {
                PersonalFragment fragment = mFragment;
                if (fragment != null)
                {
                    fragment.employeeAttendance();
                }
                break;
            }
            case 13:
            {
                PersonalFragment fragment = mFragment;
                if (fragment != null)
                {
                    fragment.face_punch_the_clock();
                }
                break;
            }
            case 14:
            {
                PersonalFragment fragment = mFragment;
                if (fragment != null)
                {
                    fragment.longTermEmployeeRecord();
                }
                break;
            }
            case 15:
            {
                PersonalFragment fragment = mFragment;
                if (fragment != null)
                {
                    fragment.shortTermEmployeeRecord();
                }
                break;
            }
            case 16:
            {
                PersonalFragment fragment = mFragment;
                if (fragment != null)
                {
                    fragment.longTermEmployeeRecordAbnormal();
                }
                break;
            }
            case 17:
            {
                PersonalFragment fragment = mFragment;
                if (fragment != null)
                {
                    fragment.shortTermEmployeeRecordAbnormal();
                }
                break;
            }
            case 18:
            {
                PersonalFragment fragment = mFragment;
                if (fragment != null)
                {
                    fragment.longTermEmployeeManagement();
                }
                break;
            }
            case 19:
            {
                PersonalFragment fragment = mFragment;
                if (fragment != null)
                {
                    fragment.blackList();
                }
                break;
            }
            case 20:
            {
                PersonalFragment fragment = mFragment;
                if (fragment != null)
                {
                    fragment.electronicFence();
                }
                break;
            }
            case 21:
            {
                PersonalFragment fragment = mFragment;
                if (fragment != null)
                {
                    fragment.attendanceSetting();
                }
                break;
            }
        }
    }
}
