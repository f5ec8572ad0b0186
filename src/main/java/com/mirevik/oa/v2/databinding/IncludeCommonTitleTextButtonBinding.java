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

/**
 * Typed holder for R.layout.include_common_title_text_button: back button, title and a text button.
 */
public abstract class IncludeCommonTitleTextButtonBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final LinearLayout llBack;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final TextView tvTitle;

    /**
     * The parameters are in alphabetical order (imgBack, llBack, tvEdit, tvTitle), not slot order.
     * Slots are 2, 1, 4 and 3 in the implementation.
     */
    protected IncludeCommonTitleTextButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgBack, LinearLayout llBack, TextView tvEdit, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBack = imgBack;
        this.llBack = llBack;
        this.tvEdit = tvEdit;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static IncludeCommonTitleTextButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated title is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeCommonTitleTextButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludeCommonTitleTextButtonBinding>inflateInternal(inflater, R.layout.include_common_title_text_button, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeCommonTitleTextButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeCommonTitleTextButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The null parent and false return the title unattached.
        return ViewDataBinding.<IncludeCommonTitleTextButtonBinding>inflateInternal(inflater, R.layout.include_common_title_text_button, null, false, component);
    }

    public static IncludeCommonTitleTextButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeCommonTitleTextButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of an include_common_title_text_button layout.
        return (IncludeCommonTitleTextButtonBinding)bind(component, view, R.layout.include_common_title_text_button);
    }
}
