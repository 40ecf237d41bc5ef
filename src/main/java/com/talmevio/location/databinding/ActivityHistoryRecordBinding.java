/*
 * Exposes the history record screen's views as typed fields, together with a HistoryRecordActivity
 * variable. Callers get an instance through inflate or bind. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated forms, which pass
 * R.layout.activity_history_record to inflateInternal or to the superclass bind. The activity
 * reference is kept in mActivity: setActivity in the subclass writes it and getActivity reads it
 * back. The view fields are final and are set once in the protected constructor, so they always
 * refer to the views found when the binding was created.
 */
package com.talmevio.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;
import com.talmevio.location.activity.HistoryRecordActivity;

/**
 * Holds the views of R.layout.activity_history_record plus one bindable variable, the hosting
 * HistoryRecordActivity.
 */
public abstract class ActivityHistoryRecordBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView back;
    @NonNull
    public final LinearLayout dayItemLlt;
    @NonNull
    public final TextView endtime;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView search;
    @NonNull
    public final TextView shiftTime;
    @NonNull
    public final TextView starttime;
    /**
     * Written through setActivity, which ActivityHistoryRecordBindingImpl also reaches from
     * setVariable when the id is 1.
     */
    @Bindable
    protected HistoryRecordActivity mActivity;

    /**
     * The view arguments arrive in alphabetical order; the subclass picks the matching bindings
     * slot for each one.
     */
    protected ActivityHistoryRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, LinearLayout dayItemLlt, TextView endtime, ImageView image, TextView name, TextView search, TextView shiftTime, TextView starttime)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.dayItemLlt = dayItemLlt;
        this.endtime = endtime;
        this.image = image;
        this.name = name;
        this.search = search;
        this.shiftTime = shiftTime;
        this.starttime = starttime;
    }

    /**
     * A null argument is allowed and clears the stored activity.
     */
    public abstract void setActivity(@Nullable HistoryRecordActivity activity);

    /**
     * Returns null until setActivity has been called.
     */
    @Nullable
    public HistoryRecordActivity getActivity()
    {
        return mActivity;
    }

    @NonNull
    public static ActivityHistoryRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // Forwards with the default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHistoryRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // When attachToRoot is true, the inflated view is also added to root; when it is false,
        // root only supplies layout parameters.
        return inflateInternal(inflater, R.layout.activity_history_record, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHistoryRecordBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHistoryRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // A null parent with attachToRoot false yields a detached view, for example for
        // setContentView.
        return inflateInternal(inflater, R.layout.activity_history_record, null, false, component);
    }

    @NonNull
    public static ActivityHistoryRecordBinding bind(@NonNull View view)
    {
        // Wraps a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHistoryRecordBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_history_record layout.
        return (ActivityHistoryRecordBinding)bind(component, view, R.layout.activity_history_record);
    }
}
