/*
 * Gives typed access to six views of the include_item_cutomer_contact_mobile layout, and static
 * factories that either inflate that layout or wrap a view already inflated from it. Every factory
 * ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.include_item_cutomer_contact_mobile. The concrete subclass looks up the views and fills
 * the final fields through the protected constructor. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.mirevik.oa.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mirevik.oa.v2.R;

public abstract class IncludeItemCutomerContactMobileBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutPhoneCall;
    @NonNull
    public final LinearLayout layoutSendSms;
    @NonNull
    public final View line;
    @NonNull
    public final LinearLayout llContact;
    @NonNull
    public final TextView tvPhoneName;
    @NonNull
    public final TextView tvPhoneVal;

    /**
     * The subclass resolves each view by id and passes it in this parameter order. A swapped
     * argument of the same type would land in the wrong field, since nothing here checks ids.
     */
    protected IncludeItemCutomerContactMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout layoutPhoneCall, LinearLayout layoutSendSms, View line, LinearLayout llContact,
            TextView tvPhoneName, TextView tvPhoneVal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutPhoneCall = layoutPhoneCall;
        this.layoutSendSms = layoutSendSms;
        this.line = line;
        this.llContact = llContact;
        this.tvPhoneName = tvPhoneName;
        this.tvPhoneVal = tvPhoneVal;
    }

    @NonNull
    public static IncludeItemCutomerContactMobileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root. With false, root only
        // supplies layout parameters and the returned root view stays detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeItemCutomerContactMobileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation happens in these deprecated overloads; the non-deprecated ones only add the
        // default component and delegate here.
        return ViewDataBinding.<IncludeItemCutomerContactMobileBinding>inflateInternal(inflater, R.layout.include_item_cutomer_contact_mobile, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeItemCutomerContactMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeItemCutomerContactMobileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the returned root has no parent until the caller adds
        // it somewhere.
        return ViewDataBinding.<IncludeItemCutomerContactMobileBinding>inflateInternal(inflater, R.layout.include_item_cutomer_contact_mobile, null, false, component);
    }

    public static IncludeItemCutomerContactMobileBinding bind(@NonNull View view) {
        // The view must be the root of an inflated include_item_cutomer_contact_mobile layout; the
        // generic result is cast to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeItemCutomerContactMobileBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeItemCutomerContactMobileBinding)bind(component, view, R.layout.include_item_cutomer_contact_mobile);
    }
}
