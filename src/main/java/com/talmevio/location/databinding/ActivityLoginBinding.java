/*
 * Lets the login screen reach its input and link views as fields instead of looking them up by id.
 * The binding is built either by inflating R.layout.activity_login or by wrapping a view that is
 * already inflated. The public inflate and bind overloads use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take an
 * explicit component. All view fields are final and are set once in the protected constructor, and
 * no bindable variable is declared, so the binding offers only views.
 */
package com.talmevio.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;

/**
 * Holds the views of R.layout.activity_login: account, password, the remember and agreement
 * boxes, and the login, register, forget and agreement links.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding
{
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final TextView forget;
    @NonNull
    public final ImageView hidePassword;
    @NonNull
    public final TextView loginTv;
    /**
     * An EditText; its entered text is read with getText.
     */
    @NonNull
    public final EditText password;
    @NonNull
    public final TextView privacyPolicy;
    @NonNull
    public final TextView register;
    /**
     * Holds the view whose id is remenber_pwd in the layout.
     */
    @NonNull
    public final CheckBox remenberPwd;
    @NonNull
    public final TextView userAgreement;
    @NonNull
    public final EditText username;

    /**
     * The view arguments arrive in alphabetical order, and the subclass maps each one from its
     * bindings slot.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkbox, TextView forget, ImageView hidePassword, TextView loginTv, EditText password, TextView privacyPolicy, TextView register, CheckBox remenberPwd, TextView userAgreement, EditText username)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.forget = forget;
        this.hidePassword = hidePassword;
        this.loginTv = loginTv;
        this.password = password;
        this.privacyPolicy = privacyPolicy;
        this.register = register;
        this.remenberPwd = remenberPwd;
        this.userAgreement = userAgreement;
        this.username = username;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // Forwards with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // When attachToRoot is true, the inflated view is also added to root.
        return inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // A null parent with attachToRoot false gives a detached view, for example for
        // setContentView.
        return inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view)
    {
        // Wraps a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_login layout.
        return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
    }
}
