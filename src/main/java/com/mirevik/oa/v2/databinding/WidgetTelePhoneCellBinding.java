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

/**
 * Typed holder for R.layout.widget_tele_phone_cell. The cell field is the binding of the included
 * include_tel_phone_cell layout; the numbered rows are the fixed three-number form.
 */
@SuppressWarnings("unchecked")
public abstract class WidgetTelePhoneCellBinding extends ViewDataBinding {
    @NonNull
    public final IncludeTelPhoneCellBinding cell;
    @NonNull
    public final EditText edtPhone1;
    @NonNull
    public final EditText edtPhone2;
    @NonNull
    public final EditText edtPhone3;
    @NonNull
    public final ImageView iconAddAction1;
    @NonNull
    public final ImageView iconAddAction2;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final LinearLayout llPhoneLayout2;
    @NonNull
    public final LinearLayout llPhoneLayout3;
    @NonNull
    public final LinearLayout phoneCell1;
    @NonNull
    public final LinearLayout phoneCell2;
    @NonNull
    public final LinearLayout phoneCell3;
    @NonNull
    public final LinearLayout phoneContact1;
    @NonNull
    public final LinearLayout phoneContact2;
    @NonNull
    public final LinearLayout phoneContact3;
    @NonNull
    public final TextView tvPhoneName1;
    @NonNull
    public final TextView tvPhoneName2;
    @NonNull
    public final TextView tvPhoneName3;

    /**
     * Parameters come in alphabetical order, not layout order. The Impl maps each one to its slot
     * in the bindings array, and the local field count it passes is 1, for the cell.
     */
    protected WidgetTelePhoneCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IncludeTelPhoneCellBinding cell,
            EditText edtPhone1,
            EditText edtPhone2,
            EditText edtPhone3,
            ImageView iconAddAction1,
            ImageView iconAddAction2,
            LinearLayout llContainer,
            LinearLayout llPhoneLayout2,
            LinearLayout llPhoneLayout3,
            LinearLayout phoneCell1,
            LinearLayout phoneCell2,
            LinearLayout phoneCell3,
            LinearLayout phoneContact1,
            LinearLayout phoneContact2,
            LinearLayout phoneContact3,
            TextView tvPhoneName1,
            TextView tvPhoneName2,
            TextView tvPhoneName3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cell = cell;
        // Registers this binding as the cell's container, so the cell's rebind requests are routed
        // here and run from this binding's pass.
        setContainedBinding(this.cell);
        this.edtPhone1 = edtPhone1;
        this.edtPhone2 = edtPhone2;
        this.edtPhone3 = edtPhone3;
        this.iconAddAction1 = iconAddAction1;
        this.iconAddAction2 = iconAddAction2;
        this.llContainer = llContainer;
        this.llPhoneLayout2 = llPhoneLayout2;
        this.llPhoneLayout3 = llPhoneLayout3;
        this.phoneCell1 = phoneCell1;
        this.phoneCell2 = phoneCell2;
        this.phoneCell3 = phoneCell3;
        this.phoneContact1 = phoneContact1;
        this.phoneContact2 = phoneContact2;
        this.phoneContact3 = phoneContact3;
        this.tvPhoneName1 = tvPhoneName1;
        this.tvPhoneName2 = tvPhoneName2;
        this.tvPhoneName3 = tvPhoneName3;
    }

    /**
     * root and attachToRoot have the same meaning as in LayoutInflater.inflate. This overload uses
     * the default DataBindingComponent.
     */
    @NonNull
    public static WidgetTelePhoneCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WidgetTelePhoneCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component may be null; inflateInternal receives it unchanged.
        return ViewDataBinding.<WidgetTelePhoneCellBinding>inflateInternal(inflater, R.layout.widget_tele_phone_cell, root, attachToRoot, component);
    }

    @NonNull
    public static WidgetTelePhoneCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WidgetTelePhoneCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflated with no parent and not attached, so the caller must add the returned root to a
        // container.
        return ViewDataBinding.<WidgetTelePhoneCellBinding>inflateInternal(inflater, R.layout.widget_tele_phone_cell, null, false, component);
    }

    /**
     * view must be the root of an inflated widget_tele_phone_cell layout, because binding reads
     * the tags that layout carries.
     */
    public static WidgetTelePhoneCellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetTelePhoneCellBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only because R.layout.widget_tele_phone_cell selects this binding class.
        return (WidgetTelePhoneCellBinding)bind(component, view, R.layout.widget_tele_phone_cell);
    }
}
