/*
 * Gives typed access to five views of the include_title layout: two image views, a linear layout
 * and two text views. Static factories inflate that layout or bind an already inflated one, each
 * ending in ViewDataBinding.inflateInternal or bind with R.layout.include_title. The concrete
 * subclass resolves the views and passes them to the protected constructor.
 */
package com.mirevik.oa.v2.databinding;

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

import com.mirevik.oa.v2.R;

@SuppressWarnings("unchecked")
public abstract class IncludeTitleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView ivSubmit;
    @NonNull
    public final LinearLayout llBack;
    @NonNull
    public final TextView tvAdd;
    @NonNull
    public final TextView tvTitle;

    /**
     * The subclass passes views in this order. imgBack and ivSubmit share a type, as do tvAdd and
     * tvTitle, so swapped arguments would compile.
     */
    protected IncludeTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgBack, ImageView ivSubmit, LinearLayout llBack, TextView tvAdd, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBack = imgBack;
        this.ivSubmit = ivSubmit;
        this.llBack = llBack;
        this.tvAdd = tvAdd;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the title is added to root; with false it stays detached, and
        // root only informs its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The deprecated overloads are the ones that inflate; the non-deprecated ones pass
        // DataBindingUtil.getDefaultComponent() into them.
        return ViewDataBinding.<IncludeTitleBinding>inflateInternal(inflater, R.layout.include_title, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the caller must add the returned root to a container.
        return ViewDataBinding.<IncludeTitleBinding>inflateInternal(inflater, R.layout.include_title, null, false, component);
    }

    public static IncludeTitleBinding bind(@NonNull View view) {
        // Works only on the root view of an inflated include_title layout; the generic binding is
        // cast to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeTitleBinding)bind(component, view, R.layout.include_title);
    }
}
