/*
 * Gives typed access to a profile screen: an avatar image, nickname and sex texts, the
 * LinearLayout rows that contain them, a password row and a back image. An instance comes from one
 * of four inflate overloads or from bind on a view that is already inflated. The overloads without
 * a component argument pass DataBindingUtil's default component and delegate to the deprecated
 * ones. Those call inflateInternal or ViewDataBinding.bind with this layout's id. The eight view
 * fields are final and are set once by the constructor that the subclass calls.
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
 * Holds the views of R.layout.activity_personal_info: avatar, nickname and sex with the rows
 * that open their editors, and the password row.
 */
public abstract class ActivityPersonalInfoBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView avatar;
    /**
     * The row around the avatar, typed separately from the avatar image so callers can attach a
     * listener to the whole row.
     */
    @NonNull
    public final LinearLayout avatarLlt;
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final LinearLayout nicknameLlt;
    /**
     * This row has no matching value view among the fields; only the row itself is exposed.
     */
    @NonNull
    public final LinearLayout passwordLlt;
    @NonNull
    public final TextView sex;
    @NonNull
    public final LinearLayout sexLlt;

    /**
     * Views arrive sorted by field name, so a subclass must pass each one in exactly this
     * position; each parameter type matches its field.
     */
    protected ActivityPersonalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatar, LinearLayout avatarLlt, ImageView back, TextView nickname, LinearLayout nicknameLlt, LinearLayout passwordLlt, TextView sex, LinearLayout sexLlt)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.avatarLlt = avatarLlt;
        this.back = back;
        this.nickname = nickname;
        this.nicknameLlt = nicknameLlt;
        this.passwordLlt = passwordLlt;
        this.sex = sex;
        this.sexLlt = sexLlt;
    }

    @NonNull
    public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // With attachToRoot true the screen is added to root; with false root only lends layout
        // parameters.
        return inflateInternal(inflater, R.layout.activity_personal_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // Inflated with no parent, the view is returned detached for the caller to attach, for
        // example with setContentView.
        return inflateInternal(inflater, R.layout.activity_personal_info, null, false, component);
    }

    @NonNull
    public static ActivityPersonalInfoBinding bind(@NonNull View view)
    {
        // Binds a view inflated elsewhere, with the same default component the inflate overloads
        // use.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPersonalInfoBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_personal_info layout.
        return (ActivityPersonalInfoBinding)bind(component, view, R.layout.activity_personal_info);
    }
}
