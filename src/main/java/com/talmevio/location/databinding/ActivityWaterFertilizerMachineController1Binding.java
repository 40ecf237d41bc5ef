/*
 * Declares the abstract holder for the first water-fertilizer controller layout: seventeen views,
 * held as final public fields and set once through the protected constructor. Callers obtain an
 * instance either with inflate, which creates the view tree, or with bind, which wraps a tree that
 * already exists. The overloads without a component argument pass DataBindingUtil's default
 * component on to the deprecated overloads. Those overloads call inflateInternal or the base bind
 * with this layout's resource id.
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
 * Holds the views of R.layout.activity_water_fertilizer_machine_controller1.
 */
public abstract class ActivityWaterFertilizerMachineController1Binding extends ViewDataBinding
{
    @NonNull
    public final ImageView back;
    @NonNull
    public final Button btnClear1;
    @NonNull
    public final Button btnClear2;
    @NonNull
    public final Button btnClear3;
    @NonNull
    public final Button btnClearError;
    @NonNull
    public final Button btnFertilizerStart;
    @NonNull
    public final Button btnStirController;
    @NonNull
    public final Button btnWaterStart;
    @NonNull
    public final EditText etFlow1;
    @NonNull
    public final EditText etFlow2;
    @NonNull
    public final EditText etFlow3;
    @NonNull
    public final ImageView ivFertilizerState;
    @NonNull
    public final ImageView ivWaterState;
    @NonNull
    public final TextView tvPumpSetTime;
    @NonNull
    public final TextView tvPumpTime;
    @NonNull
    public final TextView tvTotalFlow;
    @NonNull
    public final TextView tvWorkState;

    /**
     * Seven parameters are Buttons, four are TextViews and three each are EditTexts and
     * ImageViews. Two views of the same type could therefore be swapped without a compile error,
     * so subclasses must pass them in this exact order. _localFieldCount is the number of
     * observable fields the subclass tracks.
     */
    protected ActivityWaterFertilizerMachineController1Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, Button btnClear1, Button btnClear2, Button btnClear3, Button btnClearError, Button btnFertilizerStart, Button btnStirController, Button btnWaterStart, EditText etFlow1, EditText etFlow2, EditText etFlow3, ImageView ivFertilizerState, ImageView ivWaterState, TextView tvPumpSetTime, TextView tvPumpTime, TextView tvTotalFlow, TextView tvWorkState)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.btnClear1 = btnClear1;
        this.btnClear2 = btnClear2;
        this.btnClear3 = btnClear3;
        this.btnClearError = btnClearError;
        this.btnFertilizerStart = btnFertilizerStart;
        this.btnStirController = btnStirController;
        this.btnWaterStart = btnWaterStart;
        this.etFlow1 = etFlow1;
        this.etFlow2 = etFlow2;
        this.etFlow3 = etFlow3;
        this.ivFertilizerState = ivFertilizerState;
        this.ivWaterState = ivWaterState;
        this.tvPumpSetTime = tvPumpSetTime;
        this.tvPumpTime = tvPumpTime;
        this.tvTotalFlow = tvTotalFlow;
        this.tvWorkState = tvWorkState;
    }

    @NonNull
    public static ActivityWaterFertilizerMachineController1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // Fills in the default component, which may be null if none was ever set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWaterFertilizerMachineController1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // When attachToRoot is true, the inflated views are added to root. When it is false, root
        // is used only for layout parameters and can be null.
        return inflateInternal(inflater, R.layout.activity_water_fertilizer_machine_controller1, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWaterFertilizerMachineController1Binding inflate(@NonNull LayoutInflater inflater)
    {
        // Same default-component lookup as the three-argument form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWaterFertilizerMachineController1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // Inflates with no parent at all, so the returned tree is detached and has no parent
        // layout parameters.
        return inflateInternal(inflater, R.layout.activity_water_fertilizer_machine_controller1, null, false, component);
    }

    @NonNull
    public static ActivityWaterFertilizerMachineController1Binding bind(@NonNull View view)
    {
        // Binds with the default component; the view passed in must already have been inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWaterFertilizerMachineController1Binding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_water_fertilizer_machine_controller1 layout.
        return (ActivityWaterFertilizerMachineController1Binding)bind(component, view, R.layout.activity_water_fertilizer_machine_controller1);
    }
}
