/*
 * Gives typed access to the views of the nickname-editing layout: a back image, a nickname text
 * field, a submit text and a title bar. The static inflate and bind methods all reach the
 * data-binding base class with R.layout.activity_edit_nickname, and a subclass supplies the view
 * references through the protected constructor.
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

public abstract class ActivityEditNicknameBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView back;
    @NonNull
    public final EditText nickname;
    @NonNull
    public final TextView submit;
    @NonNull
    public final RelativeLayout titleBar;

    /**
     * Takes views that were already located. The subclass decides which view goes into which
     * field, so the order of its arguments must match this signature.
     */
    protected ActivityEditNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, EditText nickname, TextView submit, RelativeLayout titleBar)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.nickname = nickname;
        this.submit = submit;
        this.titleBar = titleBar;
    }

    /**
     * Passes on the app-wide default binding component. When attachToRoot is true, the inflated
     * tree is added to root.
     */
    @NonNull
    public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        return inflateInternal(inflater, R.layout.activity_edit_nickname, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so no container's layout params apply and the view is returned
     * detached.
     */
    @NonNull
    public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        return inflateInternal(inflater, R.layout.activity_edit_nickname, null, false, component);
    }

    @NonNull
    public static ActivityEditNicknameBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Finds the binding for an existing view inflated from this same layout. The cast assumes that
     * layout produced this binding type.
     */
    @NonNull
    @Deprecated
    public static ActivityEditNicknameBinding bind(@NonNull View view, @Nullable Object component)
    {
        return (ActivityEditNicknameBinding)bind(component, view, R.layout.activity_edit_nickname);
    }
}
