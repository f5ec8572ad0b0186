/*
 * Builds the concrete contact-layout binding by finding its views once and handing them to the
 * parent constructor. The static id table gives each view id a slot in the array that mapBindings
 * fills, with slot 0 for the root, and the constructor casts each slot to its view type. No
 * variables or observable fields are bound, so the rebinding cycle only tracks a dirty flag:
 * construction marks it dirty and executeBindings clears it.
 */
package com.mirevik.oa.v2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirevik.oa.v2.R;

public class IncludeItemCutomerContactMobileBindingImpl extends IncludeItemCutomerContactMobileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These slot numbers decide where each view lands in bindings. For example,
        // R.id.layout_phone_call maps to 6, so layoutPhoneCall is read from bindings[6] below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 1);
        sViewsWithIds.put(R.id.tv_phone_name, 2);
        sViewsWithIds.put(R.id.tv_phone_val, 3);
        sViewsWithIds.put(R.id.ll_contact, 4);
        sViewsWithIds.put(R.id.layout_send_sms, 5);
        sViewsWithIds.put(R.id.layout_phone_call, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public IncludeItemCutomerContactMobileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length: slot 0 for the root plus the six ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private IncludeItemCutomerContactMobileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which matches the empty onFieldChange: nothing observable is tracked.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[5]
            , (View) bindings[1]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root so the view can
        // be mapped back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // By now the field initializer has set mDirtyFlags to all ones. This call replaces that
        // with 0x1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing only resets the flag to 0.
            // hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
