/*
 * Gives typed access to the seven views of the fragment_today_record_item layout: a face image, a
 * name, a work type, a punch count, a last time, a join-blacklist TextView and a rootView
 * LinearLayout. Instances come from the static inflate and bind methods. Every inflate path ends
 * in inflateInternal with the fixed layout id, and every bind path ends in the base-class bind
 * with that id. The methods without a component use DataBindingUtil.getDefaultComponent(). No
 * variables are declared here, so the fields are filled by setting text and images on them
 * directly.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;

/**
 * Holds the views of R.layout.fragment_today_record_item.
 */
public abstract class FragmentTodayRecordItemBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView face;
    /**
     * joinBlackList is a TextView, so any click handling has to be attached by the code that uses
     * this binding.
     */
    @NonNull
    public final TextView joinBlackList;
    @NonNull
    public final TextView lastTime;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView punchCount;
    /**
     * The only field typed as a container; besides it there are one ImageView and five TextViews.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView workType;

    /**
     * Parameters follow the fields' alphabetical order, from face to workType. An implementing
     * subclass must pass its views in that order, because the cast types alone would not catch two
     * TextViews that were swapped.
     */
    protected FragmentTodayRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView face, TextView joinBlackList, TextView lastTime, TextView name, TextView punchCount, LinearLayout rootView, TextView workType)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.face = face;
        this.joinBlackList = joinBlackList;
        this.lastTime = lastTime;
        this.name = name;
        this.punchCount = punchCount;
        this.rootView = rootView;
        this.workType = workType;
    }

    /**
     * For adapter rows, pass the parent with false so that the row gets the parent's layout
     * parameters without being attached.
     */
    @NonNull
    public static FragmentTodayRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTodayRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        return inflateInternal(inflater, R.layout.fragment_today_record_item, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTodayRecordItemBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so no container layout parameters are applied.
     */
    @NonNull
    @Deprecated
    public static FragmentTodayRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        return inflateInternal(inflater, R.layout.fragment_today_record_item, null, false, component);
    }

    /**
     * The view must come from fragment_today_record_item; the result is cast to this type.
     */
    @NonNull
    public static FragmentTodayRecordItemBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTodayRecordItemBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated fragment_today_record_item layout.
        return (FragmentTodayRecordItemBinding)bind(component, view, R.layout.fragment_today_record_item);
    }
}
