/*
 * Exposes the avatar and back ImageViews and the submit TextView of activity_edit_avatar as typed
 * final fields, and provides the static inflate and bind factories for that layout. The
 * non-deprecated overloads fetch DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones. Those call ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_edit_avatar, so the returned object is the concrete subclass for that layout.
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
 * Holds the views of R.layout.activity_edit_avatar: the avatar picture and submit.
 */
public abstract class ActivityEditAvatarBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView submit;

    /**
     * Parameters come in alphabetical field order (avatar, back, submit), not layout order; the
     * subclass passes slots 2, 1 and 3 to match, so a change here must be mirrored there.
     */
    protected ActivityEditAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatar, ImageView back, TextView submit)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.back = back;
        this.submit = submit;
    }

    @NonNull
    public static ActivityEditAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        return inflateInternal(inflater, R.layout.activity_edit_avatar, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEditAvatarBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // With no parent the root is returned unattached, and the caller must add
        // binding.getRoot() to a window or container.
        return inflateInternal(inflater, R.layout.activity_edit_avatar, null, false, component);
    }

    @NonNull
    public static ActivityEditAvatarBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditAvatarBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_edit_avatar layout.
        return (ActivityEditAvatarBinding)bind(component, view, R.layout.activity_edit_avatar);
    }
}
