package com.mirevik.oa.v2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirevik.oa.v2.R;

public class WidgetMobilePhoneCellBindingImpl extends WidgetMobilePhoneCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: 0 is the root LinearLayout, 1 is ll_container and 2 is the included
        // cell's binding. This count must equal the 3 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The cell is included in ll_container (tag binding_1, slot 1); its binding takes slot 2.
        sIncludes.setIncludes(1,
            new String[] {"include_mobile_phone_cell"},
            new int[] {2},
            new int[] {R.layout.include_mobile_phone_cell});
        // Every view here is reached through a binding tag or the include, so no views are looked
        // up by id.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    public WidgetMobilePhoneCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WidgetMobilePhoneCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0: the included cell, which is observed so that its changes set flag
        // 0x1.
        super(bindingComponent, root, 1
            , (IncludeMobilePhoneCellBinding) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.llContainer.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This must run after the fields are assigned, because invalidateAll touches cell.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the initial all-ones value. Flag 1 has no variable behind it; it
                // only forces one full rebind.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own dirty flags, so it has to be invalidated on its own.
        cell.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included cell also counts as pending here.
        if (cell.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cell.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCell((IncludeMobilePhoneCellBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCell(IncludeMobilePhoneCellBinding CellObj, int fieldId) {
        // Only fieldId 0, a change of the whole cell object, marks this binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before binding, so a change that arrives during executeBindingsOn
            // is kept for the next pass.
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so only the included cell is bound.
        executeBindingsOn(cell);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cell
        flag 1 (0x2L): null
    flag mapping end*/
}
