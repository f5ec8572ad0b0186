/*
 * Gives typed access to six views of the include_tel_phone_cell layout and static factories that
 * inflate that layout or bind an existing inflated view. It uses the same view ids as the mobile
 * phone cell binding, such as edt_phone and phone_cell, but this layout has no ivCha or vLine
 * view. All factories route through ViewDataBinding.inflateInternal or bind with
 * R.layout.include_tel_phone_cell. The concrete subclass supplies the views to the protected
 * constructor.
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

public abstract class IncludeTelPhoneCellBinding extends ViewDataBinding {
    @NonNull
    public final EditText edtPhone;
    @NonNull
    public final ImageView iconAddAction;
    @NonNull
    public final LinearLayout phoneCell;
    @NonNull
    public final LinearLayout phoneContact;
    @NonNull
    public final LinearLayout phoneSms;
    @NonNull
    public final TextView tvPhoneName;

    /**
     * Arguments arrive in this order from the subclass, each already cast to its type. The three
     * LinearLayout parameters are interchangeable to the compiler, so their order must match the
     * subclass call.
     */
    protected IncludeTelPhoneCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText edtPhone, ImageView iconAddAction, LinearLayout phoneCell, LinearLayout phoneContact,
            LinearLayout phoneSms, TextView tvPhoneName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtPhone = edtPhone;
        this.iconAddAction = iconAddAction;
        this.phoneCell = phoneCell;
        this.phoneContact = phoneContact;
        this.phoneSms = phoneSms;
        this.tvPhoneName = tvPhoneName;
    }

    @NonNull
    public static IncludeTelPhoneCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated cell to root; false leaves it detached and uses root
        // only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeTelPhoneCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both deprecated overloads perform the inflation; the others delegate with the default
        // component.
        return ViewDataBinding.<IncludeTelPhoneCellBinding>inflateInternal(inflater, R.layout.include_tel_phone_cell, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeTelPhoneCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeTelPhoneCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the returned root has no layout parameters from a container until one is
        // added.
        return ViewDataBinding.<IncludeTelPhoneCellBinding>inflateInternal(inflater, R.layout.include_tel_phone_cell, null, false, component);
    }

    public static IncludeTelPhoneCellBinding bind(@NonNull View view) {
        // The view passed in must be the root of an inflated include_tel_phone_cell layout; the
        // generic result is cast here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeTelPhoneCellBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeTelPhoneCellBinding)bind(component, view, R.layout.include_tel_phone_cell);
    }
}
