/*
 * Exposes nine views of activity_face_punch_the_clock as typed final fields: the back, image and
 * pic ImageViews, the resultLlt LinearLayout, and the edit, name, punch, takePhoto and workType
 * TextViews. It also holds one bindable variable, the FacePunchTheClockActivity in mActivity. The
 * static factories inflate or bind R.layout.activity_face_punch_the_clock, and those without a
 * component argument fetch DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads. Writing the variable is left to the concrete subclass through setActivity, while
 * getActivity reads the field directly.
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
import com.talmevio.location.activity.FacePunchTheClockActivity;

/**
 * Holds the views of R.layout.activity_face_punch_the_clock plus one bindable variable, the
 * hosting FacePunchTheClockActivity.
 */
public abstract class ActivityFacePunchTheClockBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView edit;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView pic;
    @NonNull
    public final TextView punch;
    @NonNull
    public final LinearLayout resultLlt;
    @NonNull
    public final TextView takePhoto;
    @NonNull
    public final TextView workType;
    @Bindable
    protected FacePunchTheClockActivity mActivity;

    /**
     * Parameters come in alphabetical field order, so the subclass must pass each slot to the
     * argument of the same name; the three ImageViews and five TextViews share types, so a mix-up
     * would not be caught by a cast.
     */
    protected ActivityFacePunchTheClockBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, TextView edit, ImageView image, TextView name, ImageView pic, TextView punch, LinearLayout resultLlt, TextView takePhoto, TextView workType)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.edit = edit;
        this.image = image;
        this.name = name;
        this.pic = pic;
        this.punch = punch;
        this.resultLlt = resultLlt;
        this.takePhoto = takePhoto;
        this.workType = workType;
    }

    /**
     * Abstract here, so the concrete subclass decides how the value is stored and when the views
     * rebind; null is permitted.
     */
    public abstract void setActivity(@Nullable FacePunchTheClockActivity activity);

    /**
     * Returns null until setActivity has been called.
     */
    @Nullable
    public FacePunchTheClockActivity getActivity()
    {
        return mActivity;
    }

    @NonNull
    public static ActivityFacePunchTheClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFacePunchTheClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        return inflateInternal(inflater, R.layout.activity_face_punch_the_clock, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFacePunchTheClockBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFacePunchTheClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // Returned unattached; the caller adds binding.getRoot() to a parent itself.
        return inflateInternal(inflater, R.layout.activity_face_punch_the_clock, null, false, component);
    }

    @NonNull
    public static ActivityFacePunchTheClockBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFacePunchTheClockBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_face_punch_the_clock layout.
        return (ActivityFacePunchTheClockBinding)bind(component, view, R.layout.activity_face_punch_the_clock);
    }
}
