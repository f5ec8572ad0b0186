/*
 * Creates the concrete mobile phone cell binding by resolving all eight identified views in one
 * tree walk and passing them to the parent constructor. The root is an InnerFieldCell, kept
 * privately and never exposed. There are no variables or observable fields, so binding work
 * reduces to setting and clearing a single dirty flag under the object's lock.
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

public class IncludeMobilePhoneCellBindingImpl extends IncludeMobilePhoneCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets a fixed slot. For example, edt_phone is 2, so edtPhone receives
        // bindings[2], and icon_add_action is 8, so iconAddAction receives bindings[8].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_phone_name, 1);
        sViewsWithIds.put(R.id.edt_phone, 2);
        sViewsWithIds.put(R.id.phone_contact, 3);
        sViewsWithIds.put(R.id.phone_sms, 4);
        sViewsWithIds.put(R.id.phone_cell, 5);
        sViewsWithIds.put(R.id.vLine, 6);
        sViewsWithIds.put(R.id.ivCha, 7);
        sViewsWithIds.put(R.id.icon_add_action, 8);
    }
    @NonNull
    private final InnerFieldCell mboundView0;

    public IncludeMobilePhoneCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: index 0 for the root plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IncludeMobilePhoneCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (ImageView) bindings[8]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[1]
            , (View) bindings[6]
            );
        // The layout's root must be an InnerFieldCell, or this cast throws ClassCastException.
        this.mboundView0 = (InnerFieldCell) bindings[0];
        // The root's tag is emptied before setRootTag records this binding on it for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overrides the all-ones initial flag with 0x1 and requests a rebind, so the first frame
        // runs executeBindings.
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
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it, so a concurrent reset is never half-seen.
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
            // Nothing is bound, so clearing the flag to 0 is the whole execution step.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
