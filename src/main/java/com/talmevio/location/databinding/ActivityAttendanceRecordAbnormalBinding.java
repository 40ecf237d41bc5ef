/*
 * Typed access to the back button, the refresh layout and the RecyclerView of this layout, on top
 * of ViewDataBinding. Each inflate overload reaches inflateInternal with this layout id and each
 * bind overload reaches ViewDataBinding.bind, filling in DataBindingUtil.getDefaultComponent()
 * when no component is given. The three fields are final and assigned once, so callers can hold on
 * to them for as long as the binding lives.
 */
package com.talmevio.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talmevio.location.R;

/**
 * Holds the views of R.layout.activity_attendance_record_abnormal.
 */
public abstract class ActivityAttendanceRecordAbnormalBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView back;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Its declared type must match the view with id refreshLayout in the layout, or the subclass
     * cast fails.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Argument order is alphabetical by field name, independent of where the views sit in the
     * layout.
     */
    protected ActivityAttendanceRecordAbnormalBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, RecyclerView recyclerView, SmartRefreshLayout refreshLayout)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static ActivityAttendanceRecordAbnormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAttendanceRecordAbnormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // root supplies layout params even when attachToRoot is false, as with LayoutInflater.
        return inflateInternal(inflater, R.layout.activity_attendance_record_abnormal, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAttendanceRecordAbnormalBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAttendanceRecordAbnormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // No parent is used, so the caller attaches binding.getRoot() itself.
        return inflateInternal(inflater, R.layout.activity_attendance_record_abnormal, null, false, component);
    }

    @NonNull
    public static ActivityAttendanceRecordAbnormalBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAttendanceRecordAbnormalBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_attendance_record_abnormal layout.
        return (ActivityAttendanceRecordAbnormalBinding)bind(component, view, R.layout.activity_attendance_record_abnormal);
    }
}
