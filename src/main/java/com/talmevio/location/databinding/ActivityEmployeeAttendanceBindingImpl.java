/*
 * Binds activity_employee_attendance to an EmployeeAttendanceActivity: ten clickable views each
 * get a listener that, when tapped, calls a matching no-argument method on whatever activity is
 * stored at that moment. Construction maps 21 slots in one pass, routes the id-bearing views and
 * four id-less ones to the parent, and keeps the root and six other views privately. It then
 * builds the ten listeners and calls invalidateAll. mDirtyFlags uses bit 0x1 for a changed
 * activity and bit 0x2 for a full rebind; executeBindings attaches listeners only on the 0x2 path,
 * because the handlers read mActivity at click time and need no rebinding when it changes.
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

import com.github.mikephil.charting.charts.CombinedChart;
import com.talmevio.location.BR;
import com.talmevio.location.R;
import com.talmevio.location.activity.EmployeeAttendanceActivity;
import com.talmevio.location.generated.callback.OnClickListener;

public class ActivityEmployeeAttendanceBindingImpl extends ActivityEmployeeAttendanceBinding implements OnClickListener.Listener
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        // Views with ids take slots 11 to 20; slots 1 to 10 belong to views found without an entry
        // here, and slot 0 is the root.
        sViewsWithIds.put(R.id.title_bar, 11);
        sViewsWithIds.put(R.id.back, 12);
        sViewsWithIds.put(R.id.authenticate, 13);
        sViewsWithIds.put(R.id.long_employee_today, 14);
        sViewsWithIds.put(R.id.long_employee_total, 15);
        sViewsWithIds.put(R.id.short_employee_today, 16);
        sViewsWithIds.put(R.id.short_employee_total, 17);
        sViewsWithIds.put(R.id.no_alarm, 18);
        sViewsWithIds.put(R.id.alarm_llt, 19);
        sViewsWithIds.put(R.id.combined_chart2, 20);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    /**
     * mCallback1 to mCallback10 are created once in the constructor and never replaced; the source
     * id each carries selects the case in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    /**
     * Bit 0x1 means the activity changed and bit 0x2 means a full rebind; -1 has both set, so a
     * rebind is pending from construction.
     */
    private long mDirtyFlags = -1L;

    public ActivityEmployeeAttendanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 21 slots: the root at 0, the ten id-less views at 1 to 10 and the ten ids at 11 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ActivityEmployeeAttendanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slots 1, 3, 5 and 10 are the id-less views the parent exposes; the remaining id-less
        // slots 2, 4 and 6 to 9 stay in the private fields below.
        super(bindingComponent, root, 0, (LinearLayout)bindings[19], (TextView)bindings[13], (ImageView)bindings[12], (ImageView)bindings[1], (CombinedChart)bindings[20], (TextView)bindings[14], (TextView)bindings[3], (TextView)bindings[15], (TextView)bindings[10], (TextView)bindings[18], (TextView)bindings[16], (TextView)bindings[5], (TextView)bindings[17], (RelativeLayout)bindings[11]);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView2 = (LinearLayout)bindings[2];
        this.mboundView4 = (LinearLayout)bindings[4];
        this.mboundView6 = (TextView)bindings[6];
        this.mboundView7 = (TextView)bindings[7];
        this.mboundView8 = (TextView)bindings[8];
        this.mboundView9 = (TextView)bindings[9];
        // Tags on the root and on the ten id-less views are cleared after mapBindings has used
        // them; views reached through sViewsWithIds keep their tags.
        this.mboundView0.setTag(null);
        this.blackList.setTag(null);
        this.mboundView2.setTag(null);
        this.longEmployeeTodayAbnormal.setTag(null);
        this.mboundView4.setTag(null);
        this.shortEmployeeTodayAbnormal.setTag(null);
        this.mboundView6.setTag(null);
        this.mboundView7.setTag(null);
        this.mboundView8.setTag(null);
        this.mboundView9.setTag(null);
        this.moreAlarm.setTag(null);
        // Records this binding on the root so bind(view) on the same root can return it.
        setRootTag(root);
        // listeners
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
        // Must come after the listeners exist, because the rebind it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Replaces the flags with 0x2 alone; the activity bit is not needed because a full
            // rebind already covers every view.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Any bit counts, including the lone 0x1 left by setActivity.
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
            // A value of the wrong type fails here with ClassCastException.
            setActivity((EmployeeAttendanceActivity)variable);
        }
        else variableSet = false;
        // False tells the caller that this layout has no variable with that id.
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable EmployeeAttendanceActivity Activity)
    {
        // Stored before the dirty bit is set, so a rebind triggered by the bit sees the new value.
        this.mActivity = Activity;
        synchronized (this)
        {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the activity property changed.
        notifyPropertyChanged(BR.activity);
        // Only bit 0x1 is added, so the scheduled rebind does not reattach the listeners; they
        // pick up the new activity on their next click anyway.
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            // Snapshot and reset under the lock, so a setActivity arriving during the rebind
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0)
        {
            // Example: after construction the flags are 2, so the first pass sets all ten
            // listeners; a later setActivity makes them 1, and that pass skips this block.
            this.blackList.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.longEmployeeTodayAbnormal.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.shortEmployeeTodayAbnormal.setOnClickListener(mCallback5);
            this.mboundView6.setOnClickListener(mCallback6);
            this.mboundView7.setOnClickListener(mCallback7);
            this.mboundView8.setOnClickListener(mCallback8);
            this.mboundView9.setOnClickListener(mCallback9);
            this.moreAlarm.setOnClickListener(mCallback10);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // No observable fields are tracked (the constructor passes 0 to the parent), so no change
        // ever triggers a rebind from here.
        return false;
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0)
    {
        // sourceId is the id given to the listener that fired, from 1 to 10; an id outside that
        // range matches no case and is ignored. Example: tapping mboundView7 fires mCallback7 with
        // id 7, which calls electronicFence on the current activity.
        switch (sourceId)
        {
            // Each case repeats one pattern: read mActivity once, then call the method only if
            // that copy is non-null, so taps before setActivity or after setActivity(null) do
            // nothing. Id 1 comes from blackList.
            case 1:
            {
                // localize variables for thread safety
                // activity
                EmployeeAttendanceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull)
                {
                    // activity.blackList()
                    activity.blackList();
                }
                break;
            }
            // Id 2 comes from the container mboundView2.
            case 2:
            {
                // localize variables for thread safety
                // activity
                EmployeeAttendanceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull)
                {
                    // activity.longTermEmployeeRecord()
                    activity.longTermEmployeeRecord();
                }
                break;
            }
            // Id 3 comes from longEmployeeTodayAbnormal.
            case 3:
            {
                // localize variables for thread safety
                // activity
                EmployeeAttendanceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull)
                {
                    // activity.longTermEmployeeRecordAbnormal()
                    activity.longTermEmployeeRecordAbnormal();
                }
                break;
            }
            // Id 4 comes from the container mboundView4.
            case 4:
            {
                // localize variables for thread safety
                // activity
                EmployeeAttendanceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull)
                {
                    // activity.shortTermEmployeeRecord()
                    activity.shortTermEmployeeRecord();
                }
                break;
            }
            // Id 5 comes from shortEmployeeTodayAbnormal.
            case 5:
            {
                // localize variables for thread safety
                // activity
                EmployeeAttendanceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull)
                {
                    // activity.shortTermEmployeeRecordAbnormal()
                    activity.shortTermEmployeeRecordAbnormal();
                }
                break;
            }
            // Ids 6 to 9 come from the labels mboundView6 to mboundView9, in that order.
            case 6:
            {
                // localize variables for thread safety
                // activity
                EmployeeAttendanceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull)
                {
                    // activity.longTermEmployeeManagement()
                    activity.longTermEmployeeManagement();
                }
                break;
            }
            case 7:
            {
                // localize variables for thread safety
                // activity
                EmployeeAttendanceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull)
                {
                    // activity.electronicFence()
                    activity.electronicFence();
                }
                break;
            }
            case 8:
            {
                // localize variables for thread safety
                // activity
                EmployeeAttendanceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull)
                {
                    // activity.attendanceSetting()
                    activity.attendanceSetting();
                }
                break;
            }
            case 9:
            {
                // localize variables for thread safety
                // activity
                EmployeeAttendanceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull)
                {
                    // activity.face_punch_the_clock()
                    activity.face_punch_the_clock();
                }
                break;
            }
            // Id 10 comes from moreAlarm.
            case 10:
            {
                // localize variables for thread safety
                // activity
                EmployeeAttendanceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull)
                {
                    // activity.moreAlarm()
                    activity.moreAlarm();
                }
                break;
            }
        }
    }
}
