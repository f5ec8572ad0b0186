/*
 * Implements the telephone cell binding by mapping six identified views plus an InnerFieldCell
 * root into an array, then casting each slot into the parent's fields. Because nothing is bound to
 * data, invalidateAll, hasPendingBindings and executeBindings only set, test and clear one dirty
 * flag under the object's lock.
 */
package com.mirevik.oa.v2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.widget.InnerFieldCell;

public class IncludeTelPhoneCellBindingImpl extends IncludeTelPhoneCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // icon_add_action takes slot 6 here, where the mobile phone cell uses 8, because this
        // layout has two fewer identified views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_phone_name, 1);
        sViewsWithIds.put(R.id.edt_phone, 2);
        sViewsWithIds.put(R.id.phone_contact, 3);
        sViewsWithIds.put(R.id.phone_sms, 4);
        sViewsWithIds.put(R.id.phone_cell, 5);
        sViewsWithIds.put(R.id.icon_add_action, 6);
    }
    @NonNull
    private final InnerFieldCell mboundView0;

    public IncludeTelPhoneCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 = root slot 0 plus six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private IncludeTelPhoneCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[1]
            );
        // Requires the layout root to be an InnerFieldCell; any other root type fails this cast.
        this.mboundView0 = (InnerFieldCell) bindings[0];
        // Empties the root tag so setRootTag can attach this binding, letting the root view be
        // traced back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // After the field initializer set all bits, this leaves exactly 0x1 set and schedules a
        // rebind.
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
        // Any nonzero value counts as pending: 0x1 after construction, 0 after executeBindings.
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
            // No expressions exist, so execution only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
