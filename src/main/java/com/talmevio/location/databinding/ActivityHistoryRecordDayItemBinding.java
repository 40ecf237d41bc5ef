/*
 * Exposes the year and date TextViews, the timeItemLlt container and the top and bottom line views
 * of one activity_history_record_day_item layout, for code that inflates that layout more than
 * once. The public inflate and bind overloads use DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads that take a component. The layout declares no variable, so
 * the binding only holds view references, which are set once in the protected constructor.
 */
package com.talmevio.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;

/**
 * Holds the views of R.layout.activity_history_record_day_item.
 */
public abstract class ActivityHistoryRecordDayItemBinding extends ViewDataBinding
{
    @NonNull
    public final View bottomLine;
    @NonNull
    public final TextView date;
    @NonNull
    public final LinearLayout timeItemLlt;
    @NonNull
    public final View topLine;
    @NonNull
    public final TextView year;

    /**
     * The two line views are typed as plain View, so only generic View methods such as
     * setVisibility are available on them without a cast.
     */
    protected ActivityHistoryRecordDayItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View bottomLine, TextView date, LinearLayout timeItemLlt, View topLine, TextView year)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLine = bottomLine;
        this.date = date;
        this.timeItemLlt = timeItemLlt;
        this.topLine = topLine;
        this.year = year;
    }

    @NonNull
    public static ActivityHistoryRecordDayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // Forwards with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHistoryRecordDayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // Pass a parent with attachToRoot false to get the parent's layout parameters without
        // adding the view to the parent.
        return inflateInternal(inflater, R.layout.activity_history_record_day_item, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHistoryRecordDayItemBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHistoryRecordDayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // A null parent means the root view gets no parent layout parameters.
        return inflateInternal(inflater, R.layout.activity_history_record_day_item, null, false, component);
    }

    @NonNull
    public static ActivityHistoryRecordDayItemBinding bind(@NonNull View view)
    {
        // The view passed in must already come from this layout; it is not inflated again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHistoryRecordDayItemBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_history_record_day_item layout.
        return (ActivityHistoryRecordDayItemBinding)bind(component, view, R.layout.activity_history_record_day_item);
    }
}
