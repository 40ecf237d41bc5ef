/*
 * Gives typed access to the password-change layout: a back image, phone, password and code text
 * fields, a send-SMS text, a submit text and a title bar. Three inflate paths and two bind paths
 * all reach the base class with R.layout.activity_edit_password, and a subclass fills the fields
 * through the protected constructor.
 */
package com.talmevio.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.R;

public abstract class ActivityEditPasswordBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView back;
    @NonNull
    public final EditText code;
    @NonNull
    public final EditText password;
    @NonNull
    public final EditText phone;
    @NonNull
    public final TextView sendSms;
    @NonNull
    public final TextView submit;
    @NonNull
    public final RelativeLayout titleBar;

    /**
     * The fields come in the order code, password, phone. A subclass must pass them in that order,
     * because all three are EditText and a swap would neither fail a cast nor cause a compile
     * error.
     */
    protected ActivityEditPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, EditText code, EditText password, EditText phone, TextView sendSms, TextView submit, RelativeLayout titleBar)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.code = code;
        this.password = password;
        this.phone = phone;
        this.sendSms = sendSms;
        this.submit = submit;
        this.titleBar = titleBar;
    }

    /**
     * Passes on the default component. If attachToRoot is false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        return inflateInternal(inflater, R.layout.activity_edit_password, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and does not attach, so placing the view is up to the caller.
     */
    @NonNull
    public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        return inflateInternal(inflater, R.layout.activity_edit_password, null, false, component);
    }

    @NonNull
    public static ActivityEditPasswordBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view tree from this layout. The cast expects the lookup to yield this
     * binding type.
     */
    @NonNull
    @Deprecated
    public static ActivityEditPasswordBinding bind(@NonNull View view, @Nullable Object component)
    {
        return (ActivityEditPasswordBinding)bind(component, view, R.layout.activity_edit_password);
    }
}
