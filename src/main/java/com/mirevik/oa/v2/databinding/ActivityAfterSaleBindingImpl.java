/*
 * Resolves the views of the activity_after_sale layout into a 13-slot array in one walk of the
 * tree and passes them to the parent constructor in field order. With no values of its own to
 * bind, every rebind only forwards to the included title. Title changes and invalidateAll are both
 * recorded in mDirtyFlags under synchronized(this). executeBindings clears the flags, then runs
 * the title's pending bindings.
 */
package com.mirevik.oa.v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityAfterSaleBindingImpl extends ActivityAfterSaleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, slot 1 the title binding and slots 2 to 12 the views
        // keyed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Index 0 says the include lies directly in the root; slot 1 receives its binding.
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {com.mirevik.oa.v2.R.layout.include_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 is the one the constructor passes on as llLoading.
        sViewsWithIds.put(2131297539, 2);
        sViewsWithIds.put(com.mirevik.oa.v2.R.id.imageView2, 3);
        sViewsWithIds.put(com.mirevik.oa.v2.R.id.textView8, 4);
        sViewsWithIds.put(com.mirevik.oa.v2.R.id.tv_free_phone, 5);
        sViewsWithIds.put(com.mirevik.oa.v2.R.id.iv_free_call, 6);
        sViewsWithIds.put(com.mirevik.oa.v2.R.id.imageView3, 7);
        sViewsWithIds.put(com.mirevik.oa.v2.R.id.textView9, 8);
        sViewsWithIds.put(com.mirevik.oa.v2.R.id.tv_wechat_no, 9);
        sViewsWithIds.put(com.mirevik.oa.v2.R.id.iv_wechat_qr, 10);
        sViewsWithIds.put(com.mirevik.oa.v2.R.id.tv_wechat_save, 11);
        sViewsWithIds.put(com.mirevik.oa.v2.R.id.tv_emergent, 12);
    }
    /**
     * The root view itself, kept only to clear its tag after mapping.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAfterSaleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAfterSaleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 counts observed local fields: the title alone, as field 0. Example:
        // imageView2 comes from slot 3 and tvEmergent from slot 12, matching the id map.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (com.mirevik.library.view.loading.LoadingLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.mirevik.oa.v2.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the binding tag mapBindings read, leaving the root's tag to app code.
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so a later bind or DataBindingUtil.getBinding on it
        // returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
                return onChangeTitle((com.mirevik.oa.v2.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a fieldId of 0 sets bit 0 and returns true, which makes the base class schedule a
     * rebind.
     */
    private boolean onChangeTitle(com.mirevik.oa.v2.databinding.IncludeTitleBinding TitleObj, int fieldId) {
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
