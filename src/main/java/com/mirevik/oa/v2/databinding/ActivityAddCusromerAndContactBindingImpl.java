/*
 * Resolves the views of the activity_add_cusromer_and_contact layout in one walk of the tree into
 * a 15-slot array, then passes the slots to the parent constructor in field order. No values are
 * bound here, so the binding work is forwarding to the included title: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on it. mDirtyFlags, used
 * under synchronized(this), records that a rebind is due. invalidateAll sets bit 1, a title change
 * sets bit 0, and executeBindings clears both.
 */
package com.mirevik.oa.v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityAddCusromerAndContactBindingImpl extends ActivityAddCusromerAndContactBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the LinearLayout holding the include, slot 2 the title
        // binding and slots 3 to 14 the views keyed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The include lies inside the view in slot 1; the name, slot and layout arrays must stay
        // aligned index by index.
        sIncludes.setIncludes(1, 
            new String[] {"include_common_title_text_button"},
            new int[] {2},
            new int[] {com.mirevik.oa.v2.R.layout.include_common_title_text_button});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 3 is the one the constructor passes on as llLoading.
        sViewsWithIds.put(2131297539, 3);
        sViewsWithIds.put(com.mirevik.oa.v2.R.id.scrollView, 4);
        sViewsWithIds.put(com.mirevik.oa.v2.R.id.ll_customer_info, 5);
        sViewsWithIds.put(com.mirevik.oa.v2.R.id.cells_container, 6);
        sViewsWithIds.put(com.mirevik.oa.v2.R.id.more_container, 7);
        sViewsWithIds.put(com.mirevik.oa.v2.R.id.layout_more, 8);
        sViewsWithIds.put(com.mirevik.oa.v2.R.id.ll_switch_add_contact, 9);
        sViewsWithIds.put(com.mirevik.oa.v2.R.id.switch_add_contact, 10);
        sViewsWithIds.put(com.mirevik.oa.v2.R.id.contact_container, 11);
        sViewsWithIds.put(com.mirevik.oa.v2.R.id.ll_loading_contact, 12);
        sViewsWithIds.put(com.mirevik.oa.v2.R.id.progress, 13);
        sViewsWithIds.put(com.mirevik.oa.v2.R.id.txt_add_contact, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityAddCusromerAndContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAddCusromerAndContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 is the count of observed local fields, only the title as field 0. Each
        // cast reads the slot mapped above, for example slot 6 for cellsContainer and slot 0, the
        // root, for fragmentContainer.
        super(bindingComponent, root, 1
            , (com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyTable) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (com.mirevik.library.view.loading.LoadingLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyTable) bindings[7]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.Switch) bindings[10]
            , (com.mirevik.oa.v2.databinding.IncludeCommonTitleTextButtonBinding) bindings[2]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the binding tag mapBindings used to find this view, freeing the tag for app code.
        this.fragmentContainer.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping earlier bits; bit 1 alone keeps the flags
                // nonzero until the pass runs.
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.mirevik.oa.v2.databinding.IncludeCommonTitleTextButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.mirevik.oa.v2.databinding.IncludeCommonTitleTextButtonBinding TitleObj, int fieldId) {
        // 0 means all fields changed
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
            // Cleared before the title runs, so a change raised during the pass sets a bit anew
            // instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(title);
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
