/*
 * Gives typed access to the widget_mobile_phone_cell layout: a container LinearLayout and a nested
 * IncludeMobilePhoneCellBinding for the cell it includes. Static factories inflate the layout or
 * bind an inflated one through ViewDataBinding.inflateInternal or bind with
 * R.layout.widget_mobile_phone_cell. The constructor links the nested cell binding to this one, so
 * the two act as one binding tree.
 */
package com.mirevik.oa.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mirevik.oa.v2.R;

@SuppressWarnings("unchecked")
public abstract class WidgetMobilePhoneCellBinding extends ViewDataBinding {
    @NonNull
    public final IncludeMobilePhoneCellBinding cell;
    @NonNull
    public final LinearLayout llContainer;

    protected WidgetMobilePhoneCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IncludeMobilePhoneCellBinding cell, LinearLayout llContainer) {
        // Links cell to this binding as its container, so a rebind requested by cell goes through
        // this outer binding rather than being scheduled on its own.
        super(_bindingComponent, _root, _localFieldCount);
        this.cell = cell;
        setContainedBinding(this.cell);
        this.llContainer = llContainer;
    }

    @NonNull
    public static WidgetMobilePhoneCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the widget to root; false returns it detached, with root used
        // only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WidgetMobilePhoneCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Actual inflation happens in the deprecated overloads; the others supply the default
        // component.
        return ViewDataBinding.<WidgetMobilePhoneCellBinding>inflateInternal(inflater, R.layout.widget_mobile_phone_cell, root, attachToRoot, component);
    }

    @NonNull
    public static WidgetMobilePhoneCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WidgetMobilePhoneCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Returns a parentless root that the caller must attach.
        return ViewDataBinding.<WidgetMobilePhoneCellBinding>inflateInternal(inflater, R.layout.widget_mobile_phone_cell, null, false, component);
    }

    public static WidgetMobilePhoneCellBinding bind(@NonNull View view) {
        // The view must be the root of an inflated widget_mobile_phone_cell layout; the generic
        // result is cast to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetMobilePhoneCellBinding bind(@NonNull View view, @Nullable Object component) {
        return (WidgetMobilePhoneCellBinding)bind(component, view, R.layout.widget_mobile_phone_cell);
    }
}
