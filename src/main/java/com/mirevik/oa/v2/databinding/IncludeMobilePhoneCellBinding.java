/*
 * Gives typed, non-null access to eight views of the include_mobile_phone_cell layout, along with
 * static factories that inflate the layout or wrap a view already inflated from it. Each factory
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.include_mobile_phone_cell. The
 * concrete subclass finds the views and assigns them through the protected constructor.
 * WidgetMobilePhoneCellBinding holds an instance of this type in its cell field, so these views
 * are also reached through that outer binding.
 */
package com.mirevik.oa.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mirevik.oa.v2.R;

public abstract class IncludeMobilePhoneCellBinding extends ViewDataBinding {
    @NonNull
    public final EditText edtPhone;
    @NonNull
    public final ImageView iconAddAction;
    @NonNull
    public final ImageView ivCha;
    @NonNull
    public final LinearLayout phoneCell;
    @NonNull
    public final LinearLayout phoneContact;
    @NonNull
    public final LinearLayout phoneSms;
    @NonNull
    public final TextView tvPhoneName;
    @NonNull
    public final View vLine;

    /**
     * The parameter order is fixed by the subclass call, which passes bindings slots in this
     * sequence. Several parameters share a type (two ImageViews, three LinearLayouts), so a swap
     * would compile and silently misassign fields.
     */
    protected IncludeMobilePhoneCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText edtPhone, ImageView iconAddAction, ImageView ivCha, LinearLayout phoneCell,
            LinearLayout phoneContact, LinearLayout phoneSms, TextView tvPhoneName, View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtPhone = edtPhone;
        this.iconAddAction = iconAddAction;
        this.ivCha = ivCha;
        this.phoneCell = phoneCell;
        this.phoneContact = phoneContact;
        this.phoneSms = phoneSms;
        this.tvPhoneName = tvPhoneName;
        this.vLine = vLine;
    }

    @NonNull
    public static IncludeMobilePhoneCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated cell is added to root. Otherwise root only
        // provides layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeMobilePhoneCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The deprecated overloads do the real inflation; the non-deprecated ones just supply
        // DataBindingUtil's default component.
        return ViewDataBinding.<IncludeMobilePhoneCellBinding>inflateInternal(inflater, R.layout.include_mobile_phone_cell, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeMobilePhoneCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeMobilePhoneCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false mean the returned root is unattached and gets no parent-derived
        // layout parameters.
        return ViewDataBinding.<IncludeMobilePhoneCellBinding>inflateInternal(inflater, R.layout.include_mobile_phone_cell, null, false, component);
    }

    public static IncludeMobilePhoneCellBinding bind(@NonNull View view) {
        // Only valid for a view that is the root of an inflated include_mobile_phone_cell layout;
        // the generic binding is cast to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeMobilePhoneCellBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeMobilePhoneCellBinding)bind(component, view, R.layout.include_mobile_phone_cell);
    }
}
