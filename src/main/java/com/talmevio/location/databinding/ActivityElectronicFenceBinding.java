/*
 * Gives typed access to the electronic-fence layout: an authenticate text, a back image, a
 * camera-add text, a container layout, three number texts and a title bar. Besides views, it holds
 * one bindable variable, the ElectronicFenceActivity. A subclass stores it through setActivity,
 * and getActivity reads it back. Every inflate and bind overload ends in the base class with
 * R.layout.activity_electronic_fence.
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

import com.talmevio.location.R;
import com.talmevio.location.activity.ElectronicFenceActivity;

public abstract class ActivityElectronicFenceBinding extends ViewDataBinding
{
    @NonNull
    public final TextView authenticate;
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView cameraAdd;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView peopleTotalNumber;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final TextView todayNumber;
    @NonNull
    public final TextView totalNumber;
    /**
     * Stays null until setActivity runs, either directly or through setVariable.
     */
    @Bindable
    protected ElectronicFenceActivity mActivity;

    /**
     * The five TextView arguments are authenticate, cameraAdd, peopleTotalNumber, todayNumber and
     * totalNumber, in that relative order. A subclass passing them out of order would still run,
     * with the fields swapped.
     */
    protected ActivityElectronicFenceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView authenticate, ImageView back, TextView cameraAdd, LinearLayout container, TextView peopleTotalNumber, RelativeLayout titleBar, TextView todayNumber, TextView totalNumber)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.authenticate = authenticate;
        this.back = back;
        this.cameraAdd = cameraAdd;
        this.container = container;
        this.peopleTotalNumber = peopleTotalNumber;
        this.titleBar = titleBar;
        this.todayNumber = todayNumber;
        this.totalNumber = totalNumber;
    }

    /**
     * The subclass defines what storing the activity does. Callers must invoke it after inflating,
     * or getActivity returns null.
     */
    public abstract void setActivity(@Nullable ElectronicFenceActivity activity);

    @Nullable
    public ElectronicFenceActivity getActivity()
    {
        return mActivity;
    }

    /**
     * With attachToRoot false, root only lends layout params.
     */
    @NonNull
    public static ActivityElectronicFenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityElectronicFenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        return inflateInternal(inflater, R.layout.activity_electronic_fence, root, attachToRoot, component);
    }

    /**
     * With no parent, the inflated tree is returned detached.
     */
    @NonNull
    public static ActivityElectronicFenceBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityElectronicFenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        return inflateInternal(inflater, R.layout.activity_electronic_fence, null, false, component);
    }

    /**
     * Finds the binding for a view already inflated from this layout, using the default component.
     */
    public static ActivityElectronicFenceBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view came from activity_electronic_fence.
     */
    @Deprecated
    public static ActivityElectronicFenceBinding bind(@NonNull View view, @Nullable Object component)
    {
        return (ActivityElectronicFenceBinding)bind(component, view, R.layout.activity_electronic_fence);
    }
}
