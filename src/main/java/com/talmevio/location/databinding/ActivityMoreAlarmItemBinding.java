/*
 * Gives typed access to an alarm list item: an image and a time text. An instance comes either
 * from inflating the item layout or from wrapping an existing view with bind. Every overload ends
 * in inflateInternal or ViewDataBinding.bind with this layout's id, and the overloads without a
 * component pass DataBindingUtil's default one.
 */
package com.talmevio.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;

/**
 * Holds the views of R.layout.activity_more_alarm_item.
 */
public abstract class ActivityMoreAlarmItemBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView time;

    /**
     * Stores the two views passed by the subclass; they are final, so they never change for the
     * life of the binding.
     */
    protected ActivityMoreAlarmItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, TextView time)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.time = time;
    }

    @NonNull
    public static ActivityMoreAlarmItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // Forwards root and attachToRoot unchanged and adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMoreAlarmItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // If attachToRoot is true, the inflated item is added to root at once; list adapters pass
        // false and let the list attach it.
        return inflateInternal(inflater, R.layout.activity_more_alarm_item, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMoreAlarmItemBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMoreAlarmItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // The item is inflated with no parent, so it is returned detached.
        return inflateInternal(inflater, R.layout.activity_more_alarm_item, null, false, component);
    }

    @NonNull
    public static ActivityMoreAlarmItemBinding bind(@NonNull View view)
    {
        // Binds a view that was inflated elsewhere instead of inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMoreAlarmItemBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_more_alarm_item layout.
        return (ActivityMoreAlarmItemBinding)bind(component, view, R.layout.activity_more_alarm_item);
    }
}
