/*
 * Holds fourteen view references for the employee-attendance layout, including a CombinedChart
 * from the MPAndroidChart charting library, plus one bindable EmployeeAttendanceActivity variable.
 * A subclass passes the views to the protected constructor and implements setActivity, and
 * getActivity returns whatever was stored. All inflate and bind overloads end in the base class
 * with R.layout.activity_employee_attendance. They use the default binding component unless one is
 * passed.
 */
package com.talmevio.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.CombinedChart;
import com.talmevio.location.R;
import com.talmevio.location.activity.EmployeeAttendanceActivity;

public abstract class ActivityEmployeeAttendanceBinding extends ViewDataBinding
{
    @NonNull
    public final LinearLayout alarmLlt;
    @NonNull
    public final TextView authenticate;
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView blackList;
    /**
     * Chart view from the charting library. Filling it with data is left to the code that holds
     * this binding.
     */
    @NonNull
    public final CombinedChart combinedChart2;
    @NonNull
    public final TextView longEmployeeToday;
    @NonNull
    public final TextView longEmployeeTodayAbnormal;
    @NonNull
    public final TextView longEmployeeTotal;
    @NonNull
    public final TextView moreAlarm;
    @NonNull
    public final TextView noAlarm;
    @NonNull
    public final TextView shortEmployeeToday;
    @NonNull
    public final TextView shortEmployeeTodayAbnormal;
    @NonNull
    public final TextView shortEmployeeTotal;
    @NonNull
    public final RelativeLayout titleBar;
    /**
     * Null until setActivity runs. It is protected so the subclass's setActivity can write it.
     */
    @Bindable
    protected EmployeeAttendanceActivity mActivity;

    /**
     * Takes the fourteen views in alphabetical field order. Nine are TextView and two are
     * ImageView, so a subclass passing same-typed arguments in the wrong order would compile and
     * silently swap them.
     */
    protected ActivityEmployeeAttendanceBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout alarmLlt, TextView authenticate, ImageView back, ImageView blackList, CombinedChart combinedChart2, TextView longEmployeeToday, TextView longEmployeeTodayAbnormal, TextView longEmployeeTotal, TextView moreAlarm, TextView noAlarm, TextView shortEmployeeToday, TextView shortEmployeeTodayAbnormal, TextView shortEmployeeTotal, RelativeLayout titleBar)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.alarmLlt = alarmLlt;
        this.authenticate = authenticate;
        this.back = back;
        this.blackList = blackList;
        this.combinedChart2 = combinedChart2;
        this.longEmployeeToday = longEmployeeToday;
        this.longEmployeeTodayAbnormal = longEmployeeTodayAbnormal;
        this.longEmployeeTotal = longEmployeeTotal;
        this.moreAlarm = moreAlarm;
        this.noAlarm = noAlarm;
        this.shortEmployeeToday = shortEmployeeToday;
        this.shortEmployeeTodayAbnormal = shortEmployeeTodayAbnormal;
        this.shortEmployeeTotal = shortEmployeeTotal;
        this.titleBar = titleBar;
    }

    /**
     * Implemented by the subclass. Call it after inflating so getActivity returns the activity.
     */
    public abstract void setActivity(@Nullable EmployeeAttendanceActivity activity);

    @Nullable
    public EmployeeAttendanceActivity getActivity()
    {
        return mActivity;
    }

    /**
     * Delegates with the default component. Root gives layout params and becomes the parent only
     * when attachToRoot is true.
     */
    @NonNull
    public static ActivityEmployeeAttendanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The explicit component goes straight to inflateInternal together with the layout id.
     */
    @NonNull
    @Deprecated
    public static ActivityEmployeeAttendanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        return inflateInternal(inflater, R.layout.activity_employee_attendance, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with no parent.
     */
    @NonNull
    public static ActivityEmployeeAttendanceBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEmployeeAttendanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        return inflateInternal(inflater, R.layout.activity_employee_attendance, null, false, component);
    }

    /**
     * Looks up or creates the binding for a view inflated from this layout, using the default
     * component.
     */
    public static ActivityEmployeeAttendanceBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view's layout is activity_employee_attendance.
     */
    @Deprecated
    public static ActivityEmployeeAttendanceBinding bind(@NonNull View view, @Nullable Object component)
    {
        return (ActivityEmployeeAttendanceBinding)bind(component, view, R.layout.activity_employee_attendance);
    }
}
