/*
 * Declares the abstract holder for the second water-fertilizer controller layout. It has fourteen
 * views, set once through the protected constructor and exposed as final public fields. The
 * inflate overloads create a fresh view tree, and the bind overloads wrap one that already exists.
 * The short forms substitute DataBindingUtil's default component and forward to the deprecated
 * forms, which pass this layout's resource id to inflateInternal or to the base bind.
 */
package com.talmevio.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;

/**
 * Holds the views of R.layout.activity_water_fertilizer_machine_controller2.
 */
public abstract class ActivityWaterFertilizerMachineController2Binding extends ViewDataBinding
{
    @NonNull
    public final ImageView back;
    @NonNull
    public final Button btnGoBack;
    @NonNull
    public final Button btnStir1Start;
    @NonNull
    public final Button btnStir2Start;
    @NonNull
    public final Button btnStir3Start;
    @NonNull
    public final EditText etSetStir1Time;
    @NonNull
    public final EditText etSetStir2Time;
    @NonNull
    public final EditText etSetStir3Time;
    @NonNull
    public final ImageView ivStir1State;
    @NonNull
    public final ImageView ivStir2State;
    @NonNull
    public final ImageView ivStir3State;
    @NonNull
    public final TextView tvStir1Time;
    @NonNull
    public final TextView tvStir2Time;
    @NonNull
    public final TextView tvStir3Time;

    /**
     * There are four Buttons, four ImageViews, three EditTexts and three TextViews, so two views
     * of the same type could be swapped without a compile error, and the argument order must match
     * exactly. _localFieldCount counts the observable fields the subclass tracks.
     */
    protected ActivityWaterFertilizerMachineController2Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, Button btnGoBack, Button btnStir1Start, Button btnStir2Start, Button btnStir3Start, EditText etSetStir1Time, EditText etSetStir2Time, EditText etSetStir3Time, ImageView ivStir1State, ImageView ivStir2State, ImageView ivStir3State, TextView tvStir1Time, TextView tvStir2Time, TextView tvStir3Time)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.btnGoBack = btnGoBack;
        this.btnStir1Start = btnStir1Start;
        this.btnStir2Start = btnStir2Start;
        this.btnStir3Start = btnStir3Start;
        this.etSetStir1Time = etSetStir1Time;
        this.etSetStir2Time = etSetStir2Time;
        this.etSetStir3Time = etSetStir3Time;
        this.ivStir1State = ivStir1State;
        this.ivStir2State = ivStir2State;
        this.ivStir3State = ivStir3State;
        this.tvStir1Time = tvStir1Time;
        this.tvStir2Time = tvStir2Time;
        this.tvStir3Time = tvStir3Time;
    }

    @NonNull
    public static ActivityWaterFertilizerMachineController2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // The default component may be null if none was ever set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWaterFertilizerMachineController2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // With attachToRoot true the new views join root; with false, root only supplies layout
        // parameters and may be null.
        return inflateInternal(inflater, R.layout.activity_water_fertilizer_machine_controller2, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWaterFertilizerMachineController2Binding inflate(@NonNull LayoutInflater inflater)
    {
        // Looks up the default component in the same way as the three-argument form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWaterFertilizerMachineController2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // The tree is inflated without a parent, so it stays detached and gets no parent layout
        // parameters.
        return inflateInternal(inflater, R.layout.activity_water_fertilizer_machine_controller2, null, false, component);
    }

    @NonNull
    public static ActivityWaterFertilizerMachineController2Binding bind(@NonNull View view)
    {
        // Binds with the default component, so the view must come from an earlier inflation of
        // this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWaterFertilizerMachineController2Binding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_water_fertilizer_machine_controller2 layout.
        return (ActivityWaterFertilizerMachineController2Binding)bind(component, view, R.layout.activity_water_fertilizer_machine_controller2);
    }
}
