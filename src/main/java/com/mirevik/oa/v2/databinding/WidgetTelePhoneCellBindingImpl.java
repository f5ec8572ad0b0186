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

public class WidgetTelePhoneCellBindingImpl extends WidgetTelePhoneCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots: 0 is the root, 1 is ll_container, 2 is the included cell, and 3 to 18
        // are the views of the three number rows. This count must equal the 19 passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The cell is included in ll_container (tag binding_1, slot 1); its binding takes slot 2.
        sIncludes.setIncludes(1,
            new String[] {"include_tel_phone_cell"},
            new int[] {2},
            new int[] {R.layout.include_tel_phone_cell});
        // These views have ids but no binding tags, so they are found by id. Row 1 uses slots 3 to
        // 7. Row 2 has its layout at 8 and its views at 9 to 13. Row 3 has its layout at 14 and
        // its views at 15 to 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_phone_name1, 3);
        sViewsWithIds.put(R.id.edt_phone1, 4);
        sViewsWithIds.put(R.id.phone_contact_1, 5);
        sViewsWithIds.put(R.id.phone_cell_1, 6);
        sViewsWithIds.put(R.id.icon_add_action1, 7);
        sViewsWithIds.put(R.id.ll_phone_layout2, 8);
        sViewsWithIds.put(R.id.tv_phone_name2, 9);
        sViewsWithIds.put(R.id.edt_phone2, 10);
        sViewsWithIds.put(R.id.phone_contact_2, 11);
        sViewsWithIds.put(R.id.phone_cell_2, 12);
        sViewsWithIds.put(R.id.icon_add_action2, 13);
        sViewsWithIds.put(R.id.ll_phone_layout3, 14);
        sViewsWithIds.put(R.id.tv_phone_name3, 15);
        sViewsWithIds.put(R.id.edt_phone3, 16);
        sViewsWithIds.put(R.id.phone_contact_3, 17);
        sViewsWithIds.put(R.id.phone_cell_3, 18);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public WidgetTelePhoneCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private WidgetTelePhoneCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, not slot order. For
        // example, edtPhone1 is slot 4 and tvPhoneName1 is slot 3.
        super(bindingComponent, root, 1
            , (IncludeTelPhoneCellBinding) bindings[2]
            , (EditText) bindings[4]
            , (EditText) bindings[10]
            , (EditText) bindings[16]
            , (ImageView) bindings[7]
            , (ImageView) bindings[13]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[17]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[15]
            );
        // Only ll_container and the root carry binding tags to clear. Views found by id never had
        // one.
        this.llContainer.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, because it reads cell, which the super constructor has only just assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with flag 1 alone. Flag 1 has no variable
                // behind it and only forces a rebind.
                mDirtyFlags = 0x2L;
        }
        // The included cell tracks its own dirty state, so it is invalidated separately.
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
        // Pending work in the included cell makes this binding pending too.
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
        // Forwarded so that LiveData observers in the included cell follow the same owner.
        cell.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCell((IncludeTelPhoneCellBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCell(IncludeTelPhoneCellBinding CellObj, int fieldId) {
        // Only the whole-object change (fieldId 0) of the cell sets flag 0x1. Any other field id
        // is ignored.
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
            // Cleared before binding, so a change raised while the cell binds is not lost.
            mDirtyFlags = 0;
        }
        // There are no expressions in this layout; the pass only runs the included cell's
        // bindings.
        executeBindingsOn(cell);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cell
        flag 1 (0x2L): null
    flag mapping end*/
}
